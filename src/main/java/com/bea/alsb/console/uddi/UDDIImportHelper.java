/*
 * Backs a web console flow that imports UDDI services: it lists registries, business entities and
 * business services, expands chosen services into rows, pre-imports the checked rows and then
 * imports them. Data reaches the registries and the import through the UDDI and configuration
 * MBeans, fetched on each call through JMXHelper for the current user's session. Instance methods
 * share state through the HTTP session: "busEntities" is read by getBusinessServices, and
 * "serviceRepository" is written by preImportServices and then read and removed by importServices,
 * so pre-import must run before import. A parent row's key is its service key and a child row's
 * key is its binding key plus DELIM_FLAG plus the parent key. The static methods use these keys to
 * keep the checked and expanded flags of those rows in step with submitted request values.
 */
package com.bea.alsb.console.uddi;

import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.uddi.forms.UDDIBusinessService;
import com.bea.alsb.console.uddi.forms.UDDIImportForm;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.management.query.UDDIRegistryEntryQuery;
import com.bea.wli.sb.resources.bulk.Repository;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.importservices.ALSRServices;
import com.bea.wli.sb.uddi.importservices.BusinessServiceProperties;
import com.bea.wli.sb.uddi.importservices.ImportResources;
import com.bea.wli.sb.uddi.importservices.ServicesRepository;
import com.bea.wli.sb.uddi.management.configuration.UDDIConfigurationMBean;
import com.bea.wli.sb.uddi.management.configuration.UDDIRegistryConfigurationMBean;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import uddi_org_api_v3.AccessPoint;
import uddi_org_api_v3.BindingTemplate;
import uddi_org_api_v3.BindingTemplates;
import uddi_org_api_v3.BusinessInfo;
import uddi_org_api_v3.BusinessService;
import uddi_org_api_v3.CategoryBag;
import uddi_org_api_v3.Description;
import uddi_org_api_v3.KeyedReference;
import uddi_org_api_v3.Name;

/**
 * Every instance method reads its locale, session or attributes from the request it was built
 * with, so an instance works against that single request.
 */
public class UDDIImportHelper {
	
	private HttpServletRequest request;
	
	public UDDIImportHelper(HttpServletRequest request) {
    this.request = request;
  }
	
	/**
	 * Builds one form for each registry ref returned by the configuration query, skipping refs for
	 * which the registry MBean returns no entry. The global name stored in each form is the string
	 * that the other methods later parse back with Ref.parseGlobalName.
	 */
	public Collection<UDDIRegistryForm> getRegistriesForImport() throws Exception {
		Collection<UDDIRegistryForm> importRegistries = new ArrayList<UDDIRegistryForm>();
		
    List<Ref> refs = getConfigMBean().getRefs(new UDDIRegistryEntryQuery());
    for (int i = 0; i < refs.size(); i++) {
      Ref ref = refs.get(i);
      // The MBean is looked up again through JMXHelper on each pass of the loop, because the
      // getter does not cache it.
      UDDIRegistryEntry regEntry = getUDDIRegistryConfigurationMBean().getRegistryEntry(ref);
      UDDIRegistryForm regForm = new UDDIRegistryForm();
      if (regEntry != null) {
        regForm.setRegistryName(ref.getLocalName());
        regForm.setRegistryURL(regEntry.getUrl());
        regForm.setRefGlobalName(ref.getGlobalName());
        importRegistries.add(regForm);
      }
    }
    return importRegistries;
	}

	public Collection<UDDIImportForm> getBusinessEntitiesFromRgistryRef(String registryRef) throws Exception {
		// Passes registryRef through unchanged and returns the same result as getBusinessEntities.
		return getBusinessEntities(registryRef);
	}
	
	/**
	 * Returns only entities that have both a non-empty name array and a business key. The name is
	 * chosen by ALSRServices.getName from the request's language, with English passed as the
	 * second language. Entities that lack either value are dropped silently.
	 */
	public Collection<UDDIImportForm> getBusinessEntities(String registryRef) throws Exception {
		Collection<UDDIImportForm> busEntities = new ArrayList<UDDIImportForm>();
		UDDIImportForm busEntity = null;
    // registryRef must be a Ref global name, like the one stored by getRegistriesForImport, or the
    // parse fails.
    Ref ref = Ref.parseGlobalName(registryRef);
    BusinessInfo[] entities = getUDDIConfigurationMBean().getBusinessInfos(ref);
    for (int i = 0; i < entities.length; i++) {
      busEntity = new UDDIImportForm();
      String busEntityName = null;
      if (entities[i].getName() != null && entities[i].getName().length != 0) {
        busEntityName = ALSRServices.getName(request.getLocale().getLanguage(), Locale.ENGLISH.getLanguage(), entities[i].getName());
      }
      String busEntityKey = null;
      if (entities[i].getBusinessKey() != null) {
        busEntityKey = entities[i].getBusinessKey().toString();
      }
      if (busEntityName != null && busEntityKey != null) {
        busEntity.setName(busEntityName);
        busEntity.setKey(busEntityKey);
        busEntities.add(busEntity);
      }
    }
		return busEntities;
	}

