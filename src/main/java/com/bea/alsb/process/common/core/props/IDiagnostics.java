/*
 * Declares a collection of diagnostics with an overall severity; each IDiagnostic carries its own
 * ERROR, WARNING or INFO type, a description, a prescription and a go-to-source hook.
 */
package com.bea.alsb.process.common.core.props;

import java.util.List;

public interface IDiagnostics {
    
    List<? extends IDiagnostic> getDiagnostics();
    
    DiagnosticType getType();
    
    static enum DiagnosticType {
        ERROR, WARNING, INFO;
    }
    
    interface IDiagnostic {

        DiagnosticType getType();

        String getDescription();

        String getPrescription();

        void gotoSource();

    }

}
