/*
 * Builds the compile-time metadata for a Split-Join flow from its BPEL process and its operational
 * settings. A FlowReferences visitor walks the process once, collecting partner links, imported
 * schema and WSDL refs, the receive activity's WSDL binding, and the services or flows each invoke
 * calls. Those results feed a schema type loader, a list of WSDL definitions and one partner link
 * type per partner link. Together with a step listener and the scheduler policy they form a
 * ProcessMetaDataImpl, and any failure is logged and rethrown as a CompilerException naming the
 * flow.
 */
package com.bea.alsb.flow.compiler;

import com.bea.alsb.flow.FlowDebugLogger;
import com.bea.alsb.flow.Text;
import com.bea.alsb.flow.resources.config.FlowType;
import com.bea.alsb.flow.resources.config.ImportInfoType;
import com.bea.alsb.flow.resources.config.InvokeInfoType;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.resources.config.ReceiveInfoType;
import com.bea.alsb.flow.resources.config.ServiceType;
import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.alsb.flow.resources.flow.info.FlowInfoFactory;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.utils.model.ProcessVisitorAdapter;
import com.bea.bpel.utils.model.ProcessVisitorException;
import com.bea.bpel.utils.model.ProcessVisitorModel;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.service.ServiceInfo;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfoCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlException;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TRole;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLinks;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;
import org.xmlsoap.schemas.wsdl.TDefinitions;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.wsee.wsdl.WsdlBinding;

public class ProcessMetaDataFactory {
    /**
     * Deployment logger, used only to record the cause before it is replaced by a localized
     * message.
     */
    private static final DebugLogger LOGGER = FlowDebugLogger.getDeploymentLogger();

	/**
	 * Private constructor: the class is used only through its static methods.
	 */
	private ProcessMetaDataFactory() throws CompilerException, XmlException {}


	/**
	 * Order matters: the FlowReferences visitor must run first, because the type loader and the
	 * definitions both read its WSDL ref set, which the invokes extend with the WSDLs of the
	 * services and flows they call.
	 */
	public static ProcessMetaData newInstance(Ref flowRef, FlowResourceData data) throws CompilerException, XmlException {
        TProcess flow = data.getFlow().getProcess();
        OperationsType operations = data.getEntry().getFlowEntry().getOperations();

        try {
            FlowReferences flowReferences = new FlowReferences(flow);
		    SchemaTypeLoader schemaTypeLoader = buildTypeLoader(flowRef, flowReferences.wsdlRefs, flowReferences.schemaRefs);
		    List<TDefinitions> definitions = buildDefinitions(flowReferences.wsdlRefs);
		    Map<QName, TPartnerLinkType> partnerLinkTypes = buildPartnerLinkTypes(flowReferences);
            ProcessStepListener processStepListener = ProcessStepListenerFactory.newInstance(flowRef, flow, operations);
            // A missing operations entry gives a null policy rather than an error; the listener
            // factory likewise treats null operations as tracing off.
            String policy = (operations == null) ? null : operations.getSchedulerPolicy();
            return new ProcessMetaDataImpl(definitions, partnerLinkTypes, schemaTypeLoader, policy, processStepListener);
        } catch (Exception e) {
            LOGGER.debug("unexpected error compiling the Split-Join metadata:", e);
            String msg = Text.COMPILER_UNEXPECTED_ERROR.get(Text.getLocale(), new Object[]{flowRef.getFullName()});
            throw new CompilerException(msg);
        }
    }

    /**
     * Asks the repository's schema type system factory for a type system over the flow's schema
     * and WSDL refs and returns its loader, which ProcessMetaDataImpl exposes unchanged.
     */
    private static SchemaTypeLoader buildTypeLoader(Ref ref, Set<Ref> wsdlRefs, Set<Ref> schemaRefs) throws Exception {
        SchemaTypeSystem sts = FlowRepository.get().getSTSFactory().create(ref, schemaRefs, wsdlRefs, true);
        return sts.getLoader();
    }

    private static List<TDefinitions> buildDefinitions(Set<Ref> wsdlRefs) throws Exception {
        // The set passed in is replaced by whatever the repository returns for it, before any
        // definitions are loaded.
        wsdlRefs = FlowRepository.get().getWsdlRefs(wsdlRefs);
        // Keyed by ref, so each WSDL contributes one definitions element; the list is built from
        // HashMap values, so its order is unspecified.
        Map<Ref, TDefinitions> definitions = new HashMap<Ref, TDefinitions>();

        for (Ref ref : wsdlRefs) {
            WsdlInfo info = WsdlInfoCache.getWsdlInfo(ref);
            DefinitionsDocument defs = info.getWsdl();
            definitions.put(ref, defs.getDefinitions());
        }
        return new ArrayList<TDefinitions>(definitions.values());
    }

