/*
 * Defines the pipeline pair type by passing POType its label and mnemonic from NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class PipelinePairType extends POType {

    public PipelinePairType() {
        super(true, NodesTypesMessages.PipelinePairType_label, NodesTypesMessages.PipelinePairType_mnemonic);
    }
}