	/**
	 * Builds a raw key-to-name map. A null or empty collection gives an empty map, and when two
	 * forms share a key the later name wins.
	 */
	public HashMap getBusEntityKeyNameAsHashMap(Collection<UDDIImportForm> busEntities) {
    HashMap busEntityKeyNamePair = new HashMap();
    if (busEntities != null && busEntities.size() > 0) {
      Iterator<UDDIImportForm> iterator = busEntities.iterator();
      while (iterator.hasNext()) {
        UDDIImportForm uddiImportForm = iterator.next();
        busEntityKeyNamePair.put(uddiImportForm.getKey(), uddiImportForm.getName());
      }
    }
    return busEntityKeyNamePair;
	}

	/**
	 * Lists services of one registry as forms holding name, description, key and owning entity
	 * name. Entity names come from the session's "busEntities" collection if one is there, and
	 * otherwise from a fresh getBusinessEntities query. The session value is cast to a Collection
	 * of UDDIImportForm.
	 */
	public Collection<UDDIImportForm> getBusinessServices(String registryRef, String entityKey, String serviceNameFilter) throws Exception {
	  HashMap busEntities = null;
	  Ref ref = Ref.parseGlobalName(registryRef);
	  if (request.getSession().getAttribute("busEntities") != null) {
	    busEntities = getBusEntityKeyNameAsHashMap((Collection) request.getSession().getAttribute("busEntities"));
	  } else {
	    busEntities = getBusEntityKeyNameAsHashMap(getBusinessEntities(registryRef));
	  }
	  Collection<UDDIImportForm> busServices = new ArrayList<UDDIImportForm>();
    UDDIImportForm busService = null;
    // "all", in any letter case, becomes the empty string, so new URI("") is sent in place of an
    // entity key. Any other value must parse as a URI or a URISyntaxException is thrown.
    entityKey = entityKey.equalsIgnoreCase("all") ? "" : entityKey;
    BusinessService[] busServiceArray = getUDDIConfigurationMBean().getBusinessServices(ref, new URI(entityKey), serviceNameFilter);
    String language = request.getLocale().getLanguage();
    // A null array from the MBean gives an empty result, not an exception.
    if (busServiceArray != null) {
      for (int i=0; i<busServiceArray.length; i++) {
        BusinessService businessService = busServiceArray[i];
        busService = new UDDIImportForm();
        String serviceName = null;
        if (businessService.getName() != null && businessService.getName().length != 0) {
          serviceName = ALSRServices.getName(language, Locale.ENGLISH.getLanguage(), businessService.getName());
        }
        String serviceDescription = null;
        if (businessService.getDescription() != null && businessService.getDescription().length != 0) {
          serviceDescription = ALSRServices.getDescription(language, Locale.ENGLISH.getLanguage(), businessService.getDescription());
        }
        // A missing description becomes "", whereas a missing name drops the service entirely at
        // the check below.
        serviceDescription = serviceDescription == null ? "" : serviceDescription;
        String serviceKey = businessService.getServiceKey().toString();
        if (serviceName != null && serviceKey != null) {
          busService.setName(serviceName);
          busService.setDescription(serviceDescription);
          busService.setKey(serviceKey);
          // An entity name is looked up by the service's business key. A key missing from the map
          // yields "", for example when that entity was dropped in getBusinessEntities for having
          // no name.
          String entityName = (String) busEntities.get(businessService.getBusinessKey().toString());
          entityName = entityName == null ? "" : entityName;
          busService.setBusEntityName(entityName);
          busServices.add(busService);
        }
      }
    }
		return busServices;
	}

