/*
 * Reports request-response operations that a process receives but never replies to. On enter, a
 * receive whose operation has an output adds its partner link and operation to a map kept in the
 * validation context's user properties, and a reply whose operation has an input removes that
 * pair. On exit from the process element, every operation left in the map gets a MISSING_REPLY
 * failure. The bookkeeping depends on each receive being entered before its matching reply.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReply;
import org.xmlsoap.schemas.wsdl.TOperation;

public class MissingReplyValidationRule extends ValidationRuleAdapter {
  private static final String KEY = "com.bea.alsb.flow.validator.missingReply";

  public MissingReplyValidationRule() {
    super(new QName[] {
      BPELConstants.NAME_RECEIVE,
      BPELConstants.NAME_REPLY,
      BPELConstants.NAME_PROCESS
    });
  }

  public boolean validateEnter(ValidationRuleContext context) {
    if (BPELConstants.NAME_RECEIVE.equals(context.getElementName())) {
      final TReceive receive = (TReceive) context.getElement();
      
      // The lookup uses myRole (false) because both receive and reply act on the port type this
      // process provides.
      final TOperation operation = MessagingUtils.getOperation(context, receive.getPartnerLink(), receive.getOperation(), false);
      if (operation != null && operation.isSetOutput()) {
        final Map<String, Set<String>> operationMap = getOrCreateOperationMap(context);
        
        Set<String> partnerLinkOperations = operationMap.get(receive.getPartnerLink());
        if (partnerLinkOperations == null) {
          partnerLinkOperations = new HashSet<String>();
          operationMap.put(receive.getPartnerLink(), partnerLinkOperations);
        }
        
        // Operations are kept as a set, so two receives of the same operation record it once and a
        // single reply clears it. Example: a receive on link "client" with operation "run" gives
        // {client=[run]}, and a later reply on client/run leaves {client=[]}, so nothing is
        // reported.
        partnerLinkOperations.add(receive.getOperation());
      }
    } else if (BPELConstants.NAME_REPLY.equals(context.getElementName())) {
      final TReply reply = (TReply) context.getElement();

      final TOperation operation = MessagingUtils.getOperation(context, reply.getPartnerLink(), reply.getOperation(), false);
      if (operation != null && operation.isSetInput()) {
        final Map<String, Set<String>> operationMap = getOrCreateOperationMap(context);
        
        final Set<String> partnerLinkOperations = operationMap.get(reply.getPartnerLink());
        // A reply with no recorded receive for its partner link changes nothing here.
        if (partnerLinkOperations != null) {
          partnerLinkOperations.remove(reply.getOperation());
        }
      }
    }

    return true;
  }

  /**
   * Creates the map lazily under KEY, so the receive, reply and process-exit callbacks of one
   * validation share the same state.
   */
  private static Map<String, Set<String>> getOrCreateOperationMap(ValidationRuleContext context) {
    @SuppressWarnings("unchecked")
    Map<String, Set<String>> operationMap = (Map<String, Set<String>>)
      context.getValidationContext().getUserProperties().get(KEY);
    if (operationMap == null) {
      operationMap = new HashMap<String, Set<String>>();
      context.getValidationContext().getUserProperties().put(KEY, operationMap);
    }

    return operationMap;
  }

  @Override
  public void validateExit(ValidationRuleContext context) {
    if (BPELConstants.NAME_PROCESS.equals(context.getElementName())) {
      // If no receive was recorded, this creates an empty map and no failure is reported.
      final Map<String, Set<String>> operationMap = getOrCreateOperationMap(context);
      for (Map.Entry<String, Set<String>> entry : operationMap.entrySet()) {
        for (String operation : entry.getValue()) {
          fail(context, DiagnosticCodes.MISSING_REPLY,
            new Object[] { operation });
        }
      }
    }
  }
}
