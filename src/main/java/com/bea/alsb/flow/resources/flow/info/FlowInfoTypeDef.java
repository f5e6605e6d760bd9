/*
 * Computes a FlowInfo for a flow. computeData turns the derived ref back into the flow ref and
 * loads the flow's BPEL process from the flow repository. It walks the process with a visitor that
 * records the operation, partner link, WSDL ref and binding of the first receive activity and then
 * aborts the walk. The collected values, null where nothing was found, go into a new FlowInfo.
 */
package com.bea.alsb.flow.resources.flow.info;

import com.bea.alsb.flow.resources.config.ReceiveInfoType;
import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.messaging.PartnerLinkReference;
import com.bea.bpel.utils.model.ProcessVisitorAdapter;
import com.bea.bpel.utils.model.ProcessVisitorException;
import com.bea.bpel.utils.model.ProcessVisitorModel;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.cache.DefaultDerivedTypeDef;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;

/**
 * Flow Info derived DataType definition.
 */
public class FlowInfoTypeDef extends DefaultDerivedTypeDef<FlowInfo> {

	public static final String TYPE_ID = "Flow_Info";

	public FlowInfoTypeDef() {
		super(TYPE_ID, "FLOW");
	}

	public boolean isValidRef(Ref ref) {
		// Derived refs are mapped back to the flow ref so existence is checked against the flow
		// repository.
		ref = fromDerivedRef(ref);
		return FlowRepository.get().exists(ref);
	}

	@Override
	public FlowInfo computeData(Ref ref) throws NotFoundException {
		ref = fromDerivedRef(ref);

		try {
			return create(ref);

		} catch (NotFoundException nfe) {
			throw nfe;
		} catch (Exception e) {
			throw new NotFoundException(e.getMessage(), e);
		}
	}

	private FlowInfo create(Ref ref) throws Exception {

		FlowResourceData flowData = FlowRepository.get().getEntry(ref, false);
		ProcessDocument flowdoc = flowData.getFlow();

		TProcess flow = flowdoc.getProcess();
		ProcessReference processRef = new ProcessReference(ref.getFullName());
		FlowInterfaceInfoFetcher fetcher = new FlowInterfaceInfoFetcher(ref, processRef);

		return fetcher.getFlowInfo(flow);
	}

	private static class FlowInterfaceInfoFetcher extends ProcessVisitorAdapter {

		private Ref ref;
		private ProcessReference processRef;
		private PartnerLinkReference partnerLinkRef;
		private Ref wsdlRef;
		private String operation;
		private QName bindingName;

		private FlowInterfaceInfoFetcher(Ref ref, ProcessReference processRef) {
			this.ref = ref;
			this.processRef = processRef;
		}

		/**
		 * visitReceive throws ProcessVisitorException to end the walk early, so catching it here
		 * is the normal exit; if no receive is visited, the FlowInfo carries only the ref and
		 * process reference.
		 */
		private FlowInfo getFlowInfo(TProcess flow) {
			try {
				ProcessVisitorModel model = new ProcessVisitorModel();
				model.acceptProcess(this, flow);
			} catch (ProcessVisitorException pve) {
				// ignore
			}

			return new FlowInfo(ref, this.processRef, partnerLinkRef, wsdlRef, operation, bindingName);
		}

		public void visitReceive(TReceive activity) throws ProcessVisitorException {

			// Set before the try so the operation is kept even when the WSDL details cannot be
			// read.
			operation = activity.getOperation();
			if (activity.getPartnerLink() != null) {
				partnerLinkRef = new PartnerLinkReference(activity.getPartnerLink(), activity.getPartnerLink());
			}

			try {

				ReceiveInfoType receive = Constants.getReceiveInfo(activity);
				// Builds a WSDL-typed ref from the names parsed out of the receive's configured
				// WSDL ref.
				wsdlRef = Ref.makeRef("WSDL", Ref.getNames(receive.getWsdl().getRef()));
				bindingName = receive.getWsdl().getBinding();

			} catch (Exception e) {
				// Both are cleared so a failure after wsdlRef was assigned never leaves a ref
				// without its binding.
				wsdlRef = null;
				bindingName = null;
			}

			// done: stop visiting after the first receive
			throw new ProcessVisitorException();
		}
	}
}
