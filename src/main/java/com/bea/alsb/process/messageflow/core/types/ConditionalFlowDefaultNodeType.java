/*
 * Defines the conditional flow default node type, handing POType its label and mnemonic text from
 * NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class ConditionalFlowDefaultNodeType extends POType {

    public ConditionalFlowDefaultNodeType() {
        super(true, NodesTypesMessages.ConditionalFlowDefaultNodeType_label, NodesTypesMessages.ConditionalFlowDefaultNodeType_mnemonic);
    }
}
