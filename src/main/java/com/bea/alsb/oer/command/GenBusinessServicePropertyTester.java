/*
 * Answers the service property test for an OER asset by asking the connection configured in the
 * OER preferences whether the asset is of service type; any other property name answers false.
 */
package com.bea.alsb.oer.command;

import com.bea.alsb.oer.OerIntegration;
import com.flashline.registry.openapi.entity.Asset;

import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.preferences.OERPreferences;

import org.eclipse.core.expressions.PropertyTester;

//------------------------------------------------------------------------------
public class GenBusinessServicePropertyTester extends PropertyTester
{
    //--------------------------------------------------------------------------
    private static final String SERVICE_PROPERTY_NAME = "service"; //$NON-NLS-1$
        
    //--------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[], java.lang.Object)
     */
    public boolean test(Object receiver, String property, Object[] args, Object expectedValue) 
    {
        // The receiver must be an Asset; the cast happens before the property name is checked.
        Asset asset = (Asset) receiver;
        if (property.equals(SERVICE_PROPERTY_NAME)) 
        {    
            return isService(asset);            
        }         
        
        return false;
    }

    //--------------------------------------------------------------------------
    private boolean isService(Asset asset)
    {
        OER oerInterface = OERPreferences.get().getConnectionConfiguration().getConnection().getOERInterface();
        boolean isService = false;
        try 
        {
            // A failure during this query is logged and the test answers false rather than
            // throwing.
            isService = oerInterface.isServiceType(asset);
        } 
        catch (Exception e) 
        {           
            OerIntegration.logError("Error contacting OER server: ", e);       //$NON-NLS-1$
        }
        
        return isService;
    }
    
}
