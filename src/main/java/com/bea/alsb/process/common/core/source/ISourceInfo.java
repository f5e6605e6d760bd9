/*
 * Declares per-item source information: diagnostics, source text and XmlObject, a marker range
 * test, debug data with a breakpoint toggle, a view-source action and the owning ISourceNode.
 */
package com.bea.alsb.process.common.core.source;

import com.bea.alsb.process.common.core.props.IDebugData;
import com.bea.alsb.process.common.core.props.IDiagnostics;

import org.apache.xmlbeans.XmlObject;

public interface ISourceInfo {
    
    IDiagnostics getDiagnostics();
    
    String getSource();
    
    XmlObject getXmlObject();
    
    void viewSource();
    
    boolean inSourceRange(int markerStart, int start, int end);
    
    IDebugData getDebugData();
    
    void toggleBreakpoint();
    
    ISourceNode getSourceNode();

}
