/*
 * Supplies the POType that log nodes return, passing a true flag plus the localized logging label
 * and mnemonic.
 */
package com.bea.alsb.stages.logging.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.logging.ui.LoggingUiMessages;

public class LoggingType extends POType {

    public LoggingType() {
        super(true, LoggingUiMessages.LoggingType_label, LoggingUiMessages.LoggingType_mnemonic);
    }
}
