/*
 * Summarizes a flow process into a FlowInfoBean by walking it with a visitor. Receive activities
 * provide the client WSDL and operation. Invoke activities provide the refs of the proxy services,
 * business services or flows they call, together with the operation called. newInstance creates a
 * new visitor and model for each call, so collected results never carry over between processes.
 */
package com.bea.alsb.flow.management.configuration;

import com.bea.alsb.flow.resources.config.FlowType;
import com.bea.alsb.flow.resources.config.InvokeInfoType;
import com.bea.alsb.flow.resources.config.ReceiveInfoType;
import com.bea.alsb.flow.resources.config.ServiceType;
import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.bpel.utils.model.ProcessVisitorAdapter;
import com.bea.bpel.utils.model.ProcessVisitorException;
import com.bea.bpel.utils.model.ProcessVisitorModel;
import com.bea.wli.config.Ref;

import java.util.ArrayList;
import java.util.List;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;

class FlowInfoFactory {
	
	/**
	 * Collects results while the model walks a process; the visitor and the lists it accumulates
	 * are fresh for each newInstance call.
	 */
	private static class FlowInfoVisitor extends ProcessVisitorAdapter {
		
		private List<FlowInfoBean.ServiceInfo> _svcInfos = new ArrayList<FlowInfoBean.ServiceInfo>();
		private FlowInfoBean.ClientInfo _clientInfo = null;
		
		public FlowInfoVisitor() {

		}
		
		/**
		 * Each receive that has info overwrites the previous client info, so the last such receive
		 * visited wins. Exceptions are swallowed so that one bad activity does not stop the walk.
		 */
		public void visitReceive(TReceive activity) {
			try {
				ReceiveInfoType info = Constants.getReceiveInfo(activity);
				if (info != null) {
					_clientInfo = new FlowInfoBean.ClientInfo(info.getWsdl(), activity.getOperation());
				}
			} catch (Exception ignore) {
				// ignore
			}
		}

		/**
		 * Service info takes precedence over flow info. A service with no isProxy attribute is
		 * treated as a proxy, so its ref is built as ProxyService. An activity with missing invoke
		 * info fails inside the try and is skipped.
		 */
		public boolean visitInvoke(TInvoke activity) {
			try {
				InvokeInfoType info = Constants.getInvokeInfo(activity);
				if (info.getService() != null) {
					ServiceType service = info.getService();
					boolean isProxy = service.isSetIsProxy() ? service.getIsProxy() : true;
					Ref ref = Constants.makeRef(isProxy ? "ProxyService" : "BusinessService", service.getRef());
					_svcInfos.add(new FlowInfoBean.ServiceInfo(ref, activity.getOperation()));
				} 
				else if (info.getFlow() != null) {
					FlowType flow = info.getFlow();
					Ref ref = Ref.makeRef("FLOW", Ref.getNames(flow.getRef()));
					_svcInfos.add(new FlowInfoBean.ServiceInfo(ref, activity.getOperation()));
				}
			} 
			catch (Exception ignore) {
				// ignore
			}

			return true;
		}
		
		public List<FlowInfoBean.ServiceInfo> getSvcInfos() {
			return _svcInfos;
		}

		public FlowInfoBean.ClientInfo getClientInfo() {
			return _clientInfo;
		}
	}

	private FlowInfoFactory() {

	}

	/**
	 * A ProcessVisitorException from the walk propagates to the caller. FlowConfiguration catches
	 * it and uses an empty bean instead.
	 */
	static FlowInfoBean newInstance(TProcess flow) throws ProcessVisitorException {
		FlowInfoVisitor visitor = new FlowInfoVisitor();
		ProcessVisitorModel model = new ProcessVisitorModel();
		model.acceptProcess(visitor, flow);
		FlowInfoBean infoBean = new FlowInfoBean();
		infoBean.setSvcInfo(visitor.getSvcInfos());
		infoBean.setClientInfo(visitor.getClientInfo());
		
		return infoBean;
	}
}
