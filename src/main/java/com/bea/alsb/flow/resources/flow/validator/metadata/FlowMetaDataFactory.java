/*
 * Builds the BPEL ProcessMetaData for one flow. It first walks the process with a
 * ProcessVisitorModel, then assembles a schema type loader, WSDL definitions and partner link
 * types from what the walk gathered. The visitor callbacks fill shared state: partner links by
 * name, schema and WSDL refs from the process import info, the interface service of a receive, and
 * the services or flows invoked per partner link name. Problems found while assembling are added
 * as cannot-commit diagnostics to the caller's Diagnostics, not thrown. Each instance is used once
 * through create, which wraps the results in FlowMetaDataImpl.
 */
package com.bea.alsb.flow.resources.flow.validator.metadata;

import com.bea.alsb.flow.FlowDebugLogger;
import com.bea.alsb.flow.resources.config.FlowType;
import com.bea.alsb.flow.resources.config.ImportInfoType;
import com.bea.alsb.flow.resources.config.InvokeInfoType;
import com.bea.alsb.flow.resources.config.ReceiveInfoType;
import com.bea.alsb.flow.resources.config.ServiceType;
import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.alsb.flow.resources.flow.info.FlowInfoFactory;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.utils.model.ProcessVisitorAdapter;
import com.bea.bpel.utils.model.ProcessVisitorException;
import com.bea.bpel.utils.model.ProcessVisitorModel;
import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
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
import org.apache.xmlbeans.XmlBeans;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TRole;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLinks;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;
import org.xmlsoap.schemas.wsdl.TDefinitions;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

import weblogic.diagnostics.debug.DebugLogger;
import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;

public class FlowMetaDataFactory extends ProcessVisitorAdapter
{
	/**
	 * The constructor is private, so create is the only entry point; compile must run before the
	 * getters, which return null until it has.
	 */
	public static ProcessMetaData create(Ref flowRef, TProcess flow, Diagnostics diags, DiagnosticContext context)
	{
		FlowMetaDataFactory factory = new FlowMetaDataFactory(flowRef, flow, diags, context);
		
		factory.compile();
		
		return new FlowMetaDataImpl(factory.getDefinitions(), 
				factory.getPartnerLinkTypes(), factory.getSchemaTypeLoader());
	}
	
    public static final DebugLogger LOGGER = 
        FlowDebugLogger.getResourceLogger();

	private Ref _flowRef;
	private TProcess _flow;

	private Diagnostics _diags;
	private DiagnosticContext _context;

	/**
	 * Refs gathered during the walk; both sets go to the schema type system factory, and the WSDL
	 * set also drives which definitions are loaded.
	 */
	private Set<Ref> _schemaRefs;
	private Set<Ref> _wsdlRefs;

	private Map<String, TPartnerLink> _pLinks;
	/**
	 * Set by visitReceive; stays null when no receive carries a usable WSDL binding, and then no
	 * interface partner link type is built.
	 */
	private ReceiveInfo _ifcSvcInfo;
	/**
	 * Keyed by partner link name; only services and flows whose info has a WSDL ref are stored,
	 * and a later invoke on the same partner link replaces an earlier one.
	 */
	private Map<String, ServiceInfo> _svcInfos; 
	private Map<String, FlowInfo> _flowInfos; 

	private List<TDefinitions> _definitions;
	private SchemaTypeLoader _schemaTypeLoader;
	private Map<QName, TPartnerLinkType> _partnerLinkTypes;
	
	/**
	 * Port type QNames seen more than once across the loaded WSDLs; filled by validateDuplicates
	 * and read by buildPartnerLinkType, so definitions must be built before partner link types.
	 */
	private Set<QName> _dupPortTypes;

	private FlowMetaDataFactory(Ref flowRef, TProcess flow, Diagnostics diags, DiagnosticContext context)
	{
		_flowRef = flowRef;
		_flow = flow;
		
		_diags = diags;
		_context = context;
	}
	
