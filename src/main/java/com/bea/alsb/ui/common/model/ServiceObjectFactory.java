/*
 * Creates and updates ServiceObject models: it refreshes their service definitions from a WSDL,
 * loads a service from a workspace resource, and sets a service's transport endpoint from a UDDI
 * registry entry. The UDDI path runs from updateFromUddi to getBusinessServices, which fetches the
 * service record, then to getBindingTemplate, which picks a binding, and to getParamsMap, which
 * reads the binding's properties. The Scheme entry among those properties selects the transport
 * provider. WSDL updates work on a copy of the current definition and replace it on the
 * ServiceObject only after the new one is built.
 */
package com.bea.alsb.ui.common.model;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.uddi.UDDIConfigurationException;
import com.bea.wli.sb.uddi.messages.UDDIConfigurationLogger;
import com.bea.wli.sb.uddi.registry.helper.UDDIUtils;
import com.bea.wli.sb.util.XBeanUtils;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.net.ConnectException;
import java.net.URI;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.bea.uddi.client.v3.UDDI_Inquiry_PortType;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

import uddi_org_api_v3.BindingTemplate;
import uddi_org_api_v3.BusinessService;
import uddi_org_api_v3.DispositionReport;
import uddi_org_api_v3.Get_ServiceDetail;
import uddi_org_api_v3.InstanceDetails;
import uddi_org_api_v3.Result;
import uddi_org_api_v3.TModelInstanceInfo;

import weblogic.wsee.wsdl.WsdlDefinitions;

public class ServiceObjectFactory {

  /**
   * Updates the service definition of a ServiceObject from the WSDL referenced by the given ref
   */
  public static void updateFromWsdl(ServiceObject serviceObject, Ref ref, IContainer container, boolean generateNames, String fileName) throws Exception {    
    // clone the original service definition to preserve any information from previous
    // WSDL updates that are must be carried over to the new service definition
	  ServiceDefinition oldServiceDefinition = (ServiceDefinition)XBeanUtils.getCopyOf(serviceObject.getServiceDefinition());
	  // The new WSDL model is stored on the service object before the definition update, and its
	  // target namespace is passed to the update along with the file name.
	  WsdlDefinitions newWsdlDefinitions = AlsbCore.getResourceService().getServiceWsdlModel(ref, container);
    serviceObject.setWsdlDefinitions(newWsdlDefinitions);
    ServiceDefinition newServiceDefinition = WsdlDefinitionHelper.update(oldServiceDefinition, newWsdlDefinitions,
    		ref, newWsdlDefinitions.getTargetNamespace(), fileName, generateNames);
    serviceObject.setServiceDefinition(newServiceDefinition);
  }

  public static void updateFromTransportWsdl(ServiceObject serviceObject) throws Exception {
	  // Works on a copy so the current definition stays unchanged if the update throws.
	  ServiceDefinition oldServiceDefinition = (ServiceDefinition)XBeanUtils.getCopyOf(serviceObject.getServiceDefinition());
	  WsdlDefinitions wsdlDefinitions = serviceObject.getWsdlDefinitions();
	  QName bindingName = serviceObject.getTransportBindingInfo().getBindingName();
	  // No ref is passed; the binding name's namespace and local part take the place of the target
	  // namespace and file name used by updateFromWsdl.
	  ServiceDefinition newServiceDefinition = WsdlDefinitionHelper.update(oldServiceDefinition,
			  wsdlDefinitions, 
			  null, 
			  bindingName.getNamespaceURI(), 
			  bindingName.getLocalPart(), 
			  false);
	  // Marks the rebuilt binding as transport-typed before it is stored.
	  newServiceDefinition.getCoreEntry().getBinding().setTransportTyped(true);
	  serviceObject.setServiceDefinition(newServiceDefinition, false);
  }

  /**
   * Searches accessible projects in workspace order and returns the first member found at resPath,
   * or null; a project whose lookup throws is reported and skipped.
   */
  public static IResource getResource( String resPath) {
	  IResource resource = null;
	  IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
	  for( IProject project : projects) {
		  try {
			  if ( !project.isAccessible())
				  continue;
			  resource = project.findMember(resPath);
			  if ( resource == null)
				  continue;
			  return resource;
		  } catch( Exception e) {
			  e.printStackTrace();
		  }
	  }
	  return null;
  }

  public static ServiceObject loadService( Ref ref, IContainer con) throws Exception {
	  // A resource that does not exist yields null instead of a ServiceObject; an existing one
	  // must be a file, since it is cast to IFile.
	  IResource resource = AlsbCore.getResourceMetadataService().getResource( ref, con);
	  if ( !resource.exists()) {
		  return null;
	  }
	  return new ServiceObject((IFile)resource, false);
  }
  
