/*
 * Management bean for flow resources within a configuration session: it reads, creates and updates
 * flow entry documents, their operational settings (logging and tracing flags), and summary flow
 * info. Every public operation that takes a ref first checks that the ref has type FLOW. Work
 * happens between enterSession and leaveSession, with leaveSession in a finally block. Writes
 * always rebuild resource data through FlowRepository.createEntry before passing it to the create
 * or update task. Bulk operation updates run inside a SessionedTask that merges only the non-null
 * flags into each entry's existing operations element.
 */
package com.bea.alsb.flow.management.configuration;

import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.alsb.flow.resources.flow.info.FlowOperationsEntry;
import com.bea.wli.config.Ref;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.config.task.impl.ResourceQueryTask;
import com.bea.wli.config.task.impl.SessionedTask;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.configuration.operations.OperationalSettingsQuery;
import com.bea.wli.sb.management.configuration.operations.OperationsManagementException;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;
import com.bea.wli.sb.resources.management.ResourceMBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;

public class FlowConfiguration extends ResourceMBean implements FlowConfigurationMBean {

	public FlowConfiguration(String session) {
		super("FlowConfiguration", TYPE, session);
	}
	
	public FlowEntryDocument getEntry(Ref ref) throws NotFoundException {
		// The ref is checked before the session is entered, so a null or non-FLOW ref fails
		// without touching the session.
		validateRef(ref);
		
		enterSession();
		try {
			FlowResourceData data = getEntryInternal(ref, true);
			return data.getEntry();
		}
		finally {
			leaveSession();
		}
	}

	/**
	 * A null document raises NullPointerException with a logged message before any session work.
	 * Otherwise the repository builds resource data from the document and CreateResourceTask
	 * stores it under the ref.
	 */
	public void createEntry(Ref ref, FlowEntryDocument entryDoc) throws UserException, ValidationException, CreateException {
		validateRef(ref);
		
		if (entryDoc == null) {
			throw new NullPointerException(KernelLogLogger.noFlowEntryDocumentSpecifiedLoggable().getMessage());
		}
		
		enterSession();
		try {
			FlowResourceData entry = FlowRepository.get().createEntry(entryDoc);
			CreateResourceTask.createResource(getConfigService(), ref, entry);
		}
		finally {
			leaveSession();
		}
	}

	/**
	 * Same flow as createEntry, but the rebuilt data replaces the existing resource through
	 * UpdateResourceTask.
	 */
	public void updateEntry(Ref ref, FlowEntryDocument entryDoc) throws UserException, ValidationException, UpdateException {
		validateRef(ref);
		
		if (entryDoc == null) {
			throw new NullPointerException(KernelLogLogger.noFlowEntryDocumentSpecifiedLoggable().getMessage());
		}
		
		enterSession();
		try {
			FlowResourceData entry = FlowRepository.get().createEntry(entryDoc);
			UpdateResourceTask.updateResource(getConfigService(), ref, entry);
		}
		finally {
			leaveSession();
		}
	}

	/* OPERATIONS MANAGEMENT SECTION */
	
	public void updateFlowOperation(Ref ref, OperationsType opType) throws NotFoundException, OperationsManagementException {
		// A null opType does nothing except enter and leave the session. Otherwise the entry is
		// fetched through getEntry, its whole operations element is replaced, and the result is
		// rebuilt and written back. Any failure, checked or unchecked, is rethrown wrapped in
		// OperationsManagementException.
		validateRef(ref);
		
		try {
			enterSession();
			if(opType != null){
				FlowEntryDocument entryDoc = getEntry(ref);
				entryDoc.getFlowEntry().setOperations(opType);
				FlowResourceData entry = FlowRepository.get().createEntry(entryDoc);
				UpdateResourceTask.updateResource(getConfigService(), ref, entry);
			}		
		}
		catch (ValidationException e) {
			throw new OperationsManagementException(e);
		}
		catch (UpdateException e) {
			throw new OperationsManagementException(e);
		} catch (Exception e) {
			throw new OperationsManagementException(e);
		} finally {
			leaveSession();
		}
	}