    /**
     * Creates one partner link type for the receive's partner link, then one for each service
     * invoke and each flow invoke, looking each link up by name among the process's partner links.
     * If the visitor found no receive, receiveInfo is null and a NullPointerException is thrown
     * here, which newInstance turns into a CompilerException.
     */
    private static Map<QName, TPartnerLinkType> buildPartnerLinkTypes(FlowReferences flowReferences) throws Exception {
        Map<QName, TPartnerLinkType> pLinkTypes = new HashMap<QName, TPartnerLinkType>();
		TPartnerLink link = flowReferences.partnerLinks.get(flowReferences.receiveInfo.pLinkName);
        // The receive's binding is looked up by QName in its service WSDL's bindings, while invoke
        // bindings come straight from the service or flow info.
        WsdlBinding binding = flowReferences.receiveInfo.svcInfo.getWsdl().getBindings().get(flowReferences.receiveInfo.binding);
		buildPartnerLinkType(link, binding, pLinkTypes);

		// A later put replaces an earlier one with the same partner link type QName, so two links
		// that share one type keep only the last role built.
		for (Map.Entry<String, ServiceInfo> entry : flowReferences.svcInfos.entrySet()) {
			link = flowReferences.partnerLinks.get(entry.getKey());
			binding = entry.getValue().getWsdlBinding();
			buildPartnerLinkType(link, binding, pLinkTypes);
		}

        for (Map.Entry<String, FlowInfo> entry : flowReferences.flowInfos.entrySet()) {
            link = flowReferences.partnerLinks.get(entry.getKey());
            binding = entry.getValue().getWsdlBinding();
            buildPartnerLinkType(link, binding, pLinkTypes);
        }

        return pLinkTypes;
    }

    /**
     * Builds a fresh partner link type with a single role, named after the link's partner role if
     * that is set and otherwise its my-role, and typed with the binding's port type name. The
     * type's name is only the local part of the link's partnerLinkType QName, while the map key is
     * the full QName.
     */
    private static void buildPartnerLinkType(TPartnerLink pLink, WsdlBinding binding, Map<QName, TPartnerLinkType> pLinkTypes) throws Exception  {
        QName partnerLinkName = pLink.getPartnerLinkType();

        TPartnerLinkType pLinkType = Constants.newPartnerLinkType();
        pLinkType.setName(partnerLinkName.getLocalPart());
        TRole role = pLinkType.addNewRole();
        role.setPortType(binding.getPortType().getName());
        role.setName( pLink.isSetPartnerRole() ? pLink.getPartnerRole() : pLink.getMyRole());

        pLinkTypes.put(partnerLinkName, pLinkType);
	}
	
	/**
	 * Facts taken from the receive activity: the partner link name, the binding QName, and the
	 * service info for the WSDL that the receive names.
	 */
	private static class ReceiveInfo {
		private String pLinkName;
		private QName binding;
		private ServiceInfo svcInfo;
	}


    /**
     * Walks the process once in its constructor and keeps what it finds in these fields, which the
     * factory then reads directly; each newInstance call creates its own instance.
     */
    private static class FlowReferences extends ProcessVisitorAdapter {
        private Set<Ref> schemaRefs = new HashSet<Ref>();
        private Set<Ref> wsdlRefs   = new HashSet<Ref>();
        private Map<String, TPartnerLink> partnerLinks = new HashMap<String, TPartnerLink>();
        private ReceiveInfo receiveInfo;
        private Map<String, ServiceInfo> svcInfos = new HashMap<String, ServiceInfo>();
        private Map<String, FlowInfo> flowInfos = new HashMap<String, FlowInfo>();

        /**
         * Because the visitor runs inside the constructor, either every field is filled or an
         * exception escapes before the caller ever sees the object.
         */
        private FlowReferences(TProcess flow) throws ProcessVisitorException {
            ProcessVisitorModel model = new ProcessVisitorModel();
            model.acceptProcess(this, flow);
        }


        /**
         * Loads partner links and import refs from the process element itself.
         */
        public boolean visitProcess(TProcess process) throws ProcessVisitorException {
            loadPartnerLinks(process);
            loadImportInfo(process);
            return true;
        }

        private void loadImportInfo(TProcess process) {
		    ImportInfoType info = Constants.getImportInfo(process);
		    loadImportInfoRefs(info);
	    }