	private void compile()
	{
		// Resets all collected state so the visitor callbacks start from empty collections.
		init();
		
		ProcessVisitorModel model = new ProcessVisitorModel();
		
		try
		{
			model.acceptProcess(this, _flow);
		}
		catch(ProcessVisitorException e)
		{
			// The visitor exception is checked; it is rethrown unchecked, keeping its message and
			// cause.
			throw new RuntimeException(e.getMessage(), e);
		}
		
		// Order matters: buildDefinitions fills _dupPortTypes, which buildPartnerLinkTypes reads
		// to skip bindings on duplicated port types.
		_schemaTypeLoader = buildTypeLoader();
		_definitions = buildDefinitions();
		_partnerLinkTypes = buildPartnerLinkTypes();
	}
	
	private void init()
	{
		_schemaRefs = new HashSet<Ref>();
		_wsdlRefs = new HashSet<Ref>();
	
		_pLinks = new HashMap<String, TPartnerLink>();
		_ifcSvcInfo = null;
		_svcInfos = new HashMap<String, ServiceInfo>();
		_flowInfos = new HashMap<String, FlowInfo>();

		_dupPortTypes = new HashSet<QName>();
	}
	
	public List<TDefinitions> getDefinitions()
	{
		return _definitions;
	}
	
	public SchemaTypeLoader getSchemaTypeLoader()
	{
		return _schemaTypeLoader;
	}
	
	public Map<QName, TPartnerLinkType> getPartnerLinkTypes()
	{
		return _partnerLinkTypes;
	}

	// ###########################################################################
	// ProcessVisitorAdapter implementation
	// ###########################################################################

	public boolean visitProcess(TProcess process) throws ProcessVisitorException
	{
		if(process.isSetPartnerLinks())
		{
			TPartnerLinks pLinks = process.getPartnerLinks();
			
			for(TPartnerLink pLink : pLinks.getPartnerLinkArray())
			{
				String name = pLink.getName();
				_pLinks.put(name, pLink);
			}
		}
		
		// When the import info is null, getImportInfoRefs adds nothing.
		ImportInfoType info = Constants.getImportInfo(process);
		getImportInfoRefs(info);
		
		return true;
	}
	
	private void getImportInfoRefs(ImportInfoType info)
	{
		if(info != null)
		{
			// Refs that fail to parse come back null from makeRef and are dropped without a
			// diagnostic.
			for(ImportInfoType.SchemaImport schema : info.getSchemaImportArray())
			{
				Ref ref = makeRef("XMLSchema", schema.getRef());
				
				if(ref != null)
				{
					_schemaRefs.add(ref);
				}
			}
			
			for(ImportInfoType.WsdlImport wsdl : info.getWsdlImportArray())
			{
				Ref ref = makeRef("WSDL", wsdl.getRef());
				
				if(ref != null)
				{
					_wsdlRefs.add(ref);
				}
			}
		}
	}
	
	public void visitReceive(TReceive activity) throws ProcessVisitorException
	{
		// If the receive info, partner link name, WSDL element, binding or ref is missing, or the
		// service lookup fails, the receive is ignored and no diagnostic is added.
		ReceiveInfoType info = Constants.getReceiveInfo(activity);
		
		if(info == null) return;

		String pLinkName = activity.getPartnerLink();
		
		if(pLinkName == null) return;

		if(!info.isSetWsdl()) return;

		ReceiveInfoType.Wsdl wsdlInfo = info.getWsdl();
		
		if(wsdlInfo == null) return;
		
		QName binding = wsdlInfo.getBinding();
		
		if(binding == null) return; 
		
		String refName = wsdlInfo.getRef();
		
		if(refName == null) return; 

		Ref ref = makeRef("WSDL", refName);
		ServiceInfo svcInfo = getServiceInfo(ref);
				
		if(svcInfo == null) return; 
	
		// Each qualifying receive replaces the previous one, so only the last one visited defines
		// the interface partner link type.
		_ifcSvcInfo = new ReceiveInfo();
		
		_ifcSvcInfo._pLinkName = pLinkName;
		_ifcSvcInfo._binding = binding;
		_ifcSvcInfo._svcInfo = svcInfo;
		
		_wsdlRefs.add(ref);
	}
	
