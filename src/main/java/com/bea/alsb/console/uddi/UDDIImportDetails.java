/*
 * A mutable bean that carries the inputs and outcome of one UDDI import between steps: the inquiry
 * URL, the registry, the chosen entity and service keys, the target project and subfolder, and two
 * flags. Every accessor reads or writes its field directly, with no validation and no defaults
 * beyond Java's null and false.
 */
package com.bea.alsb.console.uddi;

/**
 * Holds the details of a Ref based UDDI import operation.
 *
 */
public class UDDIImportDetails {

  private String inquiryURL;
  private String registryName;
  private String registryGlobalName;
  private String serviceName;
  private String entityKey;
  /**
   * Arrays are stored and returned by reference, so changes a caller makes to the array after a
   * set or get also show up here.
   */
  private String[] selectedServiceKeys;
  private String projectName;
  private String subFolder;
  private String[] checkedItemKeys;
  /**
   * Both flags start false. Their setters drop the "is" prefix, so the bean properties are
   * indServicesPageSkipped and importFailed.
   */
  private boolean isIndServicesPageSkipped;
  private boolean isImportFailed;


  public String getInquiryURL() {
    return inquiryURL;
  }

  public void setInquiryURL(String inquiryURL) {
    this.inquiryURL = inquiryURL;
  }

  public String getRegistryName() {
    return registryName;
  }

  public void setRegistryName(String registryName) {
    this.registryName = registryName;
  }

  public String getRegistryGlobalName() {
    return registryGlobalName;
  }

  public void setRegistryGlobalName(String registryGlobalName) {
    this.registryGlobalName = registryGlobalName;
  }

  public String getServiceName() {
    return serviceName;
  }

  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  public String getEntityKey() {
    return entityKey;
  }

  public void setEntityKey(String entityKey) {
    this.entityKey = entityKey;
  }

  public String[] getSelectedServiceKeys() {
    return selectedServiceKeys;
  }

  public void setSelectedServiceKeys(String[] selectedServiceKeys) {
    this.selectedServiceKeys = selectedServiceKeys;
  }

  public String getProjectName() {
    return projectName;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public String getSubFolder() {
    return subFolder;
  }

  public void setSubFolder(String subFolder) {
    this.subFolder = subFolder;
  }

  public String[] getCheckedItemKeys() {
    return checkedItemKeys;
  }

  public void setCheckedItemKeys(String[] checkedItemKeys) {
    this.checkedItemKeys = checkedItemKeys;
  }

  public boolean isIndServicesPageSkipped() {
    return isIndServicesPageSkipped;
  }

  public void setIndServicesPageSkipped(boolean indServicesPageSkipped) {
    isIndServicesPageSkipped = indServicesPageSkipped;
  }

  public boolean isImportFailed() {
    return isImportFailed;
  }

  public void setImportFailed(boolean importFailed) {
    isImportFailed = importFailed;
  }
}
