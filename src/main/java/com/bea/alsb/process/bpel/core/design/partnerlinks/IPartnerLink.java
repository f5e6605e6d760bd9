/*
 * A partner link model entry. It holds a name, a partner link type and two role names, all set
 * together in one call, and has getters for each role's WSDL port type and operations. It also
 * reports whether any communication node references it and lists those nodes, and it stores a
 * service local name.
 */
package com.bea.alsb.process.bpel.core.design.partnerlinks;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.common.core.design.entities.IEntity;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

public interface IPartnerLink extends IBPELProcessModelObject, IEntity {
    static public final String PLNKTYPE_SUF = "_plnkType";
    
    public String getName();

    public QName getPartnerLinkTypeName();

    public String getPartnerLinkTypeStringName();

    public String getMyRoleName();

    public String getPartnerRoleName();

    /**
     * All four properties are passed in one call; no separate setter exists for any one of them.
     */
    public void setPartLinkProperties(final String name, final QName partnerLinkTypeName, 
                                      final String myRoleName, final String partnerRoleName);

    public IWSDLPortType getMyRolePortType();

    public IWSDLPortType getPartnerRolePortType();

    public Collection<? extends IWSDLOperation> getAllOperations();

    public Collection<? extends IWSDLOperation> getMyRoleOperations();

    public Collection<? extends IWSDLOperation> getPartnerRoleOperations();
    
    /**
     * Pairs with getReferencingNodes, which returns the communication nodes that use this link.
     */
    public boolean isReferenced();
    
    public List<ICommunication> getReferencingNodes();
    
    public String getServiceLocalName();

    public void setServiceLocalName(String moduleName);
}
