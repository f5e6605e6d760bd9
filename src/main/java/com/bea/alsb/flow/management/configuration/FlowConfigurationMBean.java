/*
 * Declares the management operations for flow resources, each addressed by a Ref. They read,
 * create and update a stored FlowEntryDocument, read and update per-service operational settings
 * one at a time or in bulk, and build a FlowInfoBean summary. Callers choose between the
 * getFlowInfo overload that looks up a stored entry and the one that takes an entry already in
 * memory.
 */
package com.bea.alsb.flow.management.configuration;

import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.configuration.operations.OperationalSettingsQuery;
import com.bea.wli.sb.management.configuration.operations.OperationsManagementException;
import com.bea.wli.sb.management.configuration.operations.ServiceOperationsEntry;

import java.util.Map;

public interface FlowConfigurationMBean
{
    public static final String NAME = "FlowConfiguration";
    /**
     * TYPE is the fully qualified name of this interface, computed with getName, so it follows the
     * interface if it is moved or renamed.
     */
    public static final String TYPE = FlowConfigurationMBean.class.getName();

    FlowEntryDocument getEntry( Ref flowRef ) throws NotFoundException;

    void createEntry( Ref flowRef, FlowEntryDocument entry )
        throws UserException, ValidationException, CreateException;

    void updateEntry( Ref flowRef, FlowEntryDocument entry )
        throws NotFoundException, UserException, ValidationException, UpdateException;

    public void updateFlowOperation( Ref svcRef, OperationsType operations )
        throws NotFoundException, OperationsManagementException;

    /**
     * Bulk form of updateFlowOperation, where the map pairs each service Ref with a
     * ServiceOperationsEntry rather than an OperationsType.
     */
    public void updateFlowOperations( Map<Ref, ServiceOperationsEntry> operations )
        throws NotFoundException, OperationsManagementException;

    public ServiceOperationsEntry getFlowOperation( Ref svcRef )
        throws OperationsManagementException;

    public Map<Ref, ServiceOperationsEntry> getFlowOperations( OperationalSettingsQuery query )
        throws OperationsManagementException;

    public FlowInfoBean getFlowInfo( Ref flowRef )
        throws NotFoundException;

    /**
     * Works from the entry itself, so unlike the Ref overload it declares no NotFoundException.
     */
    public FlowInfoBean getFlowInfo( FlowEntryDocument entry );
}