	public boolean visitInvoke(TInvoke activity) throws ProcessVisitorException
	{
		String partnerLinkName = activity.getPartnerLink();
		
		if(partnerLinkName == null)
		{
			return true;
		}
		
		InvokeInfoType info = Constants.getInvokeInfo(activity);
		
		if(info != null)
		{
			// A service entry takes precedence; the flow entry is used only when no service is
			// set.
			if(info.getService() != null)
			{
				visitInvoke(partnerLinkName, info.getService());
			}
			else if(info.getFlow() != null)
			{
				visitInvoke(partnerLinkName, info.getFlow());
			}
		}
		
		return true;
	}
	
	private void visitInvoke(String pLink, ServiceType service) throws ProcessVisitorException
	{
		// An unset isProxy flag counts as a proxy, so only an explicit false selects a business
		// service.
		boolean isProxy = !service.isSetIsProxy() || service.getIsProxy();
		Ref ref = makeRef((isProxy ? "ProxyService" : "BusinessService"), service.getRef());
		ServiceInfo svcInfo = getServiceInfo(ref);
		
		if(svcInfo == null) return;
		
		// A service without a WSDL ref gives no binding for a partner link type, so it is left out
		// of both the map and the WSDL refs.
		if(svcInfo.getWsdlRef() != null)
		{
			_svcInfos.put(pLink, svcInfo);
			
			_wsdlRefs.add(svcInfo.getWsdlRef());
		}
	}

	private void visitInvoke(String pLink, FlowType flow) throws ProcessVisitorException
	{
		Ref ref = makeRef("FLOW", flow.getRef());
		FlowInfo flowInfo = getFlowInfo(ref);
		
		if(flowInfo == null) return;
		
		if(flowInfo.getWsdlRef() != null)
		{
			_flowInfos.put(pLink, flowInfo);
			
			_wsdlRefs.add(flowInfo.getWsdlRef());
		}
	}

	/**
	 * A missing resource and any runtime failure in the lookup both yield null, which callers
	 * treat as "skip this activity".
	 */
	private ServiceInfo getServiceInfo(Ref ref) throws ProcessVisitorException
	{
		if(ref == null) return null;
		
		try
		{
			return CommonServiceRepository.getServiceInfo(ref);
		}
		catch(NotFoundException ex)
		{
			return null;
		}
		catch(RuntimeException ex)
		{
			return null;
		}
	}

	/**
	 * Same null-on-failure contract as getServiceInfo, applied to flow resources.
	 */
	private FlowInfo getFlowInfo(Ref ref) throws ProcessVisitorException
	{
		if(ref == null) return null;
		
		try
		{
			return FlowInfoFactory.get(ref);
		}
		catch(NotFoundException ex)
		{
			return null;
		}
		catch(RuntimeException ex)
		{
			return null;
		}
	}

	private SchemaTypeLoader buildTypeLoader()
	{
		try
		{
			// Builds one schema type system from the flow's own ref plus every collected schema
			// and WSDL ref.
			SchemaTypeSystem sts = FlowRepository.get().getSTSFactory().create(_flowRef, _schemaRefs, _wsdlRefs, false);
			
			return sts.getLoader();
		}
		catch(Throwable t)
		{
			String msg = Constants.VALIDATOR_MD_SCHEMA_TYPE_LOADER.get(_context.getLocale(), new Object[] { t.getMessage() });
			Diagnostic diag = Diagnostic.mkCannotCommit(-1, null, msg, new Exception(t.getMessage(), t));
			_diags.add(diag);
			
			LOGGER.debug(msg, t);
		}
		
		// On failure the built-in XmlBeans type system is returned, so later steps still get a
		// non-null loader, but types from the imported schemas will not resolve.
		return XmlBeans.getBuiltinTypeSystem();
	}

