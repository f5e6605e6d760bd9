/*
 * Fixes a domain once so each code it makes carries it; the one-argument form leaves the sub code
 * null, so the code is written as DOMAIN_CODE.
 */
package com.bea.bpel.validator.diagnostic;

/**
 * Makes the diagnostic codes of one domain.
 */
public class DiagnosticCodeFactory {
    private final String domain;

    public DiagnosticCodeFactory(String domain) {
        this.domain = domain;
    }

    public DiagnosticCode newInstance(String code) {
        return new DiagnosticCode(domain, code, null);
    }

    public DiagnosticCode newInstance(String code, String subCode) {
        return new DiagnosticCode(domain, code, subCode);
    }
}
