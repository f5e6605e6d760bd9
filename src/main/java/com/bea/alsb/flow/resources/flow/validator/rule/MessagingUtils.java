package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.validator.ValidatorUtils;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TRole;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.xmlsoap.schemas.wsdl.TOperation;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * Resolves a WSDL operation by following partner link, partner link type, role (myRole, or
 * partnerRole for an invoke) and port type. Returns null as soon as any step is missing.
 */
class MessagingUtils {
  static TOperation getOperation(ValidationRuleContext context, String partnerLinkName, String operationName,
                                 boolean partnerRole) {
    final TPartnerLink partnerLink = context.getDeclarationResolver().getPartnerLink(partnerLinkName);
    if (partnerLink == null) {
      return null;
    }

    final TPartnerLinkType partnerLinkType = context.getValidationContext().getProcessMetaData()
      .getPartnerLinkType(partnerLink.getPartnerLinkType());
    if (partnerLinkType == null) {
      return null;
    }

    // myRole is the port type this process itself provides (receive, reply); partnerRole the one
    // the partner provides (invoke).
    final TRole role = ValidatorUtils.getRole(partnerLinkType,
      partnerRole ? partnerLink.getPartnerRole() : partnerLink.getMyRole());
    if (role == null) {
      return null;
    }

    final QName portTypeName = role.getPortType();
    if (portTypeName == null) {
      return null;
    }

    final TPortType portType = context.getValidationContext().getProcessMetaData()
      .getPortType(portTypeName);
    if (portType == null) {
      return null;
    }
    
    return ValidatorUtils.getOperation(portType, operationName);
  }
}