	/**
	 * Returns a flat list in display order: for each service that has a BindingTemplates element,
	 * one parent row and then one child row per kept binding template. Each child points back to
	 * its parent via the parent's service key. Services without that element contribute no rows at
	 * all.
	 */
	public Collection<UDDIBusinessService> getIndividualServices(String registryRef, String[] serviceKeys)
			throws Exception {
		Collection<UDDIBusinessService> indServices = new ArrayList<UDDIBusinessService>();
    Ref ref = Ref.parseGlobalName(registryRef);
    String language = request.getLocale().getLanguage();
    // All keys are parsed before the MBean call, so one malformed key fails the whole call with
    // URISyntaxException.
    URI[] serviceKeyURIs = new URI[serviceKeys.length];
    for (int i = 0; i < serviceKeys.length; i++) {
      serviceKeyURIs[i] = new URI(serviceKeys[i]);
    }
    BusinessService[] busServiceArray = getUDDIConfigurationMBean().getBusinessServices(ref, serviceKeyURIs);
    for (int i = 0; i < busServiceArray.length; i++) {
      BusinessService busService = busServiceArray[i];
      BindingTemplates bindingTemplates = busService.getBindingTemplates();
      if (bindingTemplates != null) {
        UDDIBusinessService parentBusService = prepareUDDIBusinessServiceObject(
            language, busService.getName(), busService.getDescription(), busService.getServiceKey(), null, true);
        String parentServiceKey = null;
        if (busService.getServiceKey() != null) {
          parentServiceKey = busService.getServiceKey().toString();
        }
        indServices.add(parentBusService);
        BindingTemplate[] bindingTemplatesArr = bindingTemplates.getBindingTemplate();
        if (bindingTemplatesArr != null) {
          boolean isWSDLSerice = isWSDLService(busService); 
          int bindingTemplateCount = 0;
          for (BindingTemplate bindingTemplate : bindingTemplatesArr) {
            // For a service classified as WSDL, only templates carrying tModel instance info are
            // kept. For any other service, every non-null template is kept.
            if (bindingTemplate != null && (!isWSDLSerice || (bindingTemplate.getTModelInstanceDetails() != null && bindingTemplate.getTModelInstanceDetails().getTModelInstanceInfo() != null))) {
              String tempName = getUDDIConfigurationMBean().getBindingName(bindingTemplate, ref);
              // The MBean supplies the binding name. When it returns null, the service's own
              // resolved name is used, so children of one service can share a name.
              String bindingTemplateName =  tempName == null ? ALSRServices.getName(language, Locale.ENGLISH.getLanguage(), busService.getName()) : tempName;
              String bindingTemplateDescription = null;
              if (bindingTemplate.getDescription() != null) {
                bindingTemplateDescription = ALSRServices.getDescription(language, Locale.ENGLISH.getLanguage(), bindingTemplate.getDescription());
              }
              // The child's key is its binding key and its access point is the template's access
              // point value. Its name and description are set just below.
              UDDIBusinessService subBusService = prepareUDDIBusinessServiceObject(language, null, null, bindingTemplate.getBindingKey(), bindingTemplate.getAccessPoint(), false);
              subBusService.setServiceName(bindingTemplateName);
              subBusService.setServiceDescription(bindingTemplateDescription);
              subBusService.setParentService(parentServiceKey);
              bindingTemplateCount++;
              indServices.add(subBusService);
            }
          }
          // Set when any one service contributes more than one child row. The method never resets
          // it, so one such service marks the whole request.
          if(bindingTemplateCount > 1) {
            request.setAttribute("haveNoMultipleBindingTemplates", "true");
          }
        }
      }
    }
		return indServices;
	}
	
	/**
	 * True only when the category bag holds a keyed reference whose tModel key string is exactly
	 * "uddi:uddi.org:wsdl:types". A null bag, a null array or null entries count as no match.
	 */
	private boolean isWSDLService(BusinessService busService) {
    CategoryBag ctBag = busService.getCategoryBag();
    if (ctBag != null) {
      KeyedReference[] kRef = ctBag.getKeyedReference();
      if (kRef == null) {
        return false;
      }
      for (KeyedReference keyedReference : kRef) {
        if (keyedReference != null && keyedReference.getTModelKey() != null
            && keyedReference.getTModelKey().toString().equals(
                "uddi:uddi.org:wsdl:types")) {
          return true;
        }
      }
    }
    return false;
	}
	
