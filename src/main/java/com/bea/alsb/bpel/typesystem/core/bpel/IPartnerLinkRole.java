package com.bea.alsb.bpel.typesystem.core.bpel;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;

/**
 * One role of a partner link type, bound to the port type that side of the conversation offers.
 */
public interface IPartnerLinkRole {

    String getName();

    /**
     * The port type the role names, or null when it is not found.
     */
    IWSDLPortType getPortType();
}
