package com.bea.bpel.validator.diagnostic;

import java.io.Serializable;

/**
 * Identifies a kind of finding: the rule set it comes from (domain), and a code with an optional sub code.
 * Formatters turn it into the id of the message text.
 */
public final class DiagnosticCode implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String domain;
    private final String code;
    private final String subCode;

    public DiagnosticCode(String domain, String code, String subCode) {
        this.domain = domain;
        this.code = code;
        this.subCode = subCode;
    }

    public String getDomain() {
        return domain;
    }

    public String getCode() {
        return code;
    }

    /** Null when the code has none. */
    public String getSubCode() {
        return subCode;
    }

    public boolean equals(Object o) {
        if (!(o instanceof DiagnosticCode)) {
            return false;
        }
        DiagnosticCode other = (DiagnosticCode) o;
        return toString().equals(other.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    /** e.g. "FLOW_RECEIVE_MISSING_INFO". */
    public String toString() {
        return domain + "_" + code + (subCode == null ? "" : "_" + subCode);
    }
}
