/*
 * Defines the operational flow default node type, handing POType its label and mnemonic text from
 * NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class OperationalFlowDefaultNodeType extends POType {

    public OperationalFlowDefaultNodeType() {
        super(true, NodesTypesMessages.OperationalFlowDefaultNodeType_label, NodesTypesMessages.OperationalFlowDefaultNodeType_mnemonic);
    }
}
