package com.bea.bpel.validator;

import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TRole;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TOperation;
import org.xmlsoap.schemas.wsdl.TPart;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * Lookups by name inside WSDL and partner link type definitions; each gives null when there is no match.
 */
public final class ValidatorUtils {
    private ValidatorUtils() {
    }

    public static TPart getPartDef(TMessage message, String partName) {
        if (message == null || partName == null) {
            return null;
        }
        for (TPart part : message.getPartArray()) {
            if (partName.equals(part.getName())) {
                return part;
            }
        }
        return null;
    }

    /** The role of that name; for a nameless request, the only role of a one-role type. */
    public static TRole getRole(TPartnerLinkType partnerLinkType, String roleName) {
        if (partnerLinkType == null) {
            return null;
        }
        for (TRole role : partnerLinkType.getRoleArray()) {
            if (role.getName() != null && role.getName().equals(roleName)) {
                return role;
            }
        }
        return roleName == null && partnerLinkType.sizeOfRoleArray() == 1 ? partnerLinkType.getRoleArray(0) : null;
    }

    public static TOperation getOperation(TPortType portType, String operationName) {
        if (portType == null || operationName == null) {
            return null;
        }
        for (TOperation operation : portType.getOperationArray()) {
            if (operationName.equals(operation.getName())) {
                return operation;
            }
        }
        return null;
    }
}