	/**
	 * Turns the checked rows of the service tree into BusinessServiceProperties, asks the MBean to
	 * pre-import them into the target folder, and stores the returned repository in the session
	 * for importServices. It returns rows for display: one per resource ref in the repository, one
	 * per business service, and one per erroneous service carrying its message as a diagnostic.
	 */
	public Collection<UDDIBusinessService> preImportServices(String regGlobalName, Collection<UDDIBusinessService> collBusServ, String[] checkedItems, 
			String projName, String folderName) throws Exception {
		Collection<UDDIBusinessService> importedServices = new ArrayList<UDDIBusinessService>();
		Ref projRef = null;
    Ref folderRef = null;
    // The target is the named folder when folderName is non-empty. Otherwise the project ref is
    // used, which is null when projName is also empty.
    if (projName != null && !projName.equals("")) {
      projRef = Ref.makeProjectRef(projName);
    }
    if (folderName != null && !folderName.equals("")) {
      // Ref.getNames splits folderName into its path parts to build the folder ref.
      folderRef = Ref.makeRef("Folder", Ref.getNames(folderName));
    } else {
      folderRef = projRef;
    }

    // Copies the checked keys into a collection so contains can be used in the loop below.
    Collection checkedItemsColl = new ArrayList(checkedItems.length);
    for (String checkedItem : checkedItems) {
      checkedItemsColl.add(checkedItem);
    }
    //Gather all service keys & create "BusinessServiceProperties" Objects
    Collection<BusinessServiceProperties> busServPropsColl = new ArrayList<BusinessServiceProperties>();
    List<UDDIBusinessService> serviceList = getServiceList(collBusServ);
    // A checked parent key selects all of that parent's children. Otherwise a child is selected
    // only when its own key plus DELIM_FLAG plus the parent key was checked.
    for (UDDIBusinessService uddiBusinessService : serviceList) {
      String parentServiceKey = uddiBusinessService.getServiceKey();
      String parentServiceName = uddiBusinessService.getServiceName();
      boolean atLeastOneSelected = false;
      List<UDDIBusinessService> bindingTemplates = UDDIImportHelper.getBindingTemplateList(collBusServ, parentServiceKey);
      Collection<UDDIBusinessService> bindingTemplateNamesColl = new ArrayList<UDDIBusinessService>();
      for (UDDIBusinessService bindingTemplate : bindingTemplates) {
        if (checkedItemsColl.contains(parentServiceKey)) {
          atLeastOneSelected = true;
          bindingTemplateNamesColl.add(bindingTemplate);
        } else {
          if (checkedItemsColl.contains(bindingTemplate.getServiceKey()+UDDIImportHelper.DELIM_FLAG+parentServiceKey)) {
            atLeastOneSelected = true;
            bindingTemplateNamesColl.add(bindingTemplate);
          }
        }
      }
      if (atLeastOneSelected) {
        int index=0;
        for (UDDIBusinessService binding : bindingTemplateNamesColl) {
          String bindingTemplateName = binding.getServiceName();
          BusinessServiceProperties busServProp = new BusinessServiceProperties();
          busServProp.setServiceKey(new URI(parentServiceKey));
          // Children are renamed whenever the service has more than one child row, whether or not
          // all of them are selected, while index counts only the selected ones. For example,
          // parent "Orders" with templates "a/b" and "c" both selected gives "Orders---a~b-1" and
          // "Orders---c-2". With only "c" selected it gives "Orders---c-1". With a single template
          // the parent name is used unchanged.
          if (bindingTemplates.size() > 1) {
            index++;
            String renamedBindingTemplate = bindingTemplateName;
            /* Replace all slashes with tilda*/
            if(bindingTemplateName.indexOf('/') != -1) {
              renamedBindingTemplate = renamedBindingTemplate.replace('/', '~');
            }
            String newServiceName = parentServiceName+UDDIImportHelper.SERVICENAME_BINDINGTEMPLATE_SEPARATOR+renamedBindingTemplate+"-"+index;
            busServProp.setServiceName(newServiceName);
          } else {
            busServProp.setServiceName(parentServiceName);
          }
          // Each property carries the parent's service key and the child's binding key.
          busServProp.setBindingKey(new URI(binding.getServiceKey()));
          busServPropsColl.add(busServProp);
        }
      }
    }
    BusinessServiceProperties[] busServPropArr = new BusinessServiceProperties[busServPropsColl.size()];
    busServPropArr = busServPropsColl.toArray(busServPropArr);
    Ref ref = Ref.parseGlobalName(regGlobalName);
    ServicesRepository servsRep = getUDDIConfigurationMBean().preImportServices(regGlobalName, ref, busServPropArr, folderRef);
    // The repository must stay in the session until importServices runs, because that method reads
    // the pre-import result only from here.
    request.getSession().setAttribute("serviceRepository", servsRep);
    Repository[] repositories = servsRep.getRepository();
    
    if (repositories != null) {
      for (Repository repository : repositories) {
        if (repository != null) {
          Ref[] refs = repository._refs;
          String[] names = repository._names;
          for (int j = 0; j < refs.length; j++) {
            ref = refs[j];
            if (ref != null) {
              // Row key is repository id, type id and full name joined by DELIM_FLAG, so id "r1",
              // type "T" and full name "p/f/x" give "r1:@#T:@#p/f/x". importServices rebuilds this
              // same string to match checked items, so both formats must stay identical.
              String formattedName = repository._id + UDDIImportHelper.DELIM_FLAG + ref.getTypeId() + UDDIImportHelper.DELIM_FLAG + ref.getFullName();
              UDDIBusinessService busService = new UDDIBusinessService();
              busService.setServiceName(ref.getLocalName());
              busService.setServiceKey(formattedName);
              busService.setServicePath(ref.getParentRef().getFullName());
              busService.setServiceType(ref.getTypeId());
              // The _names array is read in parallel with _refs, so both arrays must be the same
              // length.
              busService.setServiceAccessPoint(names[j]);
              busService.setChecked(true);
              importedServices.add(busService);
            }
          }
        }
      }
    }
    // Business service rows use the generated service name as both key and access point, and are
    // placed under the target folder's path.
    BusinessServiceProperties[] busServArr = servsRep.getBusinessServiceProperties();
    for (int i = 0; i < busServArr.length; i++) {
      BusinessServiceProperties businessServiceProperties = busServArr[i];
      String serviceName = businessServiceProperties.getServiceName();
      UDDIBusinessService bindTemplate = new UDDIBusinessService();
      bindTemplate.setServiceName(serviceName);
      bindTemplate.setServiceKey(serviceName);
      bindTemplate.setServicePath(folderRef.getFullName());
      bindTemplate.setServiceType("BusinessService");
      bindTemplate.setServiceAccessPoint(serviceName);
      bindTemplate.setChecked(true);
      importedServices.add(bindTemplate);
    }
    //Display erroneous services with their diagnostics.
    HashMap errorServices = servsRep.getErroneousServices();
    // Each erroneous service becomes a row with an Info diagnostic holding its message and status
    // 1. The keyset iteration order of the HashMap decides their order.
    if (errorServices != null && errorServices.keySet() != null && errorServices.keySet().size() > 0) {
      Iterator iter = errorServices.keySet().iterator();
      while(iter.hasNext()) {
        String name = (String) iter.next();
        String message = (String) errorServices.get(name);
        UDDIBusinessService errServ = new UDDIBusinessService();
        errServ.setServiceName(name);
        errServ.setServicePath(folderRef.getFullName());
        errServ.setServiceType("BusinessService");
        Diagnostics diags = new Diagnostics(null);
        diags.add(Diagnostic.mkValid(Diagnostic.UserSeverity.Info, 0, null, message));
        errServ.setDiag(diags);
        errServ.setStatusInt(1);
        importedServices.add(errServ);
      }
    }		
		return importedServices;	
	}

