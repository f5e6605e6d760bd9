/*
 * Defines the pipeline request node type by passing POType its label and mnemonic from
 * NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class PipelineRequestNodeType extends POType {

    public PipelineRequestNodeType() {
        super(true, NodesTypesMessages.PipelineRequestNodeType_label, NodesTypesMessages.PipelineRequestNodeType_mnemonic);
    }
}
