/*
 * Defines the pipeline response node type by passing POType its label and mnemonic from
 * NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class PipelineResponseNodeType extends POType {

    public PipelineResponseNodeType() {
        super(true, NodesTypesMessages.PipelineResponseNodeType_label, NodesTypesMessages.PipelineResponseNodeType_mnemonic);
    }
}