	private List<TDefinitions> buildDefinitions()
	{
		Set<Ref> wsdlRefs;
		
		try
		{
			// The collected WSDL refs pass through the repository first, and the set it returns is
			// what gets loaded; a failure here aborts compile unchecked.
			wsdlRefs = FlowRepository.get().getWsdlRefs(_wsdlRefs);
		}
		catch(Exception e)
		{
			throw new RuntimeException(e.getMessage(), e);
		}
		
		Map<Ref,TDefinitions> definitions = new HashMap<Ref,TDefinitions>();
		
		for(Ref ref : wsdlRefs)
		{
			try
			{
				// A WSDL that cannot be loaded or read is skipped with no diagnostic, so its
				// messages and port types are absent from the metadata.
				WsdlInfo info = WsdlInfoCache.getWsdlInfo(ref);
				DefinitionsDocument defs = info.getWsdl();
				definitions.put(ref, defs.getDefinitions());
			}
			catch(Throwable ignore)
			{
			}
		}
		
		// Duplicates are reported, but every loaded definition is still returned.
		validateDuplicates(definitions);
		
		return new ArrayList<TDefinitions>(definitions.values());
	}
	
	private void validateDuplicates(Map<Ref,TDefinitions> definitions)
	{
		// Names are qualified with each definition's own target namespace. A message Req in
		// namespaces a and b gives two distinct names, while Req in namespace a in two WSDLs fails
		// the second add and yields one diagnostic.
		Set<QName> messages = new HashSet<QName>();
		Set<QName> portTypes = new HashSet<QName>();
		
		for(Map.Entry<Ref,TDefinitions> entry : definitions.entrySet())
		{
			String tns = entry.getValue().getTargetNamespace();
		
			for(TMessage message : entry.getValue().getMessageArray())
			{
				QName name = new QName(tns, message.getName());
				
				if(!messages.add(name))
				{
					String msg = Constants.VALIDATOR_MD_DUPLICATE_MESSAGE.get(_context.getLocale(), new Object[] { name });
					Diagnostic diag = Diagnostic.mkCannotCommit(-1, null, msg, null);
					_diags.add(diag);				
				}
			}
			
			for(TPortType portType : entry.getValue().getPortTypeArray())
			{
				QName name = new QName(tns, portType.getName());
				
				if(!portTypes.add(name))
				{
					// Unlike a duplicated message, a duplicated port type is also remembered, so
					// buildPartnerLinkType skips every binding to that QName, whichever copy it
					// came from.
					_dupPortTypes.add(name);
					
					String msg = Constants.VALIDATOR_MD_DUPLICATE_PORTTYPE.get(_context.getLocale(), new Object[] { name });
					Diagnostic diag = Diagnostic.mkCannotCommit(-1, null, msg, null);
					_diags.add(diag);				
				}
			}			
		}	
	}

