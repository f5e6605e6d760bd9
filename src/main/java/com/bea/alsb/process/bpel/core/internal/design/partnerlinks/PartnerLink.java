/*
 * Models one partner link declaration in the design model, storing its name, partner link type
 * QName and two role names as properties of the underlying model object. Role lookups resolve the
 * type QName through the process model's WSDL type system, then match a role by name to reach its
 * port type and operations. Each lookup step that finds nothing yields null or an empty collection
 * rather than failing. Reference queries walk the enclosing scope's descendants through Util,
 * matching communication activities by partner link name. Delete, cut, copy, paste and break are
 * all refused.
 */
package com.bea.alsb.process.bpel.core.internal.design.partnerlinks;

import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkRole;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.Util;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

public class PartnerLink extends BPELDefaultProcessModelObject implements IPartnerLink {

    /**
     * Kept only in this field and not read back from the properties, so getServiceLocalName
     * returns null until setServiceLocalName is called, even when the link already has a name.
     */
    private String mSvcName;

    public PartnerLink(IProcessModel processModel,
                       ISourceNode node) {
        super(processModel, node);
    }

    public String getName() {
        return getStringProperty(PropertyCode.PC_NAME);
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Display name and link name are the same property, so setDisplayName changes the name that
     * isReferenced and getReferencingNodes match against.
     */
    public String getDisplayName() {
        return getName();
    }

    public void setDisplayName(String name) {
        setName(name);
    }

    public QName getPartnerLinkTypeName() {
        return getQNameProperty(PropertyCode.PC_PARTNER_LINK_TYPE_NAME_CODE);
    }

    /**
     * Reads the same property as getPartnerLinkTypeName, but as a string rather than a QName.
     */
    public String getPartnerLinkTypeStringName() {
        return getStringProperty(PropertyCode.PC_PARTNER_LINK_TYPE_NAME_CODE);
    }

    /**
     * Writes all four properties through setPropertyFromDesignModel, then fires one
     * PARTNERLINK_NAME change event after the last write, so a listener of that event sees every
     * new value.
     */
    public void setPartLinkProperties(String linkname, QName partnerLinkTypeName, String myRoleName, String partnerRoleName) {
        setName(linkname);
        setPartnerLinkTypeName(partnerLinkTypeName);
        setMyRoleName(myRoleName);
        setPartnerRoleName(partnerRoleName);
        firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.PARTNERLINK_NAME);
    }

    /**
     * True as soon as any communication activity anywhere below the enclosing scope names this
     * link, searched depth-first; a link with a null name matches nothing, since Util only matches
     * non-null names.
     */
    public boolean isReferenced() {
        return Util.hasMatchingDescendant(getEnclosingScope().getChildren(), this.getName());
    }

    /**
     * Collects every matching communication activity below the enclosing scope, each parent before
     * its children, in a new list the caller may modify; the list is empty when nothing refers to
     * this link.
     */
    public List<ICommunication> getReferencingNodes() {
        List<ICommunication> refNodes = new ArrayList<ICommunication>();
        Util.getReferencingNodes(getEnclosingScope().getChildren(), this.getName(), refNodes);
        return refNodes;

    }

    public String getMyRoleName() {
        return getStringProperty(PropertyCode.PC_MY_ROLE_NAME_CODE);
    }

    public String getPartnerRoleName() {
        return getStringProperty(PropertyCode.PC_PARTNER_ROLE_NAME_CODE);
    }


    /**
     * Null when no my-role name is set; otherwise the port type of the role with that name in the
     * resolved partner link type.
     */
    public IWSDLPortType getMyRolePortType() {
        String myRoleName = getMyRoleName();
        if (myRoleName != null) {
            return getRolePortType(myRoleName);
        }
        return null;

    }

    public IWSDLPortType getPartnerRolePortType() {
        String partnerRoleName = getPartnerRoleName();
        if (partnerRoleName != null) {
            return getRolePortType(partnerRoleName);
        }
        return null;

    }


