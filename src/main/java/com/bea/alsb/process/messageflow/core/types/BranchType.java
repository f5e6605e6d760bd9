/*
 * Defines the branch node type, giving POType its label and mnemonic text from NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class BranchType extends POType {

    public BranchType() {
        super(true, NodesTypesMessages.BranchType_label, NodesTypesMessages.BranchType_mnemonic);
    }
}
