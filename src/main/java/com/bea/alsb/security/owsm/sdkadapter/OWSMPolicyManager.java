/*
 * Adapts a remote web-service policy manager to the PolicyManager interface: it queries native
 * policies, keeps those that SupportedPolicyFilter accepts, and turns each one into a PolicyInfo
 * view. Plain queries go through WsmQueryServiceWrapper, which opens a remote query service per
 * instance and logs each call's elapsed milliseconds. Client-compatibility calls instead open a
 * remote policy service under the kernel identity. Service-based lookups load or build a WSDL,
 * pick a service and port, ask the remote side for compatible client policies, then flatten and
 * filter the answer in _filterClientPolicies. Nested classes wrap native policies, assertions,
 * content, properties and versions, and private converters translate attach-to, category and
 * status values between the two models.
 */
package com.bea.alsb.security.owsm.sdkadapter;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.debug.ALSBDebug;
import com.bea.wli.sb.management.query.WsPolicyQuery;
import com.bea.wli.sb.messages.OwsmAdapterLogger;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDL;
import com.bea.wli.sb.resources.wsdl.EffectiveWSDLDTD;
import com.bea.wli.sb.runtime.resources.RuntimeEffectiveWSDLDTD;
import com.bea.wli.sb.security.service.PolicyBindingMode;
import com.bea.wli.sb.security.wss.PolicyAdvertisementException;
import com.bea.wli.sb.security.wss.PolicyFilter;
import com.bea.wli.sb.security.wss.PolicyManagementException;
import com.bea.wli.sb.security.wss.PolicyManager;
import com.bea.wli.sb.service.security.PolicyBindingModeHelper;
import com.bea.wli.sb.services.PolicyReferencesType;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.WSPolicyType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;
import com.bea.wli.sb.wspolicy.IPolicyAssertion;
import com.bea.wli.sb.wspolicy.PolicyContent;
import com.bea.wli.sb.wspolicy.PolicyInfo;
import com.bea.wli.sb.wspolicy.PolicyInfo.AttachTo;
import com.bea.wli.sb.wspolicy.PolicyInfo.Category;
import com.bea.wli.sb.wspolicy.PolicyInfo.Status;
import com.bea.wli.sb.wspolicy.PolicyProperty;
import com.bea.wli.sb.wspolicy.PolicyPropertySet;
import com.bea.wli.sb.wspolicy.PolicyVersion;

import java.io.StringWriter;
import java.io.Writer;
import java.security.AccessController;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;

import oracle.wsm.policy.constants.PolicyConstants.CATEGORIES_ENUM;
import oracle.wsm.policy.model.IAssertion;
import oracle.wsm.policy.model.IAssertionBindings;
import oracle.wsm.policy.model.ICompositeAssertion;
import oracle.wsm.policy.model.IConfig;
import oracle.wsm.policy.model.INestedAssertion;
import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.IPolicyReference;
import oracle.wsm.policy.model.IPolicySubject;
import oracle.wsm.policy.model.IProperty;
import oracle.wsm.policy.model.ISimpleAssertion;
import oracle.wsm.policy.model.ISimpleOracleAssertion;
import oracle.wsm.policy.model.IVersionInfo;
import oracle.wsm.policy.model.impl.PolicyReference;
import oracle.wsm.policy.model.impl.PolicySubject;
import oracle.wsm.policy.parser.IPolicyWriter;
import oracle.wsm.policy.parser.PolicySerializationFailedException;
import oracle.wsm.policy.util.PolicySerializerDeSerializerFactory;
import oracle.wsm.policy.validation.IValidationError;
import oracle.wsm.policymanager.IPolicyService;
import oracle.wsm.policymanager.IQueryService;
import oracle.wsm.policymanager.PolicyManagerException;
import oracle.wsm.policymanager.PolicyManagerFactory;
import oracle.wsm.policymanager.PolicyManagerFactory.PM_MODE_ENUM;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPort;

public class OWSMPolicyManager implements PolicyManager {

	/**
	 * Receives the elapsed-time lines every timed method writes, in the form "name,millis", e.g.
	 * "getPolicies,42".
	 */
	private static final DebugLogger _debug = ALSBDebug.getWssDebugLogger();
	
	/**
	 * Query services are created in remote mode through this constant, while the policy-service
	 * calls further down pass PM_MODE_ENUM.remote directly.
	 */
	private static final PM_MODE_ENUM OWSM_PM_MODE = oracle.wsm.policymanager.PolicyManagerFactory.PM_MODE_ENUM.remote;
	/**
	 * Kernel identity obtained once at class load under doPrivileged; its Subject is handed to
	 * every createPolicyService call, so the compatibility checks run as that identity.
	 */
	private static final AuthenticatedSubject _kernelId = (AuthenticatedSubject) AccessController
			.doPrivileged(PrivilegedActions.getKernelIdentityAction());
	
	/**
	 * Single instance; the private constructor leaves getInstance as the only way to obtain the
	 * manager.
	 */
	private static final OWSMPolicyManager _me = new OWSMPolicyManager(); 
	
	private OWSMPolicyManager() {}
	public static OWSMPolicyManager getInstance() {
		return _me;
	}
	
	
	
	
	// Methods regarding policy info	
	public Collection<PolicyInfo> getPolicies(List<String> ids) throws PolicyManagementException {
		List<PolicyInfo> list = new ArrayList<PolicyInfo>();
		
		for (String id : ids) {
			PolicyInfo p = getPolicyByID(id);
			if (p != null) {
				list.add(p);
			}
		}
		
		return list;
	}
	
	public PolicyInfo getPolicyByID(String id) throws PolicyManagementException {
		// Wall-clock start; the finally block logs the elapsed time even when the lookup throws.
		long start = new Date().getTime();
		
		try {
			// A policy rejected by SupportedPolicyFilter comes back as null here, not as an
			// exception.
			IPolicy policy = getPolicyIfSupported(id);
			if (policy == null) {
				return null;
			}
			
			return toPolicyInfo(policy);
			
		} catch (PolicyManagerException pme) {
			throw new PolicyManagementException(pme);
		} finally {
			long end = new Date().getTime();
			_debug.debug("getPolicyByID," + (end - start));
		}
	}
	
	public PolicyInfo getPolicyByRef(Ref ref) throws PolicyManagementException {
		return null;
	}
	
	public Collection<PolicyInfo> getPolicies() throws PolicyManagementException {
		// A null filter makes the overload below run the unfiltered query and return every
		// supported policy.
		PolicyFilter filter = null;
		return getPolicies(filter);
	}

	
	
	
	