	public void updateFlowOperations(Map<Ref, ServiceOperationsEntry> opTypeEntryMap) throws NotFoundException, OperationsManagementException {
		// Refs in the map are not checked here; the task validates each one as it reaches it.
		if (opTypeEntryMap == null) {
			throw new NullPointerException(KernelLogLogger.noOperationTypeMapSpecifiedLoggable().getMessage());
		}

		try {
			enterSession();

			UpdateFlowOperationsTask task = new UpdateFlowOperationsTask(opTypeEntryMap);
			// The task runs against this bean's config service and session; every exception it
			// throws is wrapped in OperationsManagementException.
			task.doExecute(getConfigService(), getSession(), false);
		}
		catch (ValidationException e) {
			throw new OperationsManagementException(e);
		}
		catch (UpdateException e) {
			throw new OperationsManagementException(e);
		} catch (Exception e) {
			throw new OperationsManagementException(e);
		} finally {
			leaveSession();
		}
	}

	public ServiceOperationsEntry getFlowOperation(Ref ref) throws OperationsManagementException {
		// A missing resource surfaces as OperationsManagementException rather than
		// NotFoundException.
		validateRef(ref);
		
		try {
			enterSession();
		
			try {
				return constructOperationEntry(ref);
			}
			catch (NotFoundException e) {
				throw new OperationsManagementException(e);
			}
		}
		finally {
			leaveSession();
		}
	}

	public Map<Ref, ServiceOperationsEntry> getFlowOperations(OperationalSettingsQuery query) throws OperationsManagementException {
		// The query is turned into a FLOW resource search, and an entry is built for each matching
		// ref. If any single ref is not found, the whole call fails and no partial map is
		// returned.
		if (query == null) {
			throw new NullPointerException(KernelLogLogger.noOperationSettingsQuerySpecifiedLoggable().getMessage());
		}
		
		try {
			enterSession();
			
			Set<Ref> refs = executeQuery(query);
			Map<Ref, ServiceOperationsEntry> opEntries = new HashMap<Ref, ServiceOperationsEntry>();
			
			try {
				for (Ref ref : refs) {
					opEntries.put(ref, constructOperationEntry(ref));
				}

				return opEntries;
			} catch (NotFoundException e) {
				throw new OperationsManagementException(e);
			}
		}
		finally {
			leaveSession();
		}
	}

	public FlowInfoBean getFlowInfo(Ref ref) throws NotFoundException {
		// If the process document cannot be read or visited, an empty FlowInfoBean is used
		// instead. The stored operations element is still attached either way and may be null.
		validateRef(ref);
		
		enterSession();
		try {
			FlowResourceData data = getEntryInternal(ref, true);
			FlowInfoBean info;
			
			try {
				final ProcessDocument flowDoc = data.getFlow();
				info = FlowInfoFactory.newInstance(flowDoc.getProcess());
			}
			catch (Exception e) {
				info = new FlowInfoBean();
			}
			info.setOperations(data.getEntry().getFlowEntry().getOperations());
			return info;
		}
		finally {
			leaveSession();
		}
	}
	
	/**
	 * Works on a document that is not yet stored, so no ref is checked and no session is entered.
	 * The operations come from the resource data wrapper rather than from the entry element.
	 */
	public FlowInfoBean getFlowInfo(FlowEntryDocument entryDoc) {
		FlowResourceData data = new FlowResourceData(entryDoc);
		FlowInfoBean info;
		
		try {
			final ProcessDocument flowDoc = data.getFlow();
			info = FlowInfoFactory.newInstance(flowDoc.getProcess());
		}
		catch (Exception e) {
			info = new FlowInfoBean();
		}
		
		info.setOperations(data.getOperations());
		return info;
	}
	
	/* PRIVATE API SECTION */
	
	private FlowResourceData getEntryInternal(Ref ref, boolean copy) throws NotFoundException {
		// This enters the session again even when the caller already has. Each enter is matched by
		// a leave in a finally block, so nested pairs stay balanced.
		enterSession();
		try {
			return FlowRepository.get().getEntry(ref, copy);
		}
		finally {
			leaveSession();
		}
	}

	/**
	 * Lets subclasses register under their own bean name and type instead of FlowConfiguration and
	 * TYPE.
	 */
	protected FlowConfiguration(String name, String type, String session) {
		super(name, type, session);
	}

	private Set<Ref> executeQuery(OperationalSettingsQuery query) {
		// The search always targets FLOW resources, and null criteria are left out. For example, a
		// query with only tracingEnabled TRUE becomes a FLOW search with the single key
		// tracing-enabled set to true.
		ResourceQuery rq = new ResourceQuery("FLOW");

		if (query.getLocalName() != null) {
			rq.setLocalName(query.getLocalName());
		}

		if (query.getPath() != null) {
			rq.setPath(query.getPath());
		}

		addOptionalKeySearch(rq, "logging-enabled", query.getLoggingEnabled());
		addOptionalKeySearch(rq, "tracing-enabled", query.getTracingEnabled());

		return ResourceQueryTask.resourceQuery(getConfigService(), getSession(), true, rq);
	}

