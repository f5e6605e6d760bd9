/*
 * Supplies the POType that alert nodes return, passing a true flag plus the localized alert label
 * and mnemonic.
 */
package com.bea.alsb.stages.logging.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.logging.ui.LoggingUiMessages;

public class AlertType extends POType{

    public AlertType() {
        super(true, LoggingUiMessages.AlertType_label, LoggingUiMessages.AlertType_mnemonic);
    }
    
}