	/**
	 * Reads the policy without the support check, so content can be written for policies that
	 * getPolicyByID would hide. Lookup and serialization failures both surface as
	 * PolicyManagementException.
	 */
	public void getPolicyContent(String id, Writer writer) throws PolicyManagementException {
		try {
			IPolicy policy = getPolicyUnfiltered(id);
			IPolicyWriter policyWriter = PolicySerializerDeSerializerFactory.getPolicyWriter(2);
			policyWriter.writePolicy(policy, writer);
		} catch (PolicyManagerException e) {
			throw new PolicyManagementException(e);
		} catch (PolicySerializationFailedException e) {
			throw new PolicyManagementException(e);
		}
	}
	
	public PolicyContent getPolicyContent(String id) throws PolicyManagementException {
		// Buffers the whole serialized policy in memory; the same text then backs both accessors
		// of OWSMPolicyContent.
		StringWriter sw = new StringWriter();
		getPolicyContent(id, sw);
		String content = sw.getBuffer().toString();
		return new OWSMPolicyContent(content);
	}
	
	
	
	
	/**
	 * Picks exactly one remote query from the attach-to and category criteria, then applies the
	 * status and support checks locally on the returned list.
	 */
	public Collection<PolicyInfo> getPolicies(PolicyFilter filter) throws PolicyManagementException {
		long start = new Date().getTime();
		
		try {
			WsmQueryServiceWrapper querySvc = new WsmQueryServiceWrapper();
			
			List<IPolicy> policies;
			
			// A filter that sets only source or a WS-Security version is not empty, yet those
			// fields play no further part, so it falls through to getPoliciesByCategory(null).
			if (filter == null || isEmpty(filter)) {
				policies = querySvc.getPolicies();
			} else {
				List<String> attachToLst = new ArrayList<String>();
				// toAttachTo(AttachTo) maps every non-null value to a string, UNKNOWN becoming
				// "generic", so the list gets one entry whenever attachTo is set.
				if (filter.attachTo != null) {
					String at = toAttachTo(filter.attachTo);
					if (at != null) {
						attachToLst.add(at);
					}
				}

				if (filter.category != null) {
					// toCategory returns null for UNKNOWN, which drops the category from the
					// query. E.g. category SECURITY with attachTo CLIENT calls
					// getPoliciesByCategoryAndAttachTo with the security category name and
					// ["binding.client"].
					String realCategory = toCategory(filter.category);
					
					if (realCategory != null) {
						if (attachToLst.size() == 0) {
							policies = querySvc.getPoliciesByCategory(realCategory);
						} else {
							policies = querySvc.getPoliciesByCategoryAndAttachTo(realCategory, attachToLst);
						}
					}
					else  {
						// The category did not map, so this runs the same queries as when no
						// category was given.
						if (attachToLst.size() == 0) {
							policies = querySvc.getPoliciesByCategory(null);
						} else {
							policies = querySvc.getPoliciesByAttachTo(attachToLst);
						}
					}
				} else {
					if (attachToLst.size() == 0) {
						policies = querySvc.getPoliciesByCategory(null);
					} else {
						policies = querySvc.getPoliciesByAttachTo(attachToLst);
					}
				}
			}
			

			List<PolicyInfo> finalPolicies = new ArrayList<PolicyInfo>();
			
			// A null list from the query service yields an empty collection rather than an error.
			if (policies != null) {
				// Status is checked locally because none of the queries take it; a native status
				// other than enabled or disabled never matches.
				if (filter != null && filter.status != null) {
					for (IPolicy policy : policies) {
						if (doesStatusMatch(policy.getStatus(), filter.status) && isSupported(policy)) {
							finalPolicies.add(toPolicyInfo(policy));
						}
					}
				}
				else {
					for (IPolicy policy : policies) {
						if (isSupported(policy)) {
							finalPolicies.add(toPolicyInfo(policy));
						}
					}
				}
			}
			
			return finalPolicies;
			
		} catch (PolicyManagerException pme) {
			throw new PolicyManagementException(pme);
		} finally {
			long end = new Date().getTime();
			_debug.debug("getPolicies," + (end - start));
		}
	}
	
	
	
	
	public Collection<PolicyInfo> getPoliciesByRefs(List<Ref> refs) throws PolicyManagementException {
		return Collections.emptyList();
	}
	
	public Collection<PolicyInfo> getPoliciesByRefPattern(ConfigService configService, PolicyFilter filter, WsPolicyQuery query) throws PolicyManagementException {
		return Collections.emptyList();
	}
	
	
	
	public Collection<PolicyInfo> getPoliciesByIdPattern(ConfigService configService, PolicyFilter filter, String pattern) throws PolicyManagementException {
		long start = new Date().getTime();
		
		try {
			// Query failures from getPolicies propagate unchanged; this method only adds pattern
			// filtering and timing.
			Collection<PolicyInfo> list = getPolicies(filter);
			Collection<PolicyInfo> filteredList = new ArrayList<PolicyInfo>();
			
			// A null or blank pattern returns the filter result as is. Otherwise the untrimmed
			// pattern is compiled, so surrounding spaces must match literally.
			if (nullify(pattern) == null) {
				return list;
			}
			
			// The regex must match the whole ID, e.g. "sec*" becomes "sec.*" and accepts
			// "sec_policy" but not "my_sec_policy".
			Pattern pat = Pattern.compile(toJavaPattern(pattern));
		
			for (PolicyInfo pi : list) {
				Matcher matcher = pat.matcher(pi.getID());
				
				if (matcher.matches()) {
					filteredList.add(pi);
				}
			}
			
			return filteredList;
			
		} finally {
			long end = new Date().getTime();
			_debug.debug("getPoliciesByIdPattern," + (end - start));
		}
	}

