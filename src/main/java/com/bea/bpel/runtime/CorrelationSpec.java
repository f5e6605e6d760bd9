package com.bea.bpel.runtime;

/**
 * A correlation of a receive, reply or invoke: the set, whether the message initiates it, and (invoke only)
 * which of the invoke's messages it applies to.
 */
final class CorrelationSpec {
    final String set;
    /** "yes", "join" or "no". */
    final String initiate;
    /** "request", "response", "request-response"; null for receive and reply. */
    final String pattern;

    CorrelationSpec(String set, String initiate, String pattern) {
        this.set = set;
        this.initiate = initiate == null ? "no" : initiate;
        this.pattern = pattern;
    }

    boolean appliesToRequest() {
        return pattern == null || pattern.startsWith("request");
    }

    boolean appliesToResponse() {
        return pattern == null || pattern.endsWith("response");
    }
}
