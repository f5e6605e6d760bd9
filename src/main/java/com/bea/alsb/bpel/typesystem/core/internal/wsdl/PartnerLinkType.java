/*
 * Models a partner link type from a WSDL document as a name and a list of roles. Each role pairs a
 * role name with the QName of a port type. The constructor reads the roles in document order, and
 * resolveReferences, called later with the definitions, fills in each role's port type. Callers
 * see the roles only through a read-only view.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkRole;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.wli.ide.typesystem.core.XBeansUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TRole;

/**
 * A plnk:partnerLinkType of a WSDL document with its roles; each role's port type is found when
 * references are resolved.
 */
public class PartnerLinkType extends WSDLDefinition implements IPartnerLinkType {

    private final String name;
    private final List<Role> roles = new ArrayList<Role>();

    public PartnerLinkType(WSDLTypeSystem system, WSDLDefinitions definitions, TPartnerLinkType partnerLinkType) {
        super(system, definitions);
        name = partnerLinkType.getName();
        for (TRole role : partnerLinkType.getRoleArray()) {
            // A role without a portType attribute keeps a null QName and is skipped when
            // resolving.
            roles.add(new Role(role.getName(), XBeansUtil.safeGetQName(role, "portType")));
        }
    }

    public String getName() {
        return name;
    }

    public Collection<? extends IPartnerLinkRole> getRoles() {
        // This is a read-only view over the live list, not a copy, so port types filled in later
        // show through it.
        return Collections.unmodifiableList(roles);
    }

    public void resolveReferences(WSDLDefinitions definitions) {
        for (Role role : roles) {
            // A role whose port type is not found gets null. A later call overwrites earlier
            // results.
            if (role.portTypeName != null) {
                role.portType = definitions.findPortType(role.portTypeName);
            }
        }
    }

    /**
     * The enclosing class sets portType directly, and it stays null until resolveReferences runs.
     */
    private static class Role implements IPartnerLinkRole {
        private final String name;
        private final QName portTypeName;
        private IWSDLPortType portType;

        Role(String name, QName portTypeName) {
            this.name = name;
            this.portTypeName = portTypeName;
        }

        public String getName() {
            return name;
        }

        public IWSDLPortType getPortType() {
            return portType;
        }
    }
}