	/**
	 * Delegates to policyExists, so this tests only that the server has the policy and skips the
	 * support check that isSupportedPolicy applies.
	 */
	public boolean isCannedPolicy(String policyId) {
		return policyExists(policyId);
	}
	
	
	
	
	/**
	 * Returns an empty set for a null info or for a policy that fails the support check; otherwise
	 * collects the properties of the policy's simple assertions.
	 */
	public PolicyPropertySet getPolicyProperties(PolicyInfo info) throws PolicyManagementException {
		long start = new Date().getTime();
		
		try {
			OWSMPolicyPropertySet ps = new OWSMPolicyPropertySet();
			if (info == null) {
				return ps; 
			}
			
			IPolicy policy = getPolicyIfSupported(info.getID());
			if (policy != null) {
				ps.init(policy);
			}
			
			return ps;
		} catch (PolicyManagerException pme) {
			throw new PolicyManagementException(pme);
		} finally {
			long end = new Date().getTime();
			_debug.debug("getPolicyProperties," + (end - start));
		}
	}
	
	
	
	
	/**
	 * Any lookup failure is reported as false rather than thrown.
	 */
	public boolean isSupportedPolicy(String policyId) {
		try {
			return getPolicyIfSupported(policyId) != null;
		} catch (PolicyManagerException e) {
			return false;
		}
	}
	
	
	public boolean policyExists(String policyId) {
		try {
			return getPolicyUnfiltered(policyId) != null;
		} catch (PolicyManagerException e) {
			return false;
		}
	}
	
	
	
	
	/**
	 * Uses the same wildcard rules as getPoliciesByIdPattern; a blank pattern returns the
	 * unfiltered client list, and failures from getClientPolicies propagate.
	 */
	public Collection<PolicyInfo> getClientPoliciesByIdPattern(ConfigService configService, Ref svcRef, PolicyFilter filter, String pattern) throws PolicyManagementException {
		
		// 1. Get the client policies for given svcRef 
		Collection<PolicyInfo> clientPolicies = getClientPolicies(svcRef, filter);
		
		List<PolicyInfo> filteredList = new ArrayList<PolicyInfo>();
		
		/*
		 * 2. If the pattern is specified, Apply pattern filtering.
		 */
		if (nullify(pattern) != null) {
			Pattern pat = Pattern.compile(toJavaPattern(pattern));
			for (PolicyInfo pi : clientPolicies) {
				Matcher matcher = pat.matcher(pi.getID());
				if (matcher.matches()) {
					filteredList.add(pi);
				}
			}
			
			return filteredList;
		} 
		
		/*
		 * 3. Pattern is null. Just return client policies.
		 */
		return clientPolicies;
	}
	
	
	
	
	/**
	 * Finds client policies compatible with the policies attached to a service. It rejects
	 * services without WSM custom policy bindings, returns an empty list when no service-level
	 * references exist, and otherwise builds the advertised WSDL and sends it to the remote policy
	 * service as text.
	 */
	public Collection<PolicyInfo> getClientPolicies(Ref svcRef, PolicyFilter filter) throws PolicyManagementException {
		
		try {
			
			List<PolicyInfo> finalClientPolicies = new ArrayList<PolicyInfo>();
			ServiceDefinition svcDef = (ServiceDefinition) CommonServiceRepository.getRepositoryFor(svcRef).getEntry(svcRef, true);
			
			
			PolicyBindingMode mode = PolicyBindingModeHelper.toPolicyBindingMode(svcDef);
			// Any other binding mode is an error rather than an empty result.
			if (!mode.equals(PolicyBindingMode.WSM_CUSTOM_POLICY_BINDINGS)) {
				throw new PolicyManagementException("Service not configured with Owsm Policy Binding");
			}
			
			ServiceEntry svcEntry = svcDef.getCoreEntry();
			WSPolicyType wsPolicyType = svcEntry.getWsPolicy();
			
			if ( (wsPolicyType == null) || (wsPolicyType.getPolicies() == null) ) {
				return finalClientPolicies;
			}
			
			PolicyReferencesType policyRefs = wsPolicyType.getPolicies().getServicePolicy();
			
			// Only the owsm policy references at service level count; an empty array leaves
			// nothing to be compatible with.
			if ( (policyRefs == null) || (policyRefs.getOwsmPolicyRefArray().length == 0) ) {
				return finalClientPolicies;
			}
			
			Definition wsdlDef;
			
			// Abstract SOAP services use the any-SOAP WSDL builder and all others the advertised
			// WSDL of the service; both receive a fresh map that nothing here reads afterwards.
			if (svcEntry.getBinding().getType() == ServiceTypeChoice.ABSTRACT_SOAP) {
				wsdlDef = RuntimeEffectiveWSDLDTD.getOwsmWsdlforAnySoap(svcRef, true, new HashMap<String, List<IPolicy>>());
			} else {
				wsdlDef = RuntimeEffectiveWSDLDTD.getOwsmAdvertisedWsdlforSvc(svcRef, true, new HashMap<String, List<IPolicy>>());
			}
		
			// Any service and it's port is fine.
			
			Collection<Service> svcQnames = wsdlDef.getAllServices().values();
			// Both loops exit after one element, so svcQname and portName are simply the first
			// entries in map iteration order.
			Iterator<Service> svcIter = svcQnames.iterator();
			QName svcQname = null;
			
			while (svcIter.hasNext()) {
				svcQname = svcIter.next().getQName();
				break;
			}
			
			String portName = null;
			
			Collection<Port> ports = wsdlDef.getService(svcQname).getPorts().values();
			Iterator<Port> portsIter = ports.iterator();
			
			while (portsIter.hasNext()) {
				portName = portsIter.next().getName();
				break;
			}
			
			// The WSDL is serialized to a string because this path uses the String overload of
			// _getClientPolicies.
			StringWriter stringWriter = new StringWriter();
			WSDLWriter wsdlWriter = WSDLFactory.newInstance().newWSDLWriter();
			wsdlWriter.writeWSDL(wsdlDef, stringWriter);
			String wsdl = stringWriter.toString();
			
			
			
			return _getClientPolicies(wsdl, svcQname, portName, filter);			
			
		} catch (NotFoundException e) {
			throw new PolicyManagementException(e);
		} catch (PolicyAdvertisementException e) {
			throw new PolicyManagementException(e);
		} catch (WSDLException e) {
			throw new PolicyManagementException(e);
		} 
		
	
	}
	
	
	/**
	 * Abstract SOAP services and services whose lightweight effective WSDL is in error return an
	 * empty list instead of failing; any other exception, cast failures included, is wrapped in
	 * PolicyManagementException.
	 */
	public Collection<PolicyInfo> getCompatibleClientPolicies(Ref svcRef, PolicyFilter filter) throws PolicyManagementException {
		List<PolicyInfo> finalClientPolicies = new ArrayList<PolicyInfo>();
		
		try {
			
			
			ServiceDefinition svcDef = (ServiceDefinition) CommonServiceRepository.getRepositoryFor(svcRef).getEntry(svcRef, true);
			
			if (svcDef.getCoreEntry().getBinding().getType() == ServiceTypeChoice.ABSTRACT_SOAP) {
				return finalClientPolicies;
			}
			
			WsdlDefinitions rawWsdl = WsdlDefinitionHelper.getWsdlDefinitions(svcRef, svcDef);
			EffectiveWSDL effWsdl = CommonServiceRepository.getLightweightEffectiveWSDL(svcRef);
			if (effWsdl.isInError()) {
				return finalClientPolicies;
			}
			
			// The cast expects a non-abstract binding to be a web-service binding; the port it
			// selects supplies the service QName and port name, and the raw WSDL is converted to a
			// WSDL4J Definition limited to that port.
			WebServiceBindingType bindingType = (WebServiceBindingType) svcDef.getCoreEntry().getBinding();
			WsdlPort port = EffectiveWSDLDTD.getPort(rawWsdl, bindingType);
			QName svcQName = port.getService().getName();
			String portName = port.getName().getLocalPart();
			Definition wsdlDef = Wsdl4JUtils.convertWseeWsdl2Wsdl4J(rawWsdl, port, false);
			
			return _getClientPolicies(wsdlDef, svcQName, portName, filter);
			
		} catch (Exception e) {
			throw new PolicyManagementException(e);
		}
	}
	
	
	
	
	public Collection<PolicyInfo> getCompatibleClientPolicies(Definition wsdl, QName serviceQName, String portName, PolicyFilter filter) throws PolicyManagementException {
		try {
			return _getClientPolicies(wsdl, serviceQName, portName, filter);
			
		} catch (Exception e) {
			throw new PolicyManagementException(e);
		}
	}
	
	
	
	
	/**
	 * The private overload adds a generated service to wsdl, so the caller's Definition is changed
	 * by this call.
	 */
	public Collection<PolicyInfo> getCompatibleClientPolicies(Definition wsdl, Binding binding, PolicyFilter filter) 
			throws PolicyManagementException {
		try {
			
			return _getClientPolicies(wsdl, binding, filter);
		} catch (Exception e) {
			throw new PolicyManagementException(e);
		}
	}
	
	
	
	
	/**
	 * Each call creates a new remote policy service under the kernel subject; this overload and
	 * the Definition one differ only in handing over WSDL text or a parsed Definition.
	 */
	private Collection<PolicyInfo> _getClientPolicies(String wsdl, QName svcQname, String portName, PolicyFilter filter) 
			throws PolicyManagementException {
		
		try {
			IPolicyService policySvc = PolicyManagerFactory.createPolicyService(PM_MODE_ENUM.remote, null, _kernelId.getSubject());
			Map<String, List<IPolicy>> clientPoliciesMap = policySvc.getCompatibleClientPolicies(wsdl, svcQname, portName);
			
			return _filterClientPolicies(clientPoliciesMap, filter);
			
		} catch (oracle.wsm.policymanager.PolicyManagerException e) {
			throw new PolicyManagementException(e);
		}
	}
	
	
	
	
	private Collection<PolicyInfo> _getClientPolicies(Definition wsdl, QName svcQname, String portName, PolicyFilter filter) 
			throws PolicyManagementException {
		
		try {
			IPolicyService policySvc = PolicyManagerFactory.createPolicyService(PM_MODE_ENUM.remote, null, _kernelId.getSubject());
			Map<String, List<IPolicy>> clientPoliciesMap = policySvc.getCompatibleClientPolicies(wsdl, svcQname, portName);
			
			return _filterClientPolicies(clientPoliciesMap, filter);
			
		} catch (oracle.wsm.policymanager.PolicyManagerException e) {
			throw new PolicyManagementException(e);
		}
		
	}
	
	
	
	
	/**
	 * Builds a service and port around a bare binding so the remote call, which takes a service
	 * QName and a port name, can check it.
	 */
	private Collection<PolicyInfo> _getClientPolicies(Definition wsdl, Binding binding, PolicyFilter filter) 
			throws PolicyManagementException {
		
		try {
			QName bindingQName = binding.getQName();
			// Picks the first free service name, e.g. binding "StockBinding" tries
			// "StockBinding_Service", then "StockBinding_Service_1", "StockBinding_Service_2" and
			// so on; the port is named after the chosen service, such as
			// "StockBinding_Service_Port".
			QName svcQName = new QName (bindingQName.getNamespaceURI(), bindingQName.getLocalPart() + "_Service");
			int i = 1;
			
			while (wsdl.getService(svcQName)!=null) {
				svcQName = new QName (bindingQName.getNamespaceURI(), bindingQName.getLocalPart() + "_Service_" + i);
				i++;
			}
			
			// The service is added to the caller's Definition and never removed, so repeated calls
			// on the same Definition keep adding services with rising suffixes.
			Service service = wsdl.createService();
			service.setQName(svcQName);
			wsdl.addService(service);
			
			Port port = wsdl.createPort();
			port.setName(service.getQName().getLocalPart() + "_Port"); 
			port.setBinding(binding);
			
			service.addPort(port);
			
			IPolicyService policySvc = PolicyManagerFactory.createPolicyService(PM_MODE_ENUM.remote, null, _kernelId.getSubject());
			Map<String, List<IPolicy>> clientPoliciesMap = policySvc.getCompatibleClientPolicies(wsdl, service.getQName(), port.getName());
			return _filterClientPolicies(clientPoliciesMap, filter);
		} catch (oracle.wsm.policymanager.PolicyManagerException e) {
			throw new PolicyManagementException(e);
		}
		
	}
	
	
	
