package com.bea.wli.sb.transports;

import com.bea.wli.sb.transportdiags.TransportDiagnosticsType;

/**
 * A transport that reports its runtime state (e.g. its pending correlations) for diagnostics.
 */
public interface TransportDiagnosticsProvider
{
    void getDiagnostics(TransportDiagnosticsType diagnostics);
}
