/*
 * Holds the search criteria of a console list view: name, path, flags for alerts, errors,
 * messages, proxy invocation and offline URIs, several text fields, three policy flags, and a map
 * of dynamic search filters keyed by field name. The no-argument constructor and clear both run
 * reset. reset nulls or falses the fields other than category, sets the three policy flags to
 * true, and creates or blanks the dynamic filter map. initializeDynamicSearchFields then adds one
 * text SearchFilter per given field. onlyOfflineURIsFlagIsSet tells whether the offline-URI flag
 * is the only criterion in use.
 */
package com.bea.alsb.console.common.support;

import com.bea.alsb.console.support.SearchFilter;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Bean for attribute/property/HTML code collaboration
 */
public class Filter implements Serializable {
	private String name;
	private String path;
	private boolean hasAlerts;
	private boolean hasErrors;
	private boolean hasMessages;
	private boolean isInvokedByProxy;

	private String filterName;
	private String namespace;
	private String userType;
	private String dataType;
	private String url;
	private String category;
	private boolean filterPanelVisible;
	private String serviceType;
	
	private boolean includeRMPolicies;
	private boolean includeWssp12Policies;
	private boolean includeBEAWsspPolicies;
	
	private boolean hasOfflineURIs;
	
	/**
	 * Keeps insertion order through LinkedHashMap; only reset or resetDynamicSearchFields creates
	 * it, so the ten-argument constructor leaves it null.
	 */
	private Map<String, SearchFilter> dynamicSearchFilters;

	public  Filter()
   	{
	  reset();
   	}

	/**
	 * userType, dataType, category, serviceType and filterPanelVisible keep their Java defaults
	 * here, while the three policy flags are set to true as in reset.
	 */
	public  Filter(String name,
	               String path,
	               boolean alerts,
	               boolean errors,
	               boolean messages,
	               boolean invokedByProxy,
	               boolean offlineURIs,
	               String fname,	               
	               String namespace,
	               String url) {
		this.name = name;
		this.path = path;
		this.hasAlerts = alerts;
		this.hasErrors = errors;
		this.hasMessages = messages;
		this.hasOfflineURIs = offlineURIs;
		this.isInvokedByProxy = invokedByProxy;
		this.filterName = fname;
		this.namespace = namespace;
		this.url = url;
		
		this.includeRMPolicies = true;
		this.includeWssp12Policies = true;
		this.includeBEAWsspPolicies = true;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public boolean getHasAlerts() {
		return hasAlerts;
	}

	public boolean getHasErrors() {
		return hasErrors;
	}

	public boolean getIsInvokedByProxy() {
		return isInvokedByProxy;
	}

	public String getFilterName() {
		return filterName;
	}

	public String getNamespace() {
		return namespace;
	}
	
	public void setName(String name) {
	  this.name = name;
	}
	
	public void setPath(String path) {
	  this.path = path;
	}
	
	public void setHasAlerts(boolean alerts) {
	  this.hasAlerts = alerts;
	}

	public void setHasErrors(boolean errors) {
	  this.hasErrors = errors;
	}
	
	public boolean getHasMessages() {
	  return this.hasMessages;
	}
	public void setHasMessages(boolean hasMessages) {
	  this.hasMessages = hasMessages;
	}
	
	public void setIsInvokedByProxy(boolean invoke) {
	  this.isInvokedByProxy = invoke;
	}
	
	public void setFilterName(String name) {
	  filterName = name;
	}

	public void setNamespace(String namespace) {
	  this.namespace = namespace;
	}
	
	public String getUserType() {
		return userType;
	}
	
	public void setUserType(String userType) {
		this.userType = userType;
	}
	
	public String getDataType() {
		return dataType;
	}
	
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isFilterPanelVisible() {
		return filterPanelVisible;
	}

	public void setFilterPanelVisible(boolean filterPanelVisible) {
		this.filterPanelVisible = filterPanelVisible;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	
	public boolean isIncludeRMPolicies() {
		return includeRMPolicies;
	}

	public void setIncludeRMPolicies(boolean includeRMPolicies) {
		this.includeRMPolicies = includeRMPolicies;
	}
	
	public boolean isIncludeWssp12Policies() {
		return includeWssp12Policies;
	}

	public void setIncludeWssp12Policies(boolean includeWssp12Policies) {
		this.includeWssp12Policies = includeWssp12Policies;
	}
	
	public boolean isIncludeBEAWsspPolicies() {
		return includeBEAWsspPolicies;
	}

	public void setIncludeBEAWsspPolicies(boolean includeBEAWsspPolicies) {
		this.includeBEAWsspPolicies = includeBEAWsspPolicies;
	}
	
	public boolean getHasOfflineURIs() {
		return this.hasOfflineURIs;
	}

	public void setHasOfflineURIs(boolean hasOfflineURIs) {
		this.hasOfflineURIs = hasOfflineURIs;
	}
	
	public Map<String, SearchFilter> getDynamicSearchFilters(){
		return this.dynamicSearchFilters;
	}
	
	/**
	 * The three policy flags return to true rather than false; category is not touched.
	 */
	private void reset() {
		this.name = null;
		this.path = null;
		this.hasAlerts = false;
		this.hasErrors = false;
		this.hasOfflineURIs = false;
		this.isInvokedByProxy = false;
		this.filterName = null;
		this.namespace = null;
		this.userType = null;
		this.dataType = null;
		this.url = null;
		this.filterPanelVisible = false;
		this.serviceType = null;
		this.includeRMPolicies = true;
		this.includeWssp12Policies = true;
		this.includeBEAWsspPolicies = true;
		this.hasMessages = false;
		this.resetDynamicSearchFields();
		
	}	
	// Clear all the significant fields in the filter
	public void clear()
	{
		reset();
	}

	/**
	 * True only when Utils.nullify returns null for name and serviceType, the proxy, alert, error
	 * and message flags are all false, and hasOfflineURIs is true.
	 */
	public boolean onlyOfflineURIsFlagIsSet(){
	  if (Utils.nullify(this.getName()) == null &&
		  Utils.nullify(this.getName())== null &&
		  Utils.nullify(this.getServiceType())== null &&
		  ! this.getIsInvokedByProxy() &&
		  ! this.getHasAlerts() &&
		  ! this.getHasErrors() &&
		  ! this.getHasMessages() &&
		  this.getHasOfflineURIs()){
		  return true;
	  }else{
		  return false;
	  }
	}
	
	/**
	 * Keeps existing keys and filters but sets each value to "", so fields added by
	 * initializeDynamicSearchFields survive clear.
	 */
	public void resetDynamicSearchFields(){
		if (dynamicSearchFilters == null){
			dynamicSearchFilters = new LinkedHashMap<String, SearchFilter>();
		}else{
			for (SearchFilter searchFilter : dynamicSearchFilters.values()){
				searchFilter.setValue("");
			}
		}
	}
	
	/**
	 * A null map does nothing. Each key gets a new SearchFilter built from "TEXT", the map value,
	 * portletName followed by the key, "" and true. It replaces any filter already stored under
	 * that key.
	 */
	public void initializeDynamicSearchFields(Map<String, String> searchFileds, String portletName){
		if (searchFileds == null){
			return;
		}else{
			Set<String> keys = searchFileds.keySet();
			for (String key : keys){
				SearchFilter filter = new SearchFilter("TEXT", searchFileds.get(key), portletName + key, "", true);
				dynamicSearchFilters.put(key, filter);
			}
		}
	}
}