	/**
	 * Imports only the checked items of the pre-import result kept in the session, then returns
	 * one row per imported item with its matching diagnostics attached. Without a stored
	 * repository it returns an empty list. The session attribute is removed only when the method
	 * reaches its end, so a second call after success returns nothing.
	 */
	public Collection<UDDIBusinessService> importServices(String regGlobalName, String[] checkedItemNames) throws Exception {
		Collection<UDDIBusinessService> createdServices = new ArrayList<UDDIBusinessService>();
    ServicesRepository servsRep = (ServicesRepository) request.getSession().getAttribute("serviceRepository");
    if (servsRep == null) {
      return createdServices;
    }
    Collection<ImportResources> importResColl = new ArrayList<ImportResources>();
    Repository[] repositories = servsRep.getRepository();
    Ref ref = null;
    // A null repository array is tolerated here and simply yields no ImportResources.
    for (int i = 0; repositories != null && i < repositories.length; i++) {
      Repository repository = repositories[i];
      ImportResources impRes = new ImportResources();
      impRes.setRepositoryID(repository._id);
      Ref[] refs = repository._refs;
      String[] names = repository._names;
      Collection<Ref> selectedRefsColl = new ArrayList<Ref>();
      Collection<String> selectedNamesColl = new ArrayList<String>();
      // Refs and their names are filtered together so that position j of both selected arrays
      // still refers to the same resource.
      for (int j = 0; j < refs.length; j++) {
        ref = refs[j];
        if (ref != null) {
          String formattedName = repository._id + UDDIImportHelper.DELIM_FLAG + ref.getTypeId() + UDDIImportHelper.DELIM_FLAG + ref.getFullName();
          // Matching uses the same formatted key that preImportServices put on its rows.
          if (UDDIImportHelper.containsItem(checkedItemNames, formattedName)) {
            selectedRefsColl.add(ref);
            selectedNamesColl.add(names[j]);
          }
        }
      }
      Ref[] selectedRefsArr = new Ref[selectedRefsColl.size()];
      selectedRefsArr = selectedRefsColl.toArray(selectedRefsArr);
      impRes.setRefsToImport(selectedRefsArr);
      String[] selectedNamesArr = new String[selectedNamesColl.size()];
      selectedNamesArr = selectedNamesColl.toArray(selectedNamesArr);
      impRes.setNamesToImport(selectedNamesArr);
      importResColl.add(impRes);
    }

    ImportResources[] importResArr = new ImportResources[importResColl.size()];
    importResArr = importResColl.toArray(importResArr);

    Collection<String> bindingTemplatesColl = new ArrayList<String>();
    BusinessServiceProperties[] busServProp = servsRep.getBusinessServiceProperties();
    for (BusinessServiceProperties businessServiceProperties : busServProp) {
      // Business services are matched by their plain generated name, which is also the key given
      // to their rows in preImportServices.
      if (UDDIImportHelper.containsItem(checkedItemNames,businessServiceProperties.getServiceName())) {
        bindingTemplatesColl.add(businessServiceProperties.getServiceName());
      }
    }
    String[] bindingTemplateNamesArr = new String[bindingTemplatesColl.size()];
    bindingTemplateNamesArr = bindingTemplatesColl.toArray(bindingTemplateNamesArr);

    // Invoke MBean
    Diagnostics[] diagArr = 
      getUDDIConfigurationMBean().importServices(regGlobalName, servsRep.getID(), importResArr, bindingTemplateNamesArr);
    // Any error diagnostic not attached to a UDDIRegistry ref marks the import as failed for the
    // page. The rows are still built below.
    if(hasErrors(diagArr)) {
      request.setAttribute("importFailed", "true");
    }
    
    //Process Diagnostics
    for (int i = 0; i < importResArr.length; i++) {
      ImportResources importResources = importResArr[i];
      Ref[] importedRefs = importResources.getRefsToImport();
      String[] importedNames = importResources.getNamesToImport();
      for (int j = 0; j < importedRefs.length; j++) {
        Ref importedRef = importedRefs[j];
        String formattedName = importResources.getRepositoryID() + UDDIImportHelper.DELIM_FLAG + importedRef.getTypeId() + UDDIImportHelper.DELIM_FLAG + importedRef.getFullName();
        UDDIBusinessService busService = new UDDIBusinessService();
        busService.setServiceName(importedRef.getLocalName());
        busService.setServiceKey(formattedName);
        busService.setServicePath(importedRef.getParentRef().getFullName());
        busService.setServiceType(importedRef.getTypeId());
        // The diagnostics are those whose ref equals this ref. The result is null when the MBean
        // reported none for it.
        Diagnostics diag = getDiagnostics(importedRef, diagArr);
        busService.setDiag(diag);
        busService.setServiceAccessPoint(importedNames[j]);
        createdServices.add(busService);
        
      }
    }
    BusinessServiceProperties[] busServArr = servsRep.getBusinessServiceProperties();
    // The folder path is taken from the repository, not from the request, so it reflects where
    // pre-import placed the business services.
    Ref folderRef = servsRep.getBusinessServicesRef();
    for (int i = 0; i < busServArr.length; i++) {
      BusinessServiceProperties businessServiceProperties = busServArr[i];
      String bindingTemplate = businessServiceProperties.getServiceName();
      if (UDDIImportHelper.containsItem(checkedItemNames, bindingTemplate)) {
        // A business service's diagnostics are found by matching any part of a diagnostic ref's
        // names against the service name.
        Diagnostics diag = getDiagnostics(bindingTemplate, diagArr);
        UDDIBusinessService bindTemplate = new UDDIBusinessService();
        bindTemplate.setServiceName(bindingTemplate);
        bindTemplate.setServiceKey(bindingTemplate);
        bindTemplate.setServicePath(folderRef.getFullName());
        bindTemplate.setServiceType("BusinessService");
        bindTemplate.setDiag(diag);
        // Status 1 is set only when the diagnostics contain an error; otherwise the status is left
        // at the row's default.
        if (diag != null && diag.getFirstError() != null) {
          bindTemplate.setStatusInt(1);
        }
        bindTemplate.setServiceAccessPoint(bindingTemplate);
        createdServices.add(bindTemplate);
      }      
    }
    request.getSession().removeAttribute("serviceRepository");
		return createdServices;
	}

