package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.DiagnosticCodeFactory;

/**
 * The findings of the WS-BPEL rules (domain "BPEL"); the comment gives each one's message arguments.
 */
final class DiagnosticCodes {
    private static final DiagnosticCodeFactory FACTORY = new DiagnosticCodeFactory("BPEL");

    /** variable */
    static final DiagnosticCode UNDEFINED_VARIABLE = FACTORY.newInstance("UNDEFINED_VARIABLE");
    /** variable, part, message */
    static final DiagnosticCode UNDEFINED_PART = FACTORY.newInstance("UNDEFINED_PART");
    /** variable, part */
    static final DiagnosticCode NOT_MESSAGE_VARIABLE = FACTORY.newInstance("NOT_MESSAGE_VARIABLE");
    /** partner link */
    static final DiagnosticCode UNDEFINED_PARTNER_LINK = FACTORY.newInstance("UNDEFINED_PARTNER_LINK");
    /** partner link, role attribute (myRole or partnerRole) */
    static final DiagnosticCode MISSING_ROLE = FACTORY.newInstance("MISSING_ROLE");
    /** role, partner link type */
    static final DiagnosticCode UNDEFINED_ROLE = FACTORY.newInstance("UNDEFINED_ROLE");
    /** operation, port type */
    static final DiagnosticCode UNDEFINED_OPERATION = FACTORY.newInstance("UNDEFINED_OPERATION");
    /** variable, its message type, the message the operation needs */
    static final DiagnosticCode INCOMPATIBLE_MESSAGE_TYPE = FACTORY.newInstance("INCOMPATIBLE_MESSAGE_TYPE");
    /** operation */
    static final DiagnosticCode ONE_WAY_OPERATION = FACTORY.newInstance("ONE_WAY_OPERATION");

    private DiagnosticCodes() {
    }
}
