/*
 * Defines the message flow process type by passing POType its label and mnemonic from
 * NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class MessageFlowProcessType extends POType {

    public MessageFlowProcessType() {
        super(true, NodesTypesMessages.MessageFlowProcessType_label, NodesTypesMessages.MessageFlowProcessType_mnemonic);
    }
}
