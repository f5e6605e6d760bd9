/*
 * Supplies the POType that report nodes return, passing a true flag plus the localized report
 * label and mnemonic.
 */
package com.bea.alsb.stages.logging.ui.types;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.stages.logging.ui.LoggingUiMessages;

public class ReportType extends POType{

    public ReportType() {
        super(true, LoggingUiMessages.ReportType_label, LoggingUiMessages.ReportType_mnemonic);
    }
}
