/*
 * Defines the operational flow branch node type, handing POType its label and mnemonic text from
 * NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class OperationalFlowBranchNodeType extends POType {

    public OperationalFlowBranchNodeType() {
        super(true, NodesTypesMessages.OperationalFlowBranchNodeType_label, NodesTypesMessages.OperationalFlowBranchNodeType_mnemonic);
    }
}
