/*
 * List of partner links with lookup by name, and an add call that takes a name, a partner link
 * type QName, a protocol name and a role name.
 */
package com.bea.alsb.process.bpel.core.design.partnerlinks;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.common.core.design.entities.IEntity;

import java.util.List;

import javax.xml.namespace.QName;

public interface IPartnerLinks extends IBPELProcessModelObject, IEntity {
    
    public List<? extends IPartnerLink> getPartnerLinks();

    public IPartnerLink getPartnerLink(String partnerLinkName);

    /**
     * Takes a protocol name and a single role name, unlike setPartLinkProperties on IPartnerLink,
     * which takes both role names.
     */
    public IPartnerLink addPartnerLink(final String name, final QName partnerLinkTypeQName, 
                            final String protocolName, final String roleName);
}