	/**
	 * Flattens every list in the map, then keeps supported policies whose status matches the
	 * filter. Nothing is de-duplicated, so a policy listed under two service-policy keys appears
	 * twice.
	 */
	private Collection<PolicyInfo> _filterClientPolicies(Map<String, List<IPolicy>> clientPoliciesMap, PolicyFilter filter) 
			throws PolicyManagementException {
		
		List<PolicyInfo> finalClientPolicies = new ArrayList<PolicyInfo>();
		
		try {
			List<IPolicy> clientPoliciesList = new ArrayList<IPolicy>();
			Set<String> servicePolicyIds = clientPoliciesMap.keySet();
			for (String servicePolicyId : servicePolicyIds) {
				clientPoliciesList.addAll(clientPoliciesMap.get(servicePolicyId));
			}
			
			if (filter != null && filter.status != null) {
				for (IPolicy policy : clientPoliciesList) {
					if (doesStatusMatch(policy.getStatus(), filter.status) && isSupported(policy)) {
						finalClientPolicies.add(toPolicyInfo(policy));
					}
				}
			} else {
				for (IPolicy policy : clientPoliciesList) {
					if (isSupported(policy)) {
						finalClientPolicies.add(toPolicyInfo(policy));
					}
				}
			}
		} catch (oracle.wsm.policymanager.PolicyManagerException e) {
			throw new PolicyManagementException(e);
		}
		
		return finalClientPolicies;
	}
	
	
	
	
	/**
	 * Checks only the override values the credentials manager can verify; keys that are neither in
	 * CONFIG_OVERRIDES_CSFKEYS nor "keystore.recipient.alias" pass unchecked.
	 */
	public List<ValidationError> validatePolicyOverrides(Map<String, Object> policyProps) {
		List<ValidationError> vErrors = new ArrayList<ValidationError>();
		
		OWSMCredentialsManager owsmCredMngr;
		try {
			// If the credentials manager cannot start, validation stops with a single error and no
			// property is checked; the stack trace is printed only when debug is enabled.
			owsmCredMngr = OWSMCredentialsManager.getInstance();
		} catch (Throwable t) {
			if (_debug.isDebugEnabled()) {
				t.printStackTrace();
			}
			vErrors.add(new ValidationError("", OwsmAdapterLogger.owsmCredenitalsMngrInitFailedErrLoggable(t.getMessage()).getMessage()));
			return vErrors;
		}
		
		Set<String> propKeys = policyProps.keySet();
		for (String propName : propKeys) {
			// Values are cast to String; a non-string value throws inside the try and becomes an
			// override-validation error for that key without ending the loop.
			String propValue = (String) policyProps.get(propName);
			
			try {
				// CSF key names must match the set exactly, while the recipient alias key ignores
				// case.
				if (OWSMPolicyConstants.CONFIG_OVERRIDES_CSFKEYS.contains(propName)) {
					boolean isValidCSFKey = owsmCredMngr.validateCSFKey(propValue, null);
					if (!isValidCSFKey) {
						vErrors.add(new ValidationError("", OwsmAdapterLogger.invalidCSFKeyErrLoggable(propName, propValue).getMessage()));
					}
				} else if ("keystore.recipient.alias".equalsIgnoreCase(propName)) {
					boolean isValidAlias = owsmCredMngr.validateKeystoreAlias(propValue, null);
					if (!isValidAlias) {
						vErrors.add(new ValidationError("", OwsmAdapterLogger.invalidRecepientAliasErrLoggable(propValue).getMessage()));
					}
				}
				 
			} catch (Throwable t) {
				vErrors.add(new ValidationError("", OwsmAdapterLogger.overrideValidateErrLoggable(propName, t.getMessage()).getMessage()));
			}
		}
		
		return vErrors;
	}

	
	
	
	/**
	 * Runs a local support check first, then validates the remaining references remotely against
	 * one subject named after the service.
	 */
	public List<ValidationError> validatePolicyAttachment(PolicyFilter filter, Ref svcRef, Set<String> policyIDs) 
			throws PolicyManagementException {
		
		List<ValidationError> vErrors = new ArrayList<ValidationError>();
		
		// Prepare data structures
		Map<IPolicySubject, List<IPolicyReference>> owsmPolicySubjectMap = new HashMap<IPolicySubject, List<IPolicyReference>>();
		List<IPolicyReference> owsmPolicyReferences = new ArrayList<IPolicyReference>();
		
		// Null or empty IDs return no errors without contacting the policy server.
		if (policyIDs == null || policyIDs.size() <= 0) {
			return vErrors;
		}
		
		
		boolean isPolicyValid;
		for (String policyID : policyIDs) {
			try {
				// An unsupported ID becomes a validation error and is left out of the references
				// sent for remote validation; a lookup failure aborts the whole check.
				IPolicy policy = getPolicyIfSupported(policyID);
				
				isPolicyValid = (policy != null ? true : false);
				
				if (isPolicyValid) {
					owsmPolicyReferences.add(new PolicyReference(policyID));
				} else {
					vErrors.add(new ValidationError("", OwsmAdapterLogger.policyIDNotSupportedLoggable(policyID).getMessage()));
				}
			
			} catch (PolicyManagerException e) {
				throw new PolicyManagementException(e);
			}
			
		}

		// The subject type comes from filter.attachTo through toAttachTo(AttachTo), e.g. CLIENT
		// gives "binding.client" and UNKNOWN gives "generic".
		IPolicySubject polSubject = new PolicySubject(svcRef.getFullName());
		polSubject.setSubjectType(toAttachTo(filter.attachTo));
		
		owsmPolicySubjectMap.put(polSubject, owsmPolicyReferences);
		
		try {
			WsmQueryServiceWrapper querySvc = new WsmQueryServiceWrapper();
			// return value is a map of policy subject to list of validation errors. 
			// We can read and get the validation errors of a policy subject. 
            Map<IPolicySubject, List<IValidationError>> policySubjectErrorMap = 
            	        querySvc.validatePolicySubjects(owsmPolicySubjectMap);

            // Errors are read back with the same subject object used as the map key; remote errors
            // are appended after the local unsupported-ID errors.
            List<IValidationError> vErrList = policySubjectErrorMap.get(polSubject);
            
            // If everything is good, vErrList is an empty list. If there are errors, 
            // vErrList contains list of errors.
            for (IValidationError vError : vErrList) {
            	ValidationError vErr = new ValidationError(vError.getErrorCode(), vError.getErrorMessage());
            	vErrors.add(vErr);
            }
            
		} catch (PolicyManagerException e) {
			throw new PolicyManagementException(e);
		}
		
		return vErrors;
	}
	
	
	
	
	/**
	 * Combines the unfiltered lookup with SupportedPolicyFilter; each lookup in this class that
	 * hides unsupported policies goes through here.
	 */
	private IPolicy getPolicyIfSupported(String id) throws PolicyManagerException {
		IPolicy iPolicy = getPolicyUnfiltered(id);
		
		if (isSupported(iPolicy)) {
			return iPolicy;
		}
		
		return null;
	}
	
	
	private IPolicy getPolicyUnfiltered(String id) throws PolicyManagerException {
		// Creates a fresh wrapper per lookup, so each call opens its own remote query service.
		WsmQueryServiceWrapper querySvc = new WsmQueryServiceWrapper();
		return querySvc.getPolicy(id);
	}
	
	
	