	/**
	 * Each of these getters resolves the current user's session id and the MBean again on every
	 * call, with no caching.
	 */
	public UDDIRegistryConfigurationMBean getUDDIRegistryConfigurationMBean()
	{
	  String sessionId = JMXHelper.getSessionForCurrentUser();
	  return JMXHelper.getUDDIRegistryConfigurationMBean(sessionId, request);
	}
	
	public UDDIConfigurationMBean getUDDIConfigurationMBean()
	{
	  String sessionId = JMXHelper.getSessionForCurrentUser();
	  return JMXHelper.getUDDIConfigurationMBean(sessionId, request);
	}

	public ConfigMBean getConfigMBean()
	{
	  String sessionId = JMXHelper.getSessionForCurrentUser();
	  return JMXHelper.getConfigMBean(sessionId, request);
	}

	/**
	 * Joins the parts of composite row keys without escaping, so key parts are assumed not to
	 * contain this sequence.
	 */
	public static final String DELIM_FLAG = ":@#";

  /**
   * Placed between the parent service name and the binding template name in the generated business
   * service names.
   */
  public static final String SERVICENAME_BINDINGTEMPLATE_SEPARATOR = "---";

  /**
   * Keeps the parent rows in their original order. Every element must be a UDDIBusinessService or
   * a ClassCastException is thrown.
   */
  public static synchronized List<UDDIBusinessService> getServiceList(Collection coll) {
    List<UDDIBusinessService> result = new ArrayList<UDDIBusinessService>();
    Iterator iterator = coll.iterator();
    while (iterator.hasNext()) {
      UDDIBusinessService uddiBusinessService = (UDDIBusinessService) iterator.next();
      if (uddiBusinessService.isParent()) {
        result.add(uddiBusinessService);
      }
    }
    return result;
  }

  /**
   * Returns the child rows whose parent service equals pKey, in collection order. pKey must be
   * non-null.
   */
  public static synchronized List<UDDIBusinessService> getBindingTemplateList(Collection consoleItems, String pKey) throws
          Exception {
    List<UDDIBusinessService> result = new ArrayList<UDDIBusinessService>();
    Iterator i = consoleItems.iterator();
    while (i.hasNext()) {
      UDDIBusinessService item = (UDDIBusinessService) i.next();
      if (pKey.equals(item.getParentService())) {
        result.add(item);
      }
    }
    return result;
  }

