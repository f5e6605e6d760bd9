/*
 * Holds the standard BPEL fault local names in one array; the last entry comes from a system
 * invoke fault constant rather than a literal.
 */
package com.bea.alsb.process.bpel.core.design.handler.faulthandler;

import com.bea.bpel.BPELConstants;

public interface IStandardFaults {
    /**
     * The entries are local names only, with no namespace, so matching a fault QName against this
     * list means comparing its local part.
     */
    public static final String[] FAULT_NAMES = {
        "selectionFailure",
        "conflictingReceive",
        "conflictingRequest",
        "mismatchedAssignmentFailure",
        "uninitializedVariable",
        "missingReply",
        "completionConditionFailure",
        "invalidBranchCondition",
        "invalidExpressionValue",
        "scopeInitializationFailure",
        "subLanguageExecutionFault",
        "uninitializedPartnerRole",
        BPELConstants.SYSTEM_INVOKE_EXECUTION_FAULT.getLocalPart()
    };
}
