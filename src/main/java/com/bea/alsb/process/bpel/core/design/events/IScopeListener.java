/*
 * Scope listeners get separate add and remove callbacks for partner links and for variables. They
 * also get one changed callback per kind, which carries no item and is used when a change is
 * reported as a whole.
 */
package com.bea.alsb.process.bpel.core.design.events;

import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;

import java.util.EventListener;

/** 
 * The listener interface for receiving IScope events.
 */
public interface IScopeListener extends EventListener 
{
    public void partnerLinkAdded(IPartnerLink partnerLink);

    public void partnerLinkRemoved(IPartnerLink partnerLink);


    public void partnerLinksChanged();

    public void variableAdded(IVariable var);

    public void variableRemoved(IVariable var);

    public void variablesChanged();
}
