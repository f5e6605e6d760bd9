/*
 * Defines the error handler type by passing POType its label and mnemonic from NodesTypesMessages.
 */
package com.bea.alsb.process.messageflow.core.types;

import com.bea.alsb.process.common.core.design.POType;

public class ErrorHandlerType extends POType {

    public ErrorHandlerType() {
        super(true, NodesTypesMessages.ErrorHandlerType_label, NodesTypesMessages.ErrorHandlerType_mnemonic);
    }
}
