/*
 * Holds partner link declarations: it finds its PartnerLink children through the process model,
 * creates new ones from a name, type QName and role names, and forwards each insertion or removal
 * of a PartnerLink child to the parent scope. Its collapsed state is kept as a custom property,
 * and collapse requests go through FlowUtils, which may refuse them. The container itself cannot
 * be deleted, cut, copied, pasted or broken.
 */
package com.bea.alsb.process.bpel.core.internal.design.partnerlinks;

import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLinks;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.activities.Scope;
import com.bea.alsb.process.bpel.core.internal.design.util.FlowUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Default implementation for {@link IPartnerLinks}.
 */
public class PartnerLinks extends BPELDefaultProcessModelObject implements IPartnerLinks, ICollapsable {

    public PartnerLinks(IProcessModel model, ISourceNode node) {
        super(model, node);
    }

    /**
     * Creates a container with no source node.
     */
    public PartnerLinks(IProcessModel model) {
        super(model, null);
    }

    @SuppressWarnings("unchecked")
    public List<? extends IPartnerLink> getPartnerLinks() {
        // findChildren is called on the concrete ProcessModel; the unchecked cast assumes every
        // child found under the partner-link node code is an IPartnerLink.
        return (List<? extends IPartnerLink>) ((ProcessModel) processModel).findChildren(this, NodeCode.NC_PARTNER_LINK_CODE);
    }

    @SuppressWarnings("unchecked")
    public IPartnerLink getPartnerLink(String name) {
        // Linear search that returns the first child with an equal name; a null name never
        // matches, and any later duplicates are ignored.
        for (IPartnerLink p : (List<? extends IPartnerLink>) ((ProcessModel) processModel).findChildren(this, NodeCode.NC_PARTNER_LINK_CODE)) {
            if (p.getName() != null && p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    public IPartnerLink addPartnerLink(String partlinkName, QName partnerLinkTypeName, String myRoleName, String partnerRoleName) {
        // The new link starts with no source node; its properties are set before it is attached
        // with addProcessModelObject, and that same instance is returned.
        PartnerLink pl = new PartnerLink(this.processModel, null);
        pl.setPartLinkProperties(partlinkName, partnerLinkTypeName, myRoleName, partnerRoleName);

        this.addProcessModelObject(pl);
        return pl;
    }

    /**
     * Runs the base notification first, then tells the parent scope only about PartnerLink
     * children; other child types get no scope notification.
     */
    protected void fireChildInserted(IProcessModelObject parent, IProcessModelObject child) {
        super.fireChildInserted(parent, child);
        if (child instanceof PartnerLink) {
            partnerLinkAdded((PartnerLink) child);
        }
    }

    protected void fireChildRemoved(IProcessModelObject child) {
        super.fireChildRemoved(child);
        if (child instanceof PartnerLink) {
            partnerLinkRemoved((PartnerLink) child);
        }
    }


    /**
     * Without a parent scope, the addition is reported nowhere beyond the base event.
     */
    private void partnerLinkAdded(PartnerLink newPartnerLink) {
        Scope parentScope = getParentScope();
        if (parentScope != null) {
            parentScope.partnerLinkAdded(newPartnerLink);
        }
    }

    private void partnerLinkRemoved(PartnerLink oldPartnerLink) {
        Scope parentScope = getParentScope();
        if (parentScope != null) {
            parentScope.partnerLinkRemoved(oldPartnerLink);
        }
    }

    public boolean isCollapsed() {
        // An absent custom property counts as expanded, so a fresh container reports false.
        Boolean b = (Boolean) getCustomProperty(PropertyCode.PC_COLLAPSED_CODE);
        if (b == null || !b.booleanValue()) {
            return false;
        }
        return true;
    }

    public void setCollapsed(boolean collapsed) {
        FlowUtils.setCollapsed(this, collapsed);
    }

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

    public String getDisplayName() {
        return getName();
    }

    public void setDisplayName(String name) {
        setName(name);
    }

}
