package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.WsdlDefinitionsType;
import com.bea.wli.sb.resources.config.WsdlDependenciesType;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;

/**
 * The WSDL resources of the core configuration or of one session.
 */
public interface WsdlConfigurationMBean
{
    String TYPE = WsdlConfigurationMBean.class.getName();

    WsdlEntryDocument getEntry(Ref ref) throws NotFoundException;

    /**
     * The port types, bindings and ports the WSDL defines, and the global elements and types of the
     * schemas it holds.
     */
    WsdlDefinitionsType getDefinitions(Ref ref) throws NotFoundException;

    /**
     * Creates the WSDL from its text; its imports and schema references name the resources the
     * dependencies give for their locations (null: those its "servicebus:" locations name).
     */
    WsdlEntryDocument createEntry(Ref ref, String description, String wsdl, WsdlDependenciesType dependencies)
        throws UserException, CreateException, ValidationException;

    WsdlEntryDocument updateEntry(Ref ref, String description, String wsdl, WsdlDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    /** Changes the resources the WSDL's imports and schema references name; its text stays. */
    WsdlEntryDocument updateDependencies(Ref ref, WsdlDependenciesType dependencies)
        throws NotFoundException, UserException, UpdateException;

    /**
     * Whether the WSDL defines callbacks: operations of its bindings the service starts
     * (notification and solicit-response operations, whose first message is an output).
     */
    default boolean hasCallbacks(Ref ref) throws NotFoundException
    {
        getEntry(ref);
        try
        {
            for (weblogic.wsee.wsdl.WsdlBinding binding
                     : com.bea.wli.sb.wsdl.WsdlDefinitionHelper.getWsdlDefinitions(ref).getBindings().values())
            {
                for (weblogic.wsee.wsdl.WsdlOperation op : binding.getPortType().getOperations().values())
                {
                    if (op.getType() == weblogic.wsee.wsdl.WsdlOperation.NOTIFICATION
                        || op.getType() == weblogic.wsee.wsdl.WsdlOperation.SOLICIT_RESPONSE)
                    {
                        return true;
                    }
                }
            }
            return false;
        }
        catch (weblogic.wsee.wsdl.WsdlException e)
        {
            return false;
        }
    }

    /**
     * Moves the WSDL's callbacks into a WSDL of their own. Not offered by this installation: the
     * WSDL stays as it is.
     */
    default void applyCallbackSeparation(Ref ref) throws NotFoundException, UpdateException
    {
        getEntry(ref);
        throw new UpdateException("Separating the callbacks of the WSDL " + ref.getFullName()
                                  + " into a WSDL of their own is not offered by this installation");
    }
}
