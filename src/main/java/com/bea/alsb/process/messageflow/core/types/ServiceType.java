/*
 * Defines the service type by passing POType its label and mnemonic from NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class ServiceType extends POType {

    public ServiceType() {
        super(true, NodesTypesMessages.ServiceType_label, NodesTypesMessages.ServiceType_mnemonic);
    }
}
