/*
 * Defines the conditional flow branch node type, handing POType its label and mnemonic text from
 * NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class ConditionalFlowBranchNodeType extends POType {

    public ConditionalFlowBranchNodeType() {
        super(true, NodesTypesMessages.ConditionalFlowBranchNodeType_label, NodesTypesMessages.ConditionalFlowBranchNodeType_mnemonic);
    }
}
