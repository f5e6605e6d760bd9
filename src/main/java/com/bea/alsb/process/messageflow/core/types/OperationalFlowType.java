/*
 * Defines the operational flow type by passing POType its label and mnemonic from
 * NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class OperationalFlowType extends POType {

    public OperationalFlowType() {
        super(true, NodesTypesMessages.OperationalFlowType_label, NodesTypesMessages.OperationalFlowType_mnemonic);
    }
}