	private Map<QName, TPartnerLinkType> buildPartnerLinkTypes()
	{
		// Partner link type names produced more than once are collected in duplicates and removed
		// from the result at the end.
		Map<QName, TPartnerLinkType> pLinkTypes = new HashMap<QName, TPartnerLinkType>();
		Set<QName> duplicates = new HashSet<QName>();

		// Partner link types come from three sources in turn: the receive interface binding, then
		// invoked services, then invoked flows.
		if(_ifcSvcInfo != null)
		{
			TPartnerLink link = _pLinks.get(_ifcSvcInfo._pLinkName);
			WsdlDefinitions wsdl = _ifcSvcInfo._svcInfo.getWsdl();
			// The binding is looked up by the QName recorded on the receive; if the WSDL has no
			// such binding, nothing is built for the interface.
			WsdlBinding binding = wsdl.getBindings().get(_ifcSvcInfo._binding);
			
			if(binding != null)
			{
				buildPartnerLinkType(link, binding, pLinkTypes, duplicates);
			}
		}
		
		for(Map.Entry<String,ServiceInfo> entry : _svcInfos.entrySet())
		{
			TPartnerLink link = _pLinks.get(entry.getKey());
			WsdlBinding binding = entry.getValue().getWsdlBinding();
			
			if(binding != null)
			{
				buildPartnerLinkType(link, binding, pLinkTypes, duplicates);
			}
		}

		for(Map.Entry<String,FlowInfo> entry : _flowInfos.entrySet())
		{
			TPartnerLink link = _pLinks.get(entry.getKey());
			WsdlBinding binding = entry.getValue().getWsdlBinding();
			
			if(binding != null)
			{
				buildPartnerLinkType(link, binding, pLinkTypes, duplicates);
			}
		}
		
		// Removing by key drops every entry of a duplicated name, including the first one stored.
		// Example: two invokes whose partner links both name type ns:T; the first is put, the
		// second adds a diagnostic and records ns:T, and here ns:T is removed, so neither
		// survives.
		pLinkTypes.keySet().removeAll(duplicates);
		
		return pLinkTypes;
	}
	
	private void buildPartnerLinkType(TPartnerLink pLink, WsdlBinding binding, Map<QName, TPartnerLinkType> pLinkTypes, Set<QName> duplicates)
	{
		QName portTypeName = binding.getPortType().getName();
		
		if(_dupPortTypes.contains(portTypeName))
		{
			return;
		}			
		
		if(pLink == null) return;
		
		if(pLink.getPartnerLinkType() == null) return;
		
		// A partner link must set exactly one of myRole and partnerRole; with both or neither set
		// no type is built, because only one role is generated below.
		if(pLink.isSetMyRole() == pLink.isSetPartnerRole()) return;
		
		TPartnerLinkType pLinkType = Constants.newPartnerLinkType();
		
		// partner link type as part of PartnerLinkType is identified by name
		// only, hence the tns is ignored from QName while creating this object
		
		QName partnerLinkName = pLink.getPartnerLinkType();
		pLinkType.setName(partnerLinkName.getLocalPart());
		
		// The single role is bound to the binding's port type and named by the partner role when
		// set, otherwise by my role.
		TRole role = pLinkType.addNewRole();
		
		role.setPortType(portTypeName);
		role.setName(pLink.isSetPartnerRole() ? pLink.getPartnerRole() : pLink.getMyRole());

		// The map is keyed by the full QName even though the built type carries only the local
		// part; each further occurrence of a name adds another diagnostic.
		if(pLinkTypes.containsKey(partnerLinkName))
		{
			String msg = Constants.VALIDATOR_MD_DUPLICATE_PARTNERLINKTYPE.get(_context.getLocale(), new Object[] { partnerLinkName });
			Diagnostic diag = Diagnostic.mkCannotCommit(-1, null, msg, null);
			_diags.add(diag);
			
			duplicates.add(partnerLinkName);
		}
		else
		{
			pLinkTypes.put(partnerLinkName, pLinkType);
		}
	}

	// ###########################################################################
	// Utilities
	// ###########################################################################

	private Ref makeRef(String type, String name)
	{
		try
		{
			// Any failure yields null, and callers treat a null ref as absent rather than as an
			// error.
			return Ref.makeRef(type, Ref.getNames(name));
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	// ###########################################################################
	// Inner classes
	// ###########################################################################
	
	private static class ReceiveInfo
	{
		/**
		 * Partner link name, binding QName and service info of the receive chosen by visitReceive;
		 * read in buildPartnerLinkTypes.
		 */
		private String _pLinkName; 
		private QName _binding; 
		private ServiceInfo _svcInfo; 
	}
}
