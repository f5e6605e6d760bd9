/*
 * Defines the conditional flow type by passing POType its label and mnemonic from
 * NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class ConditionalFlowType extends POType {

    public ConditionalFlowType() {
        super(true, NodesTypesMessages.ConditionalFlowType_label, NodesTypesMessages.ConditionalFlowType_mnemonic);
    }
}