  public static void updateFromUddi(ServiceObject serviceObject, String registryURL, URI serviceKey, URI bindingKey) {
	  try {
		  BusinessService[] businessServices = getBusinessServices(registryURL, new URI[]{serviceKey});
		  // Only the first record is used, since a single service key is requested.
		  BusinessService  service = businessServices[0];
		  BindingTemplate template = getBindingTemplate(service, bindingKey);
		  Map<String, String> params = getParamsMap(template);
		  // The Scheme property, or the access point's use type when there is none, names the
		  // transport provider.
		  String protocol = params.get("Scheme");
		  XmlObject providerSpecific = AlsbCore.getTransportService().getProvider(protocol)
				  .getProviderSpecificConfiguration(null, params);
		  // The endpoint is assigned only after every step succeeds; any failure is printed and
		  // the service object keeps its previous transport.
		  EndPointConfiguration endPoint = TransportHelper.getDefaultEndpoint( serviceObject, protocol);
		  endPoint.setProviderSpecific(providerSpecific);
		  serviceObject.setTransport(endPoint);
	  } catch (Exception e) {
		  e.printStackTrace();
	  }
  }

  private static Map<String, String> getParamsMap(BindingTemplate template) throws UDDIConfigurationException {
	  Map<String, String> ret = new HashMap<String, String>();
	  // Collects the name and value attributes of property elements in each instance's parameters;
	  // a later duplicate name overwrites an earlier one, and an instance whose parameters fail to
	  // parse is skipped.
	  TModelInstanceInfo[] tmii = template.getTModelInstanceDetails().getTModelInstanceInfo();
	  QName nameAtt = new QName("name");
	  QName valueAtt = new QName("value");
	  for (TModelInstanceInfo tl : tmii) {
		  try {
			  InstanceDetails id = tl.getInstanceDetails();
			  if ( id == null)
				  continue;
			  // The path matches property elements in any namespace, at any depth, that carry at
			  // least one attribute.
			  XmlObject[] xoProps = XmlObject.Factory.parse(id.getInstanceParms()).selectPath(".//*:property[@*]");
			  for (XmlObject xo : xoProps) {
				  XmlCursor xc = xo.newCursor();
				  try {
					  String value = xc.getAttributeText(valueAtt);
					  String name = xc.getAttributeText(nameAtt);
					  ret.put(name, value);
				  } finally {
					  // The cursor is disposed even when reading an attribute throws.
					  xc.dispose();
				  }
			  }
			  String scheme = ret.get("Scheme");
			  if (scheme == null) {
			  }
		  } catch (Exception e) {
		  }
	  }
	  // fall back to the access point's use type when no Scheme property was found
	  if (ret.get("Scheme") == null) {
		  ret.put("Scheme", template.getAccessPoint().getUseType());
	  }
	  return ret;
  }

  public static BusinessService[] getBusinessServices(String registryURL, URI[] uris) throws UDDIConfigurationException {
	  Get_ServiceDetail getServiceDetail = new Get_ServiceDetail();
	  // Results keep the order of the given keys: businessServices[i] holds the record for
	  // uris[i].
	  BusinessService[] businessServices = new BusinessService[uris.length];
	  try {
		  UDDI_Inquiry_PortType uddi = UDDIUtils.getInquiryPortType(registryURL);
		  for (int i = 0; i < uris.length; i++) {
			  // The same request object is reused with its key replaced on each pass, so each key
			  // costs one registry call.
			  getServiceDetail.setServiceKey(new URI[] { uris[i] });
			  // Only the first service of each response is kept.
			  businessServices[i] = uddi.get_ServiceDetail(getServiceDetail).getBusinessService()[0];
		  }
		  return businessServices;
	  } catch (DispositionReport dr) {
		  StringBuffer message = new StringBuffer();
		  // Error texts from each result are joined with two trailing spaces each, e.g. results A
		  // and B give "A  B  ".
		  for (Result result : dr.getResult()) {
			  message.append(result.getErrInfo().get_value());
			  message.append("  ");
		  }
		  throw new UDDIConfigurationException(message.toString(), dr);
	  } catch (RemoteException re) {
		  // find the root cause
		  Throwable cause;
		  // Walks to the deepest cause so that a connection failure wrapped inside the remote
		  // exception is recognized.
		  for (cause = re; cause.getCause() != null; cause = cause.getCause()) {
		  }
		  if ((cause instanceof ConnectException)) {
			  UDDIConfigurationLogger.errorConnectingToRegistry(re);
			  throw new UDDIConfigurationException(UDDIConfigurationLogger.errorConnectingToRegistryLoggable((Exception)cause)
					  .getMessageBody(), re);
		  }
		  // Other remote failures report the root cause's message but keep the original exception
		  // as the cause.
		  throw new UDDIConfigurationException(cause.getMessage(), re);
	  } catch (Exception e) {
		  throw new UDDIConfigurationException(e.getMessage(), e);
	  }
  }
  
/**
   * Get the binding template of a service that matches the given binding key
   */
  public static BindingTemplate getBindingTemplate(BusinessService bService, URI bindingURI) {
    // A match needs an equal binding key URI; with an empty template list, the fallback below
    // throws ArrayIndexOutOfBoundsException.
    BindingTemplate[] bindingTemplates = bService.getBindingTemplates().getBindingTemplate();
    if (bindingURI != null){
      for ( BindingTemplate bindingTemplate : bindingTemplates){
        if (bindingURI.equals(bindingTemplate.getBindingKey())){
          return bindingTemplate;
        }
      }
    }
    
    // no binding key given or no match: fall back to the first binding template
    return (bindingTemplates[0]);
    
  }



}