	private boolean isSupported(IPolicy policy) throws PolicyManagerException {
		return SupportedPolicyFilter.isSupported(policy);
	}
	
	
	
	
	/**
	 * Compares the two enums by hand; any other native status, or null, gives false.
	 */
	private boolean doesStatusMatch(IPolicy.STATUS status, Status infoStatus) {
		if (status == IPolicy.STATUS.enabled && infoStatus == Status.ENABLED) {
			return true;
		}
		
		if (status == IPolicy.STATUS.disabled && infoStatus == Status.DISABLED) {
			return true;
		}
		
		return false;
	}

	
	
	
	/**
	 * IDs map across models as follows: PolicyInfo ID takes the native policy name, display name
	 * the native policy ID, and localized display name getDisplayName. Description, ref and
	 * content stay null, and source and WSS versions keep the defaults set in OWSMPolicyInfo.
	 */
	private PolicyInfo toPolicyInfo(IPolicy policy) {
		OWSMPolicyInfo pi = new OWSMPolicyInfo(policy);
		
		pi.id = policy.getPolicyName();
		pi.displayName = policy.getPolicyId();
		pi.localizedDisplayName = policy.getDisplayName();
		
		pi.category = toCategory(policy.getCategory());
		pi.categoryName = policy.getCategory();
		pi.attachTo = toAttachTo(policy.getAttachTo());
		
		pi.subjectCount = policy.getSubjectCount();
		pi.validAttachTos = toValidAttachTos(policy.getValidAttachToValues());
		pi.verInfo = toPolicyVersion(policy.getVersionInfo());
		
		pi.status = toStatus(policy.getStatus());
		pi.isEnbaled = policy.isEnabled();
		
		return pi;
	}
	
	
	
	
	/**
	 * Anything other than disabled, null included, reports ENABLED.
	 */
	private PolicyInfo.Status toStatus(IPolicy.STATUS status) {
		Status st = Status.ENABLED;
		if (status != null) {
			if (status == IPolicy.STATUS.enabled) {
				st = Status.ENABLED;
			} else if (status == IPolicy.STATUS.disabled) {
				st = Status.DISABLED;
			} 
		}
		
		return st;
	}
	
	
	
