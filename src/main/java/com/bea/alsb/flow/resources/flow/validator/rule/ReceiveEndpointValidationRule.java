/*
 * Checks that each receive activity is bound to a WSDL binding the codec layer accepts. It reads
 * the receive info attached to the activity and requires a WSDL reference and a binding name. It
 * then resolves the WSDL through EndpointUtils and looks the binding up among the WSDL's bindings.
 * Finally it runs codec validation and rejects attachments. Each failure before the codec step
 * returns at once.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.alsb.flow.resources.config.ReceiveInfoType;
import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.alsb.ws.codec.CodecException;
import com.bea.alsb.ws.codec.CodecService;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;
import com.bea.alsb.ws.codec.wsdl.IWsdlOperation;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.service.ServiceInfo;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlDefinitions;

public class ReceiveEndpointValidationRule extends ValidationRuleAdapter {
  public ReceiveEndpointValidationRule() {
    super(new QName[] {
      BPELConstants.NAME_RECEIVE
    });
  }
  
  public boolean validateEnter(ValidationRuleContext context) {
    TReceive receive = (TReceive) context.getElement();
    ReceiveInfoType info = Constants.getReceiveInfo(receive);
    ReceiveInfoType.Wsdl wsdl;
    
    // The assignment inside the condition sets wsdl only when info is non-null, and either missing
    // piece gives RECEIVE_MISSING_INFO.
    if (info == null ||
      (wsdl = info.getWsdl()) == null)
    {
      fail(context, DiagnosticCodes.RECEIVE_MISSING_INFO,
        new Object[] { context.getElementName() });
      return true;
    }
    
    String  ref         = wsdl.getRef();
    QName   bindingQName = wsdl.getBinding();
    if (bindingQName == null) {
      fail(context, DiagnosticCodes.RECEIVE_MISSING_BINDING, new Object[0]);
      return true;
    }
    
    // validate that the WSDL exists
    Ref       wsdlRef     = Constants.makeRef("WSDL", ref);
    ServiceInfo svcInfo = EndpointUtils.getServiceInfo(wsdlRef);
    if (svcInfo == null) {
      fail(context, DiagnosticCodes.RECEIVE_INVALID_WSDL, new Object[] { wsdlRef.getFullName() });
      return true;
    }
    WsdlDefinitions wsdlDefinitions = svcInfo.getWsdl();
    // The binding must be one of the bindings declared in that WSDL, matched by QName.
    WsdlBinding     wsdlBinding     = wsdlDefinitions.getBindings().get(bindingQName);
    
    if (wsdlBinding == null) {
      fail(context, DiagnosticCodes.RECEIVE_INVALID_BINDING,
        new Object[] { bindingQName, ref});
      return true;
    }
    
    try {
      // Codec failures are reported with the exception message instead of being thrown.
      IWsdlBinding  binding = CodecService.get().validateWsdl(wsdlRef, bindingQName);

      // validate attachments
      IWsdlOperation op    = binding.getOperation(receive.getOperation());
      // The same attachment rule as for invoke applies: input attachments, or output attachments
      // on a request-response operation, are rejected. An operation not found in the binding is
      // not checked here.
      if (op != null && (op.getInput().hasAttachments() ||
        (!op.isOneWay() && op.getOutput().hasAttachments())))
      {
        fail(context, DiagnosticCodes.RECEIVE_INVALID_ATTACHMENTS, new Object[0]);
      }
    } catch (CodecException ce) {
      fail(context, DiagnosticCodes.RECEIVE_INVALID_CODEC,
        new Object[] { ce.getMessage() });
    }
    
    return true;
  }
}