	private void addOptionalKeySearch(ResourceQuery rq, String keyName, Boolean keyValue) {
		// A null value means the key is not filtered on at all, which is different from matching
		// false.
		if (keyValue != null) {
			rq.addKeySearch(keyName, keyValue);
		}
	}

	private ServiceOperationsEntry constructOperationEntry(Ref ref) throws NotFoundException {
		// When the entry has no operations element, an empty one is added to the fetched document,
		// so the returned settings show unset flags. The converter then reports the log level as
		// DEBUG.
		FlowResourceData data = getEntryInternal(ref, true);
		OperationsType opType = data.getEntry().getFlowEntry().getOperations();
		
		if(opType == null) {
			opType = data.getEntry().getFlowEntry().addNewOperations();
		}
		
		FlowOperationsEntry entry = new FlowOperationsEntry(opType);
		return FlowOperationsEntryConverter.toServiceOperationsEntry(entry);
	}

	/**
	 * Session task that applies a map of operational settings to many flow resources. Its
	 * description marks every key ref as an UPDATE target.
	 */
	private static class UpdateFlowOperationsTask extends SessionedTask {

		private final Map<Ref, ServiceOperationsEntry> refVsOperations;

		private UpdateFlowOperationsTask(Map<Ref, ServiceOperationsEntry> opEntryMap) {
			// The map's keys are copied into a Serializable array for the task description, so
			// each Ref key must be Serializable.
			super(false, new TaskDescription(TaskDescription.Type.UPDATE, opEntryMap.keySet().toArray(new Serializable[0])));
			this.refVsOperations = opEntryMap;
		}

		/**
		 * Refs are processed one at a time. A non-FLOW or null ref throws and stops the loop at
		 * that point. For each valid ref, the current data is read from the config context, an
		 * operations element is ensured, and the flags are merged. The data is then rebuilt
		 * through the repository and written with UpdateResourceTask.
		 */
		protected Object _execute() throws Exception {
			Set<Ref> refs = refVsOperations.keySet();
			for (Ref ref : refs) {
				validateRef(ref);
				
				final FlowOperationsEntry operations = FlowOperationsEntryConverter.toFlowOperationsEntry(refVsOperations.get(ref));
				final FlowEntryDocument entryDoc = ((FlowResourceData) getConfigService().getConfigContext().getResourceData(ref, true)).getEntry();
				
				OperationsType opType = entryDoc.getFlowEntry().getOperations();
				if(opType == null) {
					opType = entryDoc.getFlowEntry().addNewOperations();
				}
				
				// Only the logging and tracing flags are merged here, and each setter leaves the
				// stored value unchanged when the incoming flag is null.
				setLogging(opType, operations);
				setTracing(opType, operations);
				
				entryDoc.getFlowEntry().setOperations(opType);
				
				FlowResourceData entry = FlowRepository.get().createEntry(entryDoc);
				UpdateResourceTask.updateResource(this.getConfigService(), ref, entry);
			}
			return null;
		}
	}

	/**
	 * The existing logging element is reused when present; otherwise one is added. For example,
	 * incoming logging TRUE on an entry with no logging element creates one with isEnabled true.
	 */
	private static void setLogging(OperationsType opType, FlowOperationsEntry operations) {
		if (operations.isLoggingEnabled() == null) {
			return;
		}
		
		OperationsType.Logging logging;
		
		if(opType.isSetLogging() && opType.getLogging() != null) {
			logging = opType.getLogging();
		}
		else {
			logging = opType.addNewLogging();
		}
		
		logging.setIsEnabled(operations.isLoggingEnabled());
	}
	
	private static void setTracing(OperationsType opType, FlowOperationsEntry operations) {
		// A null flag keeps the entry's current tracing setting.
		if (operations.isTracingEnabled() == null) {
			return;
		}
		opType.setTracingEnabled(operations.isTracingEnabled());
	}

	private static void validateRef(Ref ref) {
		// A null ref raises NullPointerException. A ref of any other type, for example
		// ProxyService, raises IllegalArgumentException naming both FLOW and the actual type.
		if (ref == null) {
			throw new NullPointerException(KernelLogLogger.noRefSpecifiedLoggable().getMessage());
		}

		final String typeId = ref.getTypeId();
		if (!"FLOW".equals(typeId)) {
			throw new IllegalArgumentException(KernelLogLogger.invalidRefLoggable("FLOW", typeId).getMessage());
		}
	}

}
