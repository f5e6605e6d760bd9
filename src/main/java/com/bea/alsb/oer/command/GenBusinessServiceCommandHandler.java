/*
 * Handles the command that generates a business service from the asset selected in the OER
 * browser. execute takes the first selected asset and asks the OER connection configured in the
 * preferences for its endpoint assets, keeping only those whose transport is HTTP. It then checks
 * that the asset has a WSDL and that at least one endpoint remained. If a check fails, it shows
 * and logs an error status and returns; if both pass, it hands the asset and endpoints to
 * GenerateBusinessServiceFromOERAction, which runs the generation wizard. Selection and connection
 * problems surface as ExecutionException.
 */
package com.bea.alsb.oer.command;

import com.bea.alsb.oer.OerIntegration;
import com.bea.alsb.oer.OerIntegrationMessages;
import com.bea.alsb.oer.wizard.EndpointData;
import com.flashline.registry.openapi.entity.Asset;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.preferences.OERPreferences;
import oracle.eclipse.tools.oer.ui.views.OERBrowserSelection;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.statushandlers.StatusManager;

//------------------------------------------------------------------------------
public class GenBusinessServiceCommandHandler extends AbstractHandler 
{
    //--------------------------------------------------------------------------
    private static final String HTTP_TYPE = "http"; //$NON-NLS-1$
    
    //--------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.commands.IHandler#execute(org.eclipse.core.commands.ExecutionEvent)
     */
    public Object execute(ExecutionEvent event) throws ExecutionException
    {
        Asset asset = getAsset(event);
        
        // Endpoints are fetched before validation because the validity check needs the filtered
        // list to decide whether any usable endpoint exists.
        List<EndpointData> endpoints = getAssetEndpoints(asset);     
        
        // A false result means an error was already shown to the user, so the command just ends.
        if(!isValidServiceAsset(asset, endpoints))
            return null;
        
        IWorkbenchPart part = HandlerUtil.getActivePart(event);    
        // The action is given the asset, the HTTP endpoints and the active part, then run at once;
        // both calls pass null where an IAction would go.
        GenerateBusinessServiceFromOERAction action = new GenerateBusinessServiceFromOERAction(asset, endpoints);
        action.setActivePart(null, part);
        action.run(null);
        return null;
    }
    
    //--------------------------------------------------------------------------
    private Asset getAsset(ExecutionEvent event) throws ExecutionException
    {
        // Get the current selection.
        Object currentSelection = HandlerUtil.getCurrentSelection(event);
       
        if (currentSelection instanceof OERBrowserSelection)
        {
            OERBrowserSelection oerSelection = (OERBrowserSelection)currentSelection;
            Asset[] assets = oerSelection.getAssetEntities();
            
            // With several assets selected only the first is used; a null or empty array falls
            // through to the exception.
            if(assets != null && assets.length > 0)
                return assets[0];
        }
        
        throw new ExecutionException(OerIntegrationMessages.GenBusinessServiceCommandHandler_invalidSelection);               
    }
    
    //--------------------------------------------------------------------------
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private List<EndpointData> getAssetEndpoints(Asset asset) throws ExecutionException
    {
        try
        {
            List<EndpointData> endpoints = new ArrayList<EndpointData>();
            OER oerInterface = OERPreferences.get().getConnectionConfiguration().getConnection().getOERInterface();
            // The raw cast turns the untyped result into a list of Asset; an element of another
            // type would fail in the loop below.
            List<Asset> endpointAssets = (List<Asset>) (List) oerInterface.findEndpointAssets(asset);
            
            for(Asset endpointAsset : endpointAssets)
            {
                // Only endpoints whose transport type is http, compared ignoring case, are kept;
                // for example HTTP passes and JMS is dropped.
                if(isSupportedEndpoint(new EndpointData(endpointAsset)))
                    endpoints.add(new EndpointData(endpointAsset));
            }
            
            return endpoints;            
        }
        catch (Exception e)
        {
            // Any failure here, from obtaining the connection to the lookup itself, becomes the
            // same connection-failed message.
            throw new ExecutionException(OerIntegrationMessages.GenBusinessServiceCommand_oer_connection_failed_msg);
        }
    }    

    //------------------------------------------------------------------------------
    private boolean isSupportedEndpoint(EndpointData data)
    {
        return HTTP_TYPE.equalsIgnoreCase(data.getTransportType());
    }
    
    //--------------------------------------------------------------------------
    private boolean isValidServiceAsset(Asset asset, List<EndpointData> endpoints)
        throws ExecutionException
    {
        try
        {
            OER oerInterface = OERPreferences.get().getConnectionConfiguration().getConnection().getOERInterface();
            if(!oerInterface.hasWsdl(asset))
            {
                displayErrorMessage(OerIntegrationMessages.GenBusinessServiceCommand_not_wsdl_based, null);
                return false;
            }
                
            // The WSDL check comes first, so an asset without a WSDL reports that error even if it
            // also has no HTTP endpoints.
            if(!endpoints.isEmpty())
                return true;
            
            displayErrorMessage(OerIntegrationMessages.GenBusinessServiceCommand_no_endpoints_msg, null);
            return false;
            
        }
        catch (Exception e)
        {
            throw new ExecutionException(OerIntegrationMessages.GenBusinessServiceCommand_oer_connection_failed_msg);
        }
    }
        
    //--------------------------------------------------------------------------
    private void displayErrorMessage(String message, Throwable t)
    {
        // SHOW together with LOG both presents the error to the user and writes it to the log.
        StatusManager.getManager().handle(
            OerIntegration.newStatus(message, t), StatusManager.SHOW | StatusManager.LOG);
    }
    
}
