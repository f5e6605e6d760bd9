package com.bea.alsb.bpel.typesystem.core.bpel;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinition;

import java.util.Collection;

/**
 * A partner link type declared in a WSDL document: the one or two roles of a conversation.
 */
public interface IPartnerLinkType extends IWSDLDefinition {

    Collection<? extends IPartnerLinkRole> getRoles();
}