	private PolicyVersion toPolicyVersion(IVersionInfo versionInfo) {
		String verStr = null;
		
		if (versionInfo != null) {
			// Pads to two decimals and rounds to at most five, e.g. 2 gives "2.00" and 1.234567
			// gives "1.23457"; a null versionInfo leaves the string null, which OWSMPolicyVersion
			// shows as "N/A".
			DecimalFormat f = new DecimalFormat("0.00###"); // 1.00, 1.10, 1.20, 1.203, 1.2034
			verStr = f.format(versionInfo.getVersion());
		}
			
		return new OWSMPolicyVersion(verStr);
	}
	
	
	

	/**
	 * The HashSet collapses values that map to the same constant, e.g. ["any", "generic"] yields
	 * just {ANY}.
	 */
	private Collection<AttachTo> toValidAttachTos(List<String> validAttachToValues) {
		Collection<AttachTo> list = new HashSet<AttachTo>();
		for (String s : validAttachToValues) {
			list.add(toAttachTo(s));
		}
		
		return list;
	}
	
	
	
	/**
	 * Trimmed, case-insensitive comparison against AttachToEnum values, so " Binding.Client "
	 * gives CLIENT; "generic" folds into ANY, and null or unmatched text gives UNKNOWN.
	 */
	private AttachTo toAttachTo(String attachTo) {
		AttachTo at = AttachTo.UNKNOWN;
		if (attachTo != null) {
			if (attachTo.trim().equalsIgnoreCase(AttachToEnum.BINDING_CLIENT.value())) {
				at = AttachTo.CLIENT;
			} else if (attachTo.trim().equalsIgnoreCase(AttachToEnum.BINDING_SERVER.value())) {
				at = AttachTo.SERVER;
			} else if (attachTo.trim().equalsIgnoreCase(AttachToEnum.ANY.value())) {
				at = AttachTo.ANY;
			} else if (attachTo.trim().equalsIgnoreCase(AttachToEnum.COMPONENT.value())) {
				at = AttachTo.COMPONENT;
			} else if (attachTo.trim().equalsIgnoreCase(AttachToEnum.GENERIC.value())) {
				at = AttachTo.ANY;
			}
		}
		
		return at;
	}
	
	
	/**
	 * Null gives null, and UNKNOWN or any unlisted constant gives "generic", so a round trip of
	 * UNKNOWN ends as ANY.
	 */
	private String toAttachTo(AttachTo attachTo) {
		String at = null;
		if (attachTo != null) {
			if (attachTo == AttachTo.CLIENT) {
				at = AttachToEnum.BINDING_CLIENT.value();
			} else if (attachTo == AttachTo.SERVER) {
				at = AttachToEnum.BINDING_SERVER.value();
			} else if (attachTo == AttachTo.ANY) {
				at = AttachToEnum.ANY.value();
			} else if (attachTo == AttachTo.COMPONENT) {
				at = AttachToEnum.COMPONENT.value();
			} else {
				at = AttachToEnum.GENERIC.value();
			}
		}
		
		return at;
	}
	
	
	
	
	/**
	 * Trimmed, case-insensitive comparison against the CATEGORIES_ENUM strings; null or unmatched
	 * text gives UNKNOWN.
	 */
	private Category toCategory(String category) {
		Category cat = Category.UNKNOWN;
		if (category != null) {
			if (category.trim().equalsIgnoreCase(CATEGORIES_ENUM.management.toString())) {
				cat = Category.MANAGEMENT;
			} else if (category.trim().equalsIgnoreCase(CATEGORIES_ENUM.addressing.toString())) {
				cat = Category.ADDRESSING;
			} else if (category.trim().equalsIgnoreCase(CATEGORIES_ENUM.mtom.toString())) {
				cat = Category.MTOM;
			} else if (category.trim().equalsIgnoreCase(CATEGORIES_ENUM.wsrm.toString())) {
				cat = Category.RM;
			} else if (category.trim().equalsIgnoreCase(CATEGORIES_ENUM.security.toString())) {
				cat = Category.SECURITY;
			}
		}
		
		return cat;
	}
	
	
	
	/**
	 * UNKNOWN or null gives null, which getPolicies reads as no category.
	 */
	private String toCategory(Category category) {
		String cat = null;
		if (category != null) {
			if (category == Category.MANAGEMENT) {
				cat = CATEGORIES_ENUM.management.toString();
			} else if (category == Category.ADDRESSING) {
				cat = CATEGORIES_ENUM.addressing.toString();
			} else if (category == Category.MTOM) {
				cat = CATEGORIES_ENUM.mtom.toString();
			} else if (category == Category.RM) {
				cat = CATEGORIES_ENUM.wsrm.toString();
			} else if (category == Category.SECURITY) {
				cat = CATEGORIES_ENUM.security.toString();
			} 
		}
		
		return cat;
	}
	
	
	
	
	/**
	 * Snapshot filled by toPolicyInfo; only the locale-taking getters and getPolicyAssertions read
	 * the wrapped native policy at call time.
	 */
	static class OWSMPolicyInfo implements PolicyInfo {
		
		private IPolicy policy = null; 
		
		
		String id = null;
		String displayName = null;
		String localizedDisplayName = null;
		String description = null;
		String localizedDscription = null;
		Ref ref = null;
		PolicyInfo.Category category = null;
		String categoryName = null;
		String categoryDescription = null;
		PolicyInfo.Source source = PolicyInfo.Source.PREDEFINED;
		PolicyInfo.WSSVersion wssVersion = PolicyInfo.WSSVersion.WSS10;
		PolicyInfo.WSSPVersion wsspVersion = PolicyInfo.WSSPVersion.PROPRIETORY;
		PolicyInfo.AttachTo attachTo = null;
		PolicyContent policyContent = null;
		int subjectCount = 0;
		Collection<PolicyInfo.AttachTo> validAttachTos = new HashSet<PolicyInfo.AttachTo>();
		PolicyVersion verInfo = null;
		PolicyInfo.Status status = PolicyInfo.Status.ENABLED;
		boolean isEnbaled = true;
		
		/**
		 * A null policy is rejected here, so the delegating getters can call it without checks.
		 */
		OWSMPolicyInfo(IPolicy policy) {
			if (policy == null) {
				throw new IllegalArgumentException("Policy is null");
			}
			
			this.policy = policy;
		}
		
		
		
