package com.bea.alsb.console.projects;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;

public class ResourceGenerateUIHelper {


	/**
	 * Callers pass these constant names as strings. Matching is exact and case-sensitive on the
	 * enum name.
	 */
	public enum RESOURCE_GENERATE_TYPES {
   WSDL_FROM_SVC,
	 WSDL_SVC_FROM_JCA
  };	
	
	/**
	 * Returns the title to be used for resource generate
	 */
	public static Text getGenerateResourceTitle(String resType) {
 		// Null or unrecognised types get TEXT_UNKNOWN. Calling equals on the constant side keeps a
 		// null resType safe.
 		Text title = Constants.TEXT_UNKNOWN;
    if (RESOURCE_GENERATE_TYPES.WSDL_FROM_SVC.toString().equals(resType)) {
    	title = Constants.TEXT_GENERATE_WSDL_TITLE;
    } else if (RESOURCE_GENERATE_TYPES.WSDL_SVC_FROM_JCA.toString().equals(resType)) {
    	title = Constants.TEXT_GENERATE_WSDL_SERVICE_TITLE;
    } 
    return title;
	}


	/**
	 * Returns the source resource name
	 */
	public static Text getGenerateResourceSrcName(String resType) {
 		Text title = Constants.TEXT_UNKNOWN;
    if (RESOURCE_GENERATE_TYPES.WSDL_FROM_SVC.toString().equals(resType)) {
    	title = Constants.TEXT_BUSINESS_SERVICE_NAME;
    } else if (RESOURCE_GENERATE_TYPES.WSDL_SVC_FROM_JCA.toString().equals(resType)) {
    	title = Constants.TEXT_JCA_NAME;
    } 
    return title;
	}

	
	/**
	 * Returns the description of the source resource name
	 */
	public static Text getGenerateResourceSrcNameDesc(String resType) {
 		Text title = Constants.TEXT_UNKNOWN;
    if (RESOURCE_GENERATE_TYPES.WSDL_FROM_SVC.toString().equals(resType)) {
    	title = Constants.TEXT_BUSINESS_SERVICE_NAME_GEN_DESC;
    } else if (RESOURCE_GENERATE_TYPES.WSDL_SVC_FROM_JCA.toString().equals(resType)) {
    	title = Constants.TEXT_JCA_NAME_GEN_DESC;
    } 
    return title;
	}

	
	/**
	 * Returns the generate icon
	 */
	public static Icon getGenerateResourceIcon(String resType) {
 		// Null or unrecognised types get the clear icon.
 		Icon icon = Icon.ICON_CLEAR;
    if (RESOURCE_GENERATE_TYPES.WSDL_FROM_SVC.toString().equals(resType)) {
    	icon = Icon.ICON_GENERATE_WSDL_16;
    } else if (RESOURCE_GENERATE_TYPES.WSDL_SVC_FROM_JCA.toString().equals(resType)) {
    	icon = Icon.ICON_GENERATE_WSDL_SVC_16;
    } 
    return icon;
	}

	public static Text getGenerateResourceSubmitTitle(String resType) {
 		Text title = Constants.TEXT_UNKNOWN;
    if (RESOURCE_GENERATE_TYPES.WSDL_FROM_SVC.toString().equals(resType)) {
    	title = Constants.TEXT_GENERATE_WSDL_TITLE;
    } else if (RESOURCE_GENERATE_TYPES.WSDL_SVC_FROM_JCA.toString().equals(resType)) {
    	title = Constants.TEXT_GENERATE_WSDL_SERVICE_TITLE;
    } 
    return title;
	}		
	
	/**
	 * Returns if a resource type can be used to generate a wsdl.
	 */
  public static boolean canGenerateWsdl(String resourceGenerateType) {
  	// True only for the two known generate types.
  	return (RESOURCE_GENERATE_TYPES.WSDL_FROM_SVC.toString().equals(resourceGenerateType)) 
  						|| (RESOURCE_GENERATE_TYPES.WSDL_SVC_FROM_JCA.toString().equals(resourceGenerateType))					
  						? true : false; 
  }

  /**
   * Check if resourceGenerateType can be used to generate a service
   * 
   * @return true if generating a service is allowed. false otherwise.
   */
  public static boolean canGenerateService(String resourceGenerateType) {
 		// Only the JCA type also generates a service, not WSDL_FROM_SVC.
 		return (RESOURCE_GENERATE_TYPES.WSDL_SVC_FROM_JCA.toString().equals(resourceGenerateType)) 
									? true : false;
  }
}
