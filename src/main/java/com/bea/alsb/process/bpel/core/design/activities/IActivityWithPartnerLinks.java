package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLinks;

/**
 * Interface for objects that may contain declared partner links 
 */
public interface IActivityWithPartnerLinks extends IBPELProcessModelObject 
{
    /**
     * Returns <code>true</code> if at least one partner link is declared
     * @return
     */
    boolean hasPartnerLinks();

    /**
     * Returns partner links object.
     * This method never return null if the activity contains
     * partner link definitions the object containing the definitions will be returned
     * otherwise a new instance will be created.
     * 
     */
    IPartnerLinks getPartnerLinksObj();
}