		public String getID() {
			return id;
		}

		
		
		
		public String getDisplayName() {
			return displayName;
		}
		

		
		public String getDisplayName(Locale locale) {
			return policy.getDisplayName(locale);
		}
		

		
		public String getDescription() {
			return description;
		}
		

		
		public String getDescription(Locale locale) {
			return policy.getDescription(locale);
		} 
		
		

		
		public Ref getRef() {
			return ref;
		}
		


		
		public Category getCategory() {
			return category;
		}
		

		
		public String getCategoryName() {
			return categoryName;
		}
		

		
		public Source getSource() {
			return source;
		}
		

		
		public WSSVersion getWSSVersion() {
			return wssVersion;
		}
		

		
		public WSSPVersion getWSSPVersion() {
			return wsspVersion;
		}
		

		
		public AttachTo getAttachTo() {
			return attachTo;
		}
		

		
		public Collection<AttachTo> getValidAttachToValues() {
			return validAttachTos;
		}
		
		
		
		
		public PolicyVersion getVersionInfo() {
			return verInfo;
		}
		

	
		public Status getStatus() {
			return status;
		}
		

		
		public boolean isEnabled() {
			return isEnbaled;
		}
		
		
		
		public int getSubjectCount() {
			return subjectCount;
		}
		
		
		
	
		public Collection<QName> getUnknownAssertions() {
			// List of assertion Qnames, other than our assertions
			return null;
		}
	
		
		/**
		 * Wraps only top-level assertions, building a new list on each call; nested ones stay
		 * reachable through getNativeAssertion.
		 */
		public Collection<IPolicyAssertion> getPolicyAssertions() {
			List<IPolicyAssertion> policyAssertions = new ArrayList<IPolicyAssertion>();
			
			List<IAssertion> assertions = policy.getAssertions();
			for (IAssertion assertion : assertions) {
				policyAssertions.add(new OWSMPolicyAssertion(assertion));
			}
			
			return policyAssertions;
		}
		
		
		
	}

	
	
	
	/**
	 * Thin view of one native assertion; its category and enforcement come from attributes of that
	 * assertion.
	 */
	static class OWSMPolicyAssertion implements IPolicyAssertion {
		
		public IAssertion _assertion;

		OWSMPolicyAssertion(IAssertion assertion) {
			if (assertion == null) {
				throw new IllegalArgumentException("Assertion can't be null");
			}
			
			_assertion = assertion;
		}
		
		
		public String getCategory() {
			// e.g. security, management
			return _assertion.getAttribute(ISimpleAssertion.categoryAttrQName);
		}

		public QName getQName() {
			return _assertion.getQName();
		}

		public boolean isEnforced() {
			// A missing attribute counts as not enforced, and " TRUE " counts as enforced after
			// trimming.
			String str = _assertion.getAttribute(ISimpleAssertion.enforcedAttrQName); 
			return str != null && str.trim().equalsIgnoreCase("true");
		}
		
		public IAssertion getNativeAssertion() {
			return _assertion;
		}
		
	}
	
	
	
	
	/**
	 * Holds serialized policy text; both accessors return it unchanged.
	 */
	static class OWSMPolicyContent implements PolicyContent {
		private String content;
		
		OWSMPolicyContent(String content) {
			this.content = content;
		}
		
		public String getContentAsString() {
			return content;
		}

		public String getContentForDislay() {
			return content;
		}
		
	}
	
	
	
	
	static class OWSMPolicyPropertySet implements PolicyPropertySet {

		/**
		 * Properties keyed by property name; a later property with the same name replaces the
		 * earlier one.
		 */
		private Map<String, PolicyProperty> list = new HashMap<String, PolicyProperty>();
		private String name;
		
		OWSMPolicyPropertySet() {}
		
		OWSMPolicyPropertySet(IPolicy policy) {
			init(policy);
		}
		
		
		// Only simple assertions carry properties.
		void init(IPolicy policy) {
			// Recurses through composite and nested assertions; other assertion kinds are skipped,
			// and a second init call adds to the existing map.
			if (policy == null) {
				return;
			}
			
			List<IAssertion> assertions = policy.getAssertions();
			if (assertions != null) {
				for (IAssertion assertion : assertions) {
					if (assertion instanceof ICompositeAssertion) {
						_init((ICompositeAssertion) assertion);
					} else if (assertion instanceof INestedAssertion) {
						_init((INestedAssertion) assertion);
					} else if (assertion instanceof ISimpleAssertion) {
						_init((ISimpleAssertion) assertion);
					}
				}
			}
		}
		
		
		
		/**
		 * Same dispatch as init one level down; recursion ends at simple assertions or null lists.
		 */
		private void _init(ICompositeAssertion compositeAssertion) {
			List<IAssertion> assertions = compositeAssertion.getAssertions();
			if (assertions != null) {
				for (IAssertion assertion : assertions) {
					if (assertion instanceof ICompositeAssertion) {
						_init((ICompositeAssertion) assertion);
					} else if (assertion instanceof INestedAssertion) {
						_init((INestedAssertion) assertion);
					} else if (assertion instanceof ISimpleAssertion) {
						_init((ISimpleAssertion) assertion);
					}
				}
			}
		}
		
		

		/**
		 * Same dispatch again for nested assertions, so composite and nested kinds can wrap each
		 * other to any depth.
		 */
		private void _init(INestedAssertion nestedAssertion) {
			List<IAssertion> assertions = nestedAssertion.getAssertions();
			if (assertions != null) {
				for (IAssertion assertion : assertions) {
					if (assertion instanceof ICompositeAssertion) {
						_init((ICompositeAssertion) assertion);
					} else if (assertion instanceof INestedAssertion) {
						_init((INestedAssertion) assertion);
					} else if (assertion instanceof ISimpleAssertion) {
						_init((ISimpleAssertion) assertion);
					}
				}
			}
		}
		
	
		
		
		/**
		 * Reads only the first config of the assertion's bindings; every simple assertion that has
		 * one overwrites name, so the set reports the config visited last.
		 */
		private void _init(ISimpleAssertion simpleAssertion) {
			
			// Every simple assertion reaching here must also be an ISimpleOracleAssertion, or a
			// ClassCastException escapes init.
			ISimpleOracleAssertion simpleOracleAssertion = (ISimpleOracleAssertion) simpleAssertion;
			IAssertionBindings assertionBindings = simpleOracleAssertion.getBindings();
			if (assertionBindings != null) {
				
				List<IConfig> configs = assertionBindings.getConfigs();
				if (configs != null) {
					IConfig config = configs.get(0);
					if (config != null) {
						this.name = config.getName();
						
						List<IProperty> properties = config.getProperties();
						if (properties != null) {
							for (IProperty property : properties) {
								// Create ALSB property
								OWSMPolicyProperty pp = new OWSMPolicyProperty();
								pp.defaultValue = property.getDefaultValue();
								pp.key = property.getName();
								pp.description = property.getDescription();
								pp.attributes = property.getAttributes();
								pp.value = property.getValue();
								// Constant-content properties become read-only and, through
								// isVisible, hidden as well.
								pp.isEditable = (property.getContentType() == IProperty.CONTENT_TYPE_ENUM.constant) ? false : true; 
								pp.type = property.getType();
								
								list.put(pp.key, pp);
							}
						}
					}
				}
			}
		}
		
		
		public Collection<PolicyProperty> getProperties() {
			return list.values();
		}
		