	/**
	 * Sorts in place by lowercased service name using the default locale. Collections.sort is
	 * stable, so equal names keep their relative order, and a null name throws.
	 */
	public static void sortItemsByName(List<UDDIBusinessService> aList)
   {
      Comparator<UDDIBusinessService> c = new Comparator<UDDIBusinessService>() {
         @Override
         public int compare(UDDIBusinessService item1, UDDIBusinessService item2)
         {
            String s1 = item1.getServiceName();
            String s2 = item2.getServiceName();
            return s1.toLowerCase().compareTo(s2.toLowerCase());
         }
      };
      Collections.sort(aList, c);
   }

  /**
   * Applies submitted checkbox keys to each parent and its children. A collapsed parent whose
   * state changed pushes that state to all its children. An expanded parent lets each child follow
   * its own submitted key. Finally the parent is checked only if every child is, and a parent with
   * no children ends checked. For example, an expanded parent with two children, where the parent
   * key and only one child key were submitted, ends unchecked.
   */
  public static void updateAllItemsCheckedFlag(Collection items, String[] checkedItemKeys) throws Exception {
    List projs = getServiceList(items);
    Iterator i = projs.iterator();
    while (i.hasNext()) {
      UDDIBusinessService proj = (UDDIBusinessService) i.next();
      Collection subItems = getBindingTemplateList(items, proj.getServiceKey());
      boolean checked = true;
      String formattedName = null;
      if(proj.isParent()) {formattedName = proj.getServiceKey();}
      else {formattedName = proj.getServiceKey()+
          UDDIImportHelper.DELIM_FLAG+proj.getParentService();}
      if (UDDIImportHelper.containsItem(checkedItemKeys,formattedName)) {
        if (!proj.isChecked()) {
          checked = true;
          proj.setChecked(checked);
          if (proj.isExpanded()) {
            UDDIImportHelper.updateItemsCheckedFlag(subItems,
                    checkedItemKeys);
          } else {
            UDDIImportHelper.updateItemsCheckedFlag(subItems, checked);
          }
        } else if (proj.isExpanded()) {
          UDDIImportHelper.updateItemsCheckedFlag(subItems, checkedItemKeys);
        }
      } else if (proj.isChecked()) {
        checked = false;
        proj.setChecked(checked);
        if (proj.isExpanded()) {
          UDDIImportHelper.updateItemsCheckedFlag(subItems, checkedItemKeys);
        } else {
          UDDIImportHelper.updateItemsCheckedFlag(subItems, checked);
        }
      } else if (proj.isExpanded()) {
        UDDIImportHelper.updateItemsCheckedFlag(subItems, checkedItemKeys);
      }

      //Now check if we can check the project
      boolean checkedFlag = true;
      Iterator j = subItems.iterator();
      while (j.hasNext()) {
        UDDIBusinessService subItem = (UDDIBusinessService) j.next();
        if (!subItem.isChecked()) {
          checkedFlag = false;
          break;
        }
      }
      proj.setChecked(checkedFlag);
    }
  }

  /**
   * Sets each row from its own key, using the service key for a parent and binding key plus
   * DELIM_FLAG plus parent key for a child. Rows whose key is absent are unchecked.
   */
  public static void updateItemsCheckedFlag(Collection items, String[] checkedItemKeys) throws Exception {
    Iterator j = items.iterator();
    while (j.hasNext()) {
      UDDIBusinessService item = (UDDIBusinessService) j.next();
      String formattedName = null;
      if(item.isParent()) {formattedName = item.getServiceKey();}
      else {formattedName = item.getServiceKey()+
          UDDIImportHelper.DELIM_FLAG+item.getParentService();}
      if (UDDIImportHelper.containsItem(checkedItemKeys, formattedName)) {
        item.setChecked(true);
      } else {
        item.setChecked(false);
      }
    }
  }

