/*
 * Defines the stage type by passing POType its label and mnemonic from NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class StageType extends POType {

    public StageType() {
        super(true, NodesTypesMessages.StageType_label, NodesTypesMessages.StageType_mnemonic);
    }
}
