/*
 * Holds what a flow exposes through its first receive activity: the process reference, partner
 * link, operation name and WSDL binding name. It also holds the service info looked up from a WSDL
 * ref when the object is built. Instances are created by the flow info type definition. The WSDL
 * getters read through that service info and return null whenever the lookup failed or no ref was
 * given.
 */
package com.bea.alsb.flow.resources.flow.info;

import com.bea.alsb.flow.FlowDebugLogger;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.service.ServiceInfo;

import javax.xml.namespace.QName;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * Flow Info
 */
public class FlowInfo {

	private static final DebugLogger LOGGER = FlowDebugLogger.getResourceLogger();

	private Ref                   ref;
	private ProcessReference      processRef;
	private PartnerLinkReference  partnerLinkRef;
	private String                operation;
	private QName                 bindingName;
	private ServiceInfo           wsdlSvcInfo;

	FlowInfo(Ref ref, ProcessReference processRef, PartnerLinkReference partnerLinkRef, Ref wsdlRef, String operation, QName bindingName) {
		this.ref = ref;
		this.processRef = processRef;
		this.partnerLinkRef = partnerLinkRef;
		// Resolved once here; a null ref or a failed lookup leaves this null for the life of the
		// object.
		this.wsdlSvcInfo = getServiceInfo(wsdlRef);
		this.operation = operation;
		this.bindingName = bindingName;
	}

	public ProcessReference getProcessReference() {
		return processRef;
	}

	public PartnerLinkReference getPartnerLinkReference() {
		return partnerLinkRef;
	}

	public String getOperation() {
		return operation;
	}

	public Ref getWsdlRef() {
		// Returns the ref held by the resolved service info rather than the ref passed to the
		// constructor, so it is null when resolution failed.
		return wsdlSvcInfo == null ? null : wsdlSvcInfo.getWsdlRef();
	}

	private static ServiceInfo getServiceInfo(Ref wsdlRef) {
		if (wsdlRef != null) {
			try {
				return CommonServiceRepository.getServiceInfo(wsdlRef);

			} catch (Exception ignore) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Error retrieving service info for " + wsdlRef, ignore);
				}
			}
		}

		return null;
	}

	public QName getBindingName() {
		return bindingName;
	}

	public WsdlDefinitions getWsdlDefinitions() {
		if (wsdlSvcInfo != null) {
			return wsdlSvcInfo.getWsdl();
		}

		return null;
	}

	public WsdlBinding getWsdlBinding() {

		// A binding needs both the WSDL and a binding name, and either one missing gives null.
		if (wsdlSvcInfo != null && bindingName != null) {

			WsdlDefinitions wsdlDefs = getWsdlDefinitions();

			if (wsdlDefs != null) {
				return wsdlDefs.getBindings().get(bindingName);
			}
		}

		return null;
	}
}