  /**
   * Case-sensitive exact match. A null array means nothing is checked.
   */
  public static boolean containsItem(String[] names, String name) throws Exception {
    if (names == null) {
      return false;
    }
    for (int i = 0; i < names.length; i++) {
      if (names[i].equals(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Forces one checked value onto every row, as used when a collapsed parent changes state.
   */
  public static void updateItemsCheckedFlag(Collection items, boolean flag) throws Exception {
    Iterator j = items.iterator();
    while (j.hasNext()) {
      UDDIBusinessService item = (UDDIBusinessService) j.next();
      item.setChecked(flag);
    }
  }
  
  /**
   * Toggles the row whose key equals projectName and every row whose parent is projectName, so a
   * parent and its children flip together.
   */
  public static void updateAllItemsExpandedFlag(Collection items, String projectName) throws Exception {
    Iterator i = items.iterator();
    while (i.hasNext()) {
      UDDIBusinessService item = (UDDIBusinessService) i.next();
      if(projectName.equals(item.getServiceKey())) {
        item.setExpanded(!item.isExpanded());
      }
      //All sub services whose parent service matches are toggled as well
      if(projectName.equals(item.getParentService())) {
        item.setExpanded(!item.isExpanded());
      }
    }
  }

  /**
   * Touches only rows whose key is sent as a request parameter with value "yes". Such a row is
   * then checked exactly when its key appears in "selectedServiceKeys" for entity forms or
   * "individualServiceKey" for service rows. Rows of any other type are ignored.
   */
  public static void updateAllItemsCheckedFlag(HttpServletRequest request, Collection items) throws Exception {
    Iterator i = items.iterator();
    while (i.hasNext()) {
      Object obj = i.next();
      if(obj instanceof UDDIImportForm) {
        UDDIImportForm info = (UDDIImportForm) obj;
        String[] checkedItemNames = request.getParameterValues("selectedServiceKeys");
        String key = info.getKey();
        if (request.getParameter(key) != null && (request.getParameter(key).equals("yes"))) {
          if (UDDIImportHelper.containsItem(checkedItemNames, key)) {
            info.setChecked(true);
          } else {
            info.setChecked(false);
          }
        }
      } else if(obj instanceof UDDIBusinessService) {
        UDDIBusinessService info = (UDDIBusinessService) obj;
        String[] checkedItemNames = request.getParameterValues("individualServiceKey");
        String key = info.getServiceKey();
        if (request.getParameter(key) != null && (request.getParameter(key).equals("yes"))) {
          if (UDDIImportHelper.containsItem(checkedItemNames, key)) {
            info.setChecked(true);
          } else {
            info.setChecked(false);
          }
        }
      }
    }
  }
  
  /**
   * Fills only the fields whose input is present, so a null or empty name, description, key or
   * access point leaves that field at its default. The parent flag is set in every case.
   */
  public static UDDIBusinessService prepareUDDIBusinessServiceObject(
      String language, Name[] names, Description[] descriptions,
      URI key, AccessPoint accessPoint, boolean isParent) {
    UDDIBusinessService busService = new UDDIBusinessService();
    String serviceName = null;
    String serviceDescription = null;
    String serviceKey = null;
    String serviceAccessPoint = null;
    if (names != null && names.length != 0) {
      serviceName = ALSRServices.getName(language, Locale.ENGLISH.getLanguage(), names);
    }
    if (descriptions != null && descriptions.length != 0) {
      serviceDescription = ALSRServices.getDescription(language, Locale.ENGLISH.getLanguage(), descriptions);
    }
    if (key != null) {
      serviceKey = key.toString();
    }
    if (accessPoint != null) {
      serviceAccessPoint = accessPoint.get_value();
    }
    if (serviceName != null) {
      busService.setServiceName(serviceName);
    }
    if (serviceDescription != null) {
      busService.setServiceDescription(serviceDescription);
    }
    if (serviceKey != null) {
      busService.setServiceKey(serviceKey);
    }
    if (serviceAccessPoint != null) {
      busService.setServiceAccessPoint(serviceAccessPoint);
    }
    busService.setParent(isParent);
    return busService;
  }
  
  /**
   * Returns the first diagnostics whose ref equals the given ref, or null when none matches. diags
   * must not be null.
   */
  public static Diagnostics getDiagnostics(Ref ref, Diagnostics[] diags)
  {
    for (int i = 0; i < diags.length; i++)
    {
      if ((diags[i].getRef() != null) && (diags[i].getRef().equals(ref))) {
        return diags[i];
      }
    }
    return null;
  }

  /**
   * Returns the first diagnostics whose ref has any name part equal to name. For example, a ref
   * with names ["folder", "Orders---c-1"] matches "Orders---c-1". Diagnostics without a ref are
   * skipped.
   */
  public static Diagnostics getDiagnostics(String name, Diagnostics[] diags)
  {
    for (int i = 0; i < diags.length; i++)
    {
      if (diags[i].getRef() != null)
      {
        String[] names = diags[i].getRef().getNames();
        if ((names != null) && (names.length > 0))
        {
          for (int j = 0; j < names.length; j++)
          {
            String s = names[j];
            if (s.equals(name)) {
              return diags[i];
            }
          }
        }
      }
    }
    return null;
  }

  //Errors reported on UDDIRegistry refs are not counted
  public static boolean hasErrors(Diagnostics[] diagArr) {
    boolean hasError = false;
    // Stops at the first qualifying error. A diagnostics entry with a null ref still counts when
    // it holds an error.
    for (int i = 0; i < diagArr.length; i++) {
      Diagnostics diagnostics = diagArr[i];
      if((diagnostics.getRef() == null || !(diagnostics.getRef().getTypeId()).equals("UDDIRegistry")) && (diagnostics.getFirstError() != null)) {
        hasError = true;
        break;
      }
    }
    return hasError;
  }
}
