/*
 * Adapts the generic service-generation action to an OER asset: it stores the asset and its
 * endpoints, presents the asset as the action's selection, and supplies the OER-specific wizard
 * and a resource name derived from the asset name.
 */
package com.bea.alsb.oer.command;

import com.bea.alsb.oer.wizard.EndpointData;
import com.bea.alsb.oer.wizard.GenerateBusinessServiceFromOERWizard;
import com.bea.alsb.ui.resources.service.actions.GenerateServiceAction;
import com.bea.alsb.ui.resources.service.wizard.ServiceWizard;
import com.flashline.registry.openapi.entity.Asset;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;

//------------------------------------------------------------------------------
public class GenerateBusinessServiceFromOERAction extends GenerateServiceAction
{
    //--------------------------------------------------------------------------
    private final Asset _serviceAsset;
    private final List<EndpointData> _endpoints;
    
    //--------------------------------------------------------------------------
    public GenerateBusinessServiceFromOERAction(Asset serviceAsset, List<EndpointData> endpoints)
    {
        _serviceAsset = serviceAsset;
        // The list is wrapped read-only, so changes can only come through the caller's list, which
        // this view still reflects.
        _endpoints = Collections.unmodifiableList(endpoints);
        
        // Sets the inherited selection field to a single-element selection holding the asset.
        selection = new StructuredSelection(_serviceAsset);
    }
    
    //--------------------------------------------------------------------------
    /* (non-Javadoc)
     * @see com.bea.alsb.ui.resources.service.actions.GenerateServiceAction#createWizard()
     */
    @Override
    protected ServiceWizard createWizard()
    {
        return new GenerateBusinessServiceFromOERWizard(_serviceAsset, _endpoints);
    }
    
    //--------------------------------------------------------------------------
    @Override
    protected String getResourceName()
    {
        String name = _serviceAsset.getName();
        
        // Keeps only the text after the last slash, so a name such as services/Billing gives
        // Billing and a name without a slash is returned whole.
        int slashIndex = name.lastIndexOf('/');
        
        if(slashIndex != -1)
            name = name.substring(slashIndex + 1);
        
        return name;
    }
}
