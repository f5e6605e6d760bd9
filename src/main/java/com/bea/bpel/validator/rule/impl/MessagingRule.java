package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.validator.ValidatorUtils;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TRole;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;
import org.xmlsoap.schemas.wsdl.TOperation;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * What the receive, reply and invoke rules share: the partner link must be declared with the role the activity
 * plays, its type's port type must have the operation, and a message variable must be of the operation's message.
 * What the metadata does not know is not checked.
 */
abstract class MessagingRule extends ValidationRuleAdapter {
    MessagingRule(QName elementName) {
        super(new QName[] { elementName });
    }

    /** The operation, or null when it cannot be known (any finding is recorded). */
    TOperation operation(ValidationRuleContext context, String partnerLinkName, String operationName, boolean myRole) {
        TPartnerLink partnerLink = context.getDeclarationResolver() == null ? null
            : context.getDeclarationResolver().getPartnerLink(partnerLinkName);
        if (partnerLink == null) {
            fail(context, DiagnosticCodes.UNDEFINED_PARTNER_LINK, new Object[] { partnerLinkName });
            return null;
        }
        String roleName = myRole ? partnerLink.getMyRole() : partnerLink.getPartnerRole();
        if (roleName == null) {
            fail(context, DiagnosticCodes.MISSING_ROLE, new Object[] { partnerLinkName, myRole ? "myRole" : "partnerRole" });
            return null;
        }
        ProcessMetaData metadata = context.getValidationContext().getProcessMetaData();
        TPartnerLinkType type = metadata == null ? null : metadata.getPartnerLinkType(partnerLink.getPartnerLinkType());
        if (type == null) {
            return null;
        }
        TRole role = ValidatorUtils.getRole(type, roleName);
        if (role == null) {
            fail(context, DiagnosticCodes.UNDEFINED_ROLE, new Object[] { roleName, partnerLink.getPartnerLinkType() });
            return null;
        }
        TPortType portType = metadata.getPortType(role.getPortType());
        if (portType == null) {
            return null;
        }
        TOperation operation = ValidatorUtils.getOperation(portType, operationName);
        if (operation == null) {
            fail(context, DiagnosticCodes.UNDEFINED_OPERATION, new Object[] { operationName, role.getPortType() });
        }
        return operation;
    }

    /** Records a finding when the variable is a message variable of another message than the expected one. */
    void checkMessageType(ValidationRuleContext context, String variableName, QName expected) {
        if (variableName == null || expected == null || context.getDeclarationResolver() == null) {
            return;
        }
        TVariable variable = context.getDeclarationResolver().getVariable(variableName);
        if (variable != null && variable.isSetMessageType() && !expected.equals(variable.getMessageType())) {
            fail(context, DiagnosticCodes.INCOMPATIBLE_MESSAGE_TYPE,
                new Object[] { variableName, variable.getMessageType(), expected });
        }
    }
}