        private void loadPartnerLinks(TProcess process) {
            TPartnerLinks pLinks = process.getPartnerLinks();
            // Keyed by link name, which is how receive and invoke activities refer to them; a
            // repeated name keeps the last link.
            for (TPartnerLink pLink : pLinks.getPartnerLinkArray()) {
                String name = pLink.getName();
                partnerLinks.put(name, pLink);
            }
        }

        private void loadImportInfoRefs(ImportInfoType info) {
            // A process without import info adds no refs.
            if (info != null) {
                for (ImportInfoType.SchemaImport schema : info.getSchemaImportArray()) {
                    // Import refs are stored as strings; makeRef turns each into a typed Ref,
                    // XMLSchema here and WSDL below.
                    Ref ref = makeRef("XMLSchema", schema.getRef());
                    schemaRefs.add(ref);
                }

                for (ImportInfoType.WsdlImport wsdl : info.getWsdlImportArray()) {
                    Ref ref = makeRef("WSDL", wsdl.getRef());
                    wsdlRefs.add(ref);
                }
            }
        }

		/**
		 * Each receive overwrites receiveInfo, so with several receives only the last one visited
		 * is used for partner link types, though every receive's WSDL ref is kept.
		 */
		public void visitReceive(TReceive activity) throws ProcessVisitorException {
			ReceiveInfoType info = Constants.getReceiveInfo(activity);
			ReceiveInfoType.Wsdl wsdlInfo = info.getWsdl();
			Ref ref = makeRef("WSDL", wsdlInfo.getRef());
            setupReceiveInfo(activity, wsdlInfo, ref);
			wsdlRefs.add(ref);
		}

        private void setupReceiveInfo(TReceive activity, ReceiveInfoType.Wsdl wsdlInfo, Ref ref) throws ProcessVisitorException {
            receiveInfo = new ReceiveInfo();
            receiveInfo.pLinkName = activity.getPartnerLink();
            receiveInfo.binding = wsdlInfo.getBinding();
            receiveInfo.svcInfo = getServiceInfo(ref);
        }

        /**
         * Each invoke must name either a service or a flow; the service is checked first, and an
         * invoke with neither stops the visit with a ProcessVisitorException.
         */
        public boolean visitInvoke(TInvoke activity) throws ProcessVisitorException {
		    InvokeInfoType info = Constants.getInvokeInfo(activity);

		    if (info.getService() != null) {
			    visitInvoke(activity.getPartnerLink(), info.getService());
		    } else if (info.getFlow() != null) {
                visitInvoke(activity.getPartnerLink(), info.getFlow());
            } else {
                throw new ProcessVisitorException("Illegal State");
            }

            return true;
        }

		private void visitInvoke(String pLink, ServiceType service) throws ProcessVisitorException {
			// An unset isProxy flag counts as a proxy, so only an explicit false selects a
			// business service: unset gives type ProxyService, while false gives BusinessService.
			boolean isProxy = !service.isSetIsProxy() || service.getIsProxy();
            Ref ref = makeRef(isProxy ? "ProxyService" : "BusinessService", service.getRef());
            ServiceInfo svcInfo = getServiceInfo(ref);
		    // Keyed by partner link name, so two invokes on the same link keep the last service;
		    // the service's WSDL ref is added so that its definitions and types are compiled as
		    // well.
		    svcInfos.put(pLink,  svcInfo);
		    wsdlRefs.add(svcInfo.getWsdlRef());
	    }


        private void visitInvoke(String pLink, FlowType flow) throws ProcessVisitorException {
            Ref ref = makeRef("FLOW", flow.getRef());
            FlowInfo flowInfo = getFlowInfo(ref);
            flowInfos.put(pLink, flowInfo);
            // As with services, the called flow's WSDL joins the ref set used for the types and
            // the definitions.
            wsdlRefs.add(flowInfo.getWsdlRef());
        }


        /**
         * Wraps any repository failure in a ProcessVisitorException, keeping its message and
         * cause, so that it can pass through the visitor's signature.
         */
        private ServiceInfo getServiceInfo(Ref ref) throws ProcessVisitorException {
			try {
				return CommonServiceRepository.getServiceInfo(ref);
			} catch (Exception e) {
				throw new ProcessVisitorException(e.getMessage(), e);
			}
		}

        private FlowInfo getFlowInfo(Ref ref) throws ProcessVisitorException {
	        try {
	            return FlowInfoFactory.get(ref);
	        } catch (Exception e) {
		        throw new ProcessVisitorException(e.getMessage(), e);
	        }
        }


        /**
         * Builds a typed Ref from the stored name string by way of Ref.getNames.
         */
        private Ref makeRef(String type, String name) {
		    return Ref.makeRef(type, Ref.getNames(name));
	    }
    }
    
}
