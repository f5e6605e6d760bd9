/*
 * Checks that each BPEL invoke activity points at a target it can call: either a proxy or business
 * service, or another flow. validateEnter reads the invoke info attached to the activity and
 * requires an operation name. It then hands off to validateService or validateFlow, and a service
 * reference takes precedence when both are set. Most failures return early, so later checks run
 * only against a target that has been resolved. Every path of validateEnter returns true, even
 * after a failure.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.alsb.flow.resources.config.FlowType;
import com.bea.alsb.flow.resources.config.InvokeInfoType;
import com.bea.alsb.flow.resources.config.ServiceType;
import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.info.FlowInfo;
import com.bea.alsb.flow.resources.flow.info.FlowInfoFactory;
import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.CodecService;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.alsb.ws.codec.wsdl.IWsdlOperation;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.service.ServiceInfo;

import java.util.Set;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;

public class InvokeEndpointValidationRule extends ValidationRuleAdapter {
  public InvokeEndpointValidationRule() {
    // The rule is registered only for the invoke element name, which is why context.getElement()
    // can be cast to TInvoke in validateEnter.
    super(new QName[] {
      BPELConstants.NAME_INVOKE
    });
  }
  
  public boolean validateEnter(ValidationRuleContext context) {
    TInvoke activity = (TInvoke) context.getElement();
    InvokeInfoType info = Constants.getInvokeInfo(activity);
    // A missing invoke info is reported with the same NO_SERVICE code used below when neither a
    // service nor a flow is set.
    if (info == null) {
      fail(context, DiagnosticCodes.NO_SERVICE, new Object[] { context.getElementName() });
      
      return true;
    }
    
    String operationName = activity.getOperation();
    if (operationName == null) {
      fail(context, DiagnosticCodes.NO_OPERATION, new Object[] { context.getElementName() });
      return true;
    }
    
    // If both a service and a flow are present, only validateService runs.
    if (info.getService() == null && info.getFlow() == null) { 
      fail(context, DiagnosticCodes.NO_SERVICE, new Object[] { context.getElementName() });
    } else if (info.getService() != null) {
      validateService(activity, info.getService(), context);
    } else if (info.getFlow() != null) {
      validateFlow(activity, info.getFlow(), context);
    }
    
    return true;
  }

  private void validateService(TInvoke activity, ServiceType service,
    ValidationRuleContext context)
  {
    // An unset isProxy attribute counts as a proxy: unset gives "ProxyService", isProxy="true"
    // gives "ProxyService", and isProxy="false" gives "BusinessService".
    boolean isProxy = !service.isSetIsProxy() || service.getIsProxy();
    Ref ref = Constants.makeRef(isProxy ? "ProxyService" : "BusinessService",
      service.getRef());
    
    ServiceInfo       svcInfo       = EndpointUtils.getServiceInfo(ref);
    
    if (svcInfo == null) {
      String serviceType = isProxy ? "ProxyService" : "BusinessService";
      fail(context, DiagnosticCodes.INVOKE_INVALID_SERVICE,
        new Object[] {serviceType, service.getRef()});
      return;
    }
    
    // No WSDL definitions and no WSDL reference each report their own code with the service kind
    // and reference, then stop before any operation check.
    WsdlDefinitions definitions = svcInfo.getWsdl(); 
    if (definitions == null) {
      // invoke is supported only for WSDL based services
      String serviceType = isProxy ? "ProxyService" : "BusinessService";
      fail(context, DiagnosticCodes.INVOKE_NOT_WSDL_BASED,
        new Object[] {serviceType, service.getRef()});
      return;
    }
    
    Ref wsdlRef = svcInfo.getWsdlRef();
    if (wsdlRef == null) {
      // invoke is supported only for WSDL based services
      String serviceType = isProxy ? "ProxyService" : "BusinessService";
      fail(context, DiagnosticCodes.INVOKE_TRANSPORT_TYPED,
        new Object[] {serviceType, service.getRef()});
      return;
    }
    
    // validate operation
    String operationName = activity.getOperation();
    Set<String> svcOperations = svcInfo.getAllOperations();
    // An unknown operation is reported but does not return, so the binding and codec checks below
    // still run for the same service.
    if (!svcOperations.contains(operationName)) {
      fail(context, DiagnosticCodes.OPERATION_NOT_DEFINED,
        new Object[] { operationName, ref });
    }
    
    WsdlBinding wsdlBinding = svcInfo.getWsdlBinding();
    if (wsdlBinding == null) {
      String serviceType = isProxy ? "ProxyService" : "BusinessService";
      fail(context, DiagnosticCodes.INVOKE_NO_BINDING_ON_SERVICE,
        new Object[] { serviceType, service.getRef() });
      return;
    }
    
    // validate codec
    try {
      IWsdlBinding      binding = CodecService.get().validateService(ref);
      // validate attachments
      IWsdlOperation    op      = binding.getOperation(operationName);
      // Attachments are rejected on the input, or on the output when the operation is
      // request-response. An operation that is not in the codec binding (op is null) skips this
      // check.
      if (op != null && (op.getInput().hasAttachments() ||
        (!op.isOneWay() && op.getOutput().hasAttachments())))
      {
        String serviceType = isProxy ? "ProxyService" : "BusinessService";
        fail(context, DiagnosticCodes.INVOKE_INVALID_ATTACHMENTS,
          new Object[] {serviceType, service.getRef()});
      }
    } catch (CodecException ce) {
      // A CodecException from validateService or the operation lookup is turned into an
      // INVOKE_INVALID_CODEC diagnostic carrying its message, so it does not propagate out of the
      // rule.
      String serviceType = isProxy ? "ProxyService" : "BusinessService";
      fail(context, DiagnosticCodes.INVOKE_INVALID_CODEC,
        new Object[] {serviceType, service.getRef(), ce.getMessage()});
    }
  }
  
  private void validateFlow(TInvoke activity, FlowType flow,
    ValidationRuleContext context)
  {
    // The flow reference is rebuilt as a FLOW-typed Ref from the names parsed out of the
    // configured string, and its existence in the flow repository is checked before its info is
    // loaded.
    Ref flowRef = Ref.makeRef("FLOW", Ref.getNames(flow.getRef()));
    if (!FlowRepository.get().exists(flowRef)) {
      fail(context, DiagnosticCodes.INVOKE_FLOW_NOT_EXIST,
        new Object[]{flowRef.getFullName()});
      return;
    }
    
    FlowInfo info;
    try {
      info = FlowInfoFactory.get(flowRef);
    } catch (Exception e) {
      fail(context, DiagnosticCodes.INVOKE_FLOW_INFO_ERROR,
        new Object[] {flowRef.getFullName()});
      return;
    }
    
    if (info.getOperation() == null) {
      fail(context, DiagnosticCodes.INVOKE_FLOW_INFO_ERROR,
        new Object[] {flowRef.getFullName()});
      return;
    }
    
    String operation = info.getOperation();
    // The invoke must name the operation the target flow reports, compared case-sensitively with
    // String.equals. A mismatch reports the flow and the operation it expects.
    if (!operation.equals(activity.getOperation())) {
      fail(context, DiagnosticCodes.INVOKE_FLOW_OP_CONFLICT,
        new Object[] {flowRef.getFullName(), operation});
    }
  }
}