    /**
     * Gathers the operations of every role's port type in role order; for example, roles with two
     * and three operations give five entries, and a port type shared by two roles contributes its
     * operations twice. Returns an empty modifiable list when the type name is unset or the type,
     * its roles or its operations are missing.
     */
    public Collection<? extends IWSDLOperation> getAllOperations() {
        Collection<IWSDLOperation> result = new ArrayList<IWSDLOperation>(0);

        QName plTypeName = getPartnerLinkTypeName();
        if (plTypeName != null) {
            // The cast assumes the owning model is a ProcessModel; any other IProcessModel throws
            // ClassCastException here.
            ProcessModel model = (ProcessModel) getProcessModel();
            IPartnerLinkType plType = model.getWSDLTypeSystem().findPartnerLinkType(plTypeName);
            if (plType != null) {
                Collection<? extends IPartnerLinkRole> roles = plType.getRoles();
                if (roles != null) {
                    for (IPartnerLinkRole role : roles) {
                        if (role.getPortType() != null) {
                            Collection<IWSDLOperation> wsdlOperations = (Collection<IWSDLOperation>) role.getPortType().getOperations();
                            if (wsdlOperations != null) {
                                for (IWSDLOperation operation : wsdlOperations) {
                                    result.add(operation);
                                }
                            }
                        }

                    }

                }
            }
        }
        return result;
    }

    /**
     * Falls back to an immutable empty list when no my-role name is set, unlike getAllOperations,
     * which returns a new ArrayList.
     */
    public Collection<? extends IWSDLOperation> getMyRoleOperations() {
        String myRoleName = getMyRoleName();
        if (myRoleName != null) {
            return getRoleOperations(myRoleName);
        }
        return Collections.emptyList();

    }

    public Collection<? extends IWSDLOperation> getPartnerRoleOperations() {
        String partnerRoleName = getPartnerRoleName();
        if (partnerRoleName != null) {
            return getRoleOperations(partnerRoleName);
        }
        return Collections.emptyList();
    }

    /**
     * Returns the port type of the first role whose name equals roleName. The result is null if
     * the type name is unset, the type cannot be found, it has no roles or no role matches; a
     * matching role without a port type also gives null.
     */
    private IWSDLPortType getRolePortType(String roleName) {
        if (roleName == null) {
            return null;
        }
        QName plTypeName = getPartnerLinkTypeName();
        if (plTypeName != null) {
            ProcessModel model = (ProcessModel) getProcessModel();
            IPartnerLinkType plType = model.getWSDLTypeSystem().findPartnerLinkType(plTypeName);
            if (plType != null) {
                Collection<? extends IPartnerLinkRole> roles = plType.getRoles();
                if (roles != null) {
                    for (IPartnerLinkRole role : roles) {
                        if (role.getName() != null && role.getName().equals(roleName)) {
                            return role.getPortType();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getRolePortType, but returns the matched port type's operation collection as
     * the port type supplies it; only when a matching role has a null port type does the loop go
     * on to later roles with the same name.
     */
    private Collection<? extends IWSDLOperation> getRoleOperations(String roleName) {
        if (roleName == null) {
            return Collections.emptyList();
        }
        QName plTypeName = getPartnerLinkTypeName();
        if (plTypeName != null) {
            ProcessModel model = (ProcessModel) getProcessModel();

            IPartnerLinkType plType = model.getWSDLTypeSystem().findPartnerLinkType(plTypeName);
            if (plType != null) {
                Collection<? extends IPartnerLinkRole> roles = plType.getRoles();
                if (roles != null) {
                    for (IPartnerLinkRole role : roles) {
                        if (role.getName() != null && role.getName().equals(roleName)) {
                            if (role.getPortType() != null) {

                                return (Collection<? extends IWSDLOperation>) role.getPortType().getOperations();
                            }
                        }

                    }
                }
            }
        }
        return Collections.emptyList();
    }

    public void setName(String name) {
        setPropertyFromDesignModel(PropertyCode.PC_NAME, name);
    }

    private void setPartnerLinkTypeName(QName partnerLinkTypeName) {
        setPropertyFromDesignModel(PropertyCode.PC_PARTNER_LINK_TYPE_NAME_CODE, partnerLinkTypeName);
    }

    private void setMyRoleName(String myRoleName) {
        setPropertyFromDesignModel(PropertyCode.PC_MY_ROLE_NAME_CODE, myRoleName);
    }

    private void setPartnerRoleName(String partnerRoleName) {
        setPropertyFromDesignModel(PropertyCode.PC_PARTNER_ROLE_NAME_CODE, partnerRoleName);
    }

    /**
     * Partner links cannot be deleted from the editor; canCut returns this value, so changing it
     * changes both.
     */
    public boolean canDelete() {
        return false;
    }

    public boolean canCut() {
        return canDelete();
    }

    public boolean canCopy() {
        return false;
    }

    public boolean canPaste() {
        return false;
    }

    public boolean canBreak() {
        return false;
    }

    public String getServiceLocalName() {
        return mSvcName;
    }

    /**
     * Also overwrites the name property, so getName and getDisplayName return this string
     * afterwards.
     */
    public void setServiceLocalName(String string) {
        mSvcName = string;
        setPropertyFromDesignModel(PropertyCode.PC_NAME, mSvcName);
    }


}