		public PolicyProperty getProperty(String name) {
			return list.get(name);
		}
		
		

		public String getName() {
			return name;
		}
		
	}

	
	
	
	static class OWSMPolicyProperty implements PolicyProperty {

		String key; 
		String description;
		String defaultValue;
		boolean isEditable = true;
		Map<QName, String> attributes;
		boolean hasValue;
		Object value; 
		
		String type;
		
		
		public String getKey() {
			return key;
		}
		
		public String getDescription() {
			return description;
		}
		
		/**
		 * The locale is ignored and the single description is returned.
		 */
		public String getDescription(Locale locale) {
			return description;
		}
		
		/**
		 * Derived from value on each call, so a property with a null value reports no value.
		 */
		public boolean hasValue() {
			return this.value != null;
		}
		
		public Object getValue() {
			return value;
		}
		public Object getDefaultValue() {
			return defaultValue;
		}


		public boolean isEditable() {
			return isEditable;
		}
		
		/**
		 * Visibility follows editability.
		 */
		public boolean isVisible() {
			return isEditable;
		}
		
		public Map<QName, String> getAttributes() {
			return attributes;
		}
		
		public String getType() {
			return type;
		}
		
	}
	
	
	
	
	static class OWSMPolicyVersion implements PolicyVersion {
		
		String _ver = "N/A";
		
		/**
		 * Keeps "N/A" when no version string was produced.
		 */
		OWSMPolicyVersion(String version) {
			if (version != null) {
				_ver = version;
			}
		}
		
		public String getVersion() {
			return _ver;
		}
		
	}
	
	
	
	
	/**
	 * Strings exchanged with the policy server for attach-to values; both toAttachTo converters
	 * use them.
	 */
	public enum AttachToEnum {
		BINDING_SERVER 				("binding.server"), 
		BINDING_CLIENT 				("binding.client"), 
		
		COMPONENT				    ("component"),
		
		GENERIC 		            ("generic"),
		
		ANY				 		    ("any");
		String _value = null;
		
		AttachToEnum(String val) {
			_value = val;
		}
		
		public String value() {
			return _value;
		}
	}
	
	
	
	
	/**
	 * Each instance holds its own remote query service; every method times its single call and
	 * logs "IQueryService.<method>,<millis>".
	 */
	private static class WsmQueryServiceWrapper {
		IQueryService _querySvc;
		
		private WsmQueryServiceWrapper() throws PolicyManagerException {
			// Creation can throw PolicyManagerException, so callers build the wrapper inside their
			// try blocks.
			this._querySvc = PolicyManagerFactory.createQueryService(OWSM_PM_MODE, null, null);
		}

	
		public List<IPolicy> getPolicies() throws PolicyManagerException {
			long start = new Date().getTime();
			List<IPolicy> result =  _querySvc.getPolicies(null);
			long end = new Date().getTime();
			
			_debug.debug("IQueryService.getPolicies," + (end - start));
			
			return result;
		}


		public List<IPolicy> getPoliciesByCategory(String category) throws PolicyManagerException {
			long start = new Date().getTime();
			List<IPolicy> result =  _querySvc.getPoliciesByCategory(null, category);
			long end = new Date().getTime();
			
			_debug.debug("IQueryService.getPoliciesByCategory," + (end - start));
			
			return result;
		}

	

		public List<IPolicy> getPoliciesByCategoryAndAttachTo(String category, List<String> attachToList) throws PolicyManagerException {
			long start = new Date().getTime();
			List<IPolicy> result =  _querySvc.getPoliciesByCategoryAndAttachTo(null, category, attachToList);
			long end = new Date().getTime();
			
			_debug.debug("IQueryService.getPoliciesByCategoryAndAttachTo," + (end - start));
			
			return result;
		}



		public List<IPolicy> getPoliciesByAttachTo(List<String> attachToList) throws PolicyManagerException {
			long start = new Date().getTime();
			List<IPolicy> result =  _querySvc.getPoliciesByAttachTo(null, attachToList);
			long end = new Date().getTime();
			
			_debug.debug("IQueryService.getPoliciesByAttachTo," + (end - start));
			
			return result;
		}



		public IPolicy getPolicy(String id) throws PolicyManagerException {
			long start = new Date().getTime();
			IPolicy result =  _querySvc.getPolicy(id);
			long end = new Date().getTime();
			
			_debug.debug("IQueryService.getPolicy," + (end - start));
			
			return result;
		}



		public Map<IPolicySubject, List<IValidationError>> validatePolicySubjects(
				Map<IPolicySubject, List<IPolicyReference>> owsmPolicySubjectMap) 
				throws PolicyManagerException {
			
			long start = new Date().getTime();
			Map<IPolicySubject, List<IValidationError>> result =  _querySvc.validatePolicySubjects(owsmPolicySubjectMap);
			long end = new Date().getTime();
			
			_debug.debug("IQueryService.validatePolicySubjects," + (end - start));
			
			return result;
		}
	
	}
	

	
	
	// Helper methods
	
	
	private boolean isEmpty(PolicyFilter filter) {
		// Null counts as empty; otherwise the filter is empty only when all six criteria are null.
		return (filter == null) ||
			   (filter.attachTo == null &&
				filter.category == null && 
				filter.source == null && 
				filter.status == null &&
				filter.wsspVersion == null && 
				filter.wssVersion == null);
	}
	
	
	
	/**
	 * Turns a wildcard pattern into a regex: backslashes are doubled first so the escapes added
	 * later are not doubled, then * becomes .*, ? becomes . and parentheses are escaped, e.g.
	 * "a(1)*" becomes "a\(1\).*". Other characters such as . or [ pass through and keep their
	 * regex meaning.
	 */
	private static String toJavaPattern(String pattern) {
		if (pattern == null)
			return null;
		
		pattern = pattern.replaceAll("\\\\", "\\\\\\\\");
		pattern = pattern.replaceAll("\\*", "\\.\\*");
		pattern = pattern.replaceAll("\\?", "\\.");
		pattern = pattern.replaceAll("\\(", "\\\\(");
		pattern = pattern.replaceAll("\\)", "\\\\)");
		
		return pattern;
	}
	
	

	/**
	 * Trims and turns blank strings into null; callers use it only to test the pattern and go on
	 * with the original string.
	 */
	private static String nullify(String str) {
    	if (str == null) {
    		return null;
    	}
    	
    	str = str.trim();
    	return (str.length() == 0) ? null : str;
	}
	
	
}
