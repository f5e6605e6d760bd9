/*
 * Defines the error handler group type by passing POType its label and mnemonic from
 * NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class ErrorHandlerGroupType extends POType {

    public ErrorHandlerGroupType() {
        super(true, NodesTypesMessages.ErrorHandlerGroupType_label, NodesTypesMessages.ErrorHandlerGroupType_mnemonic);
    }
}
