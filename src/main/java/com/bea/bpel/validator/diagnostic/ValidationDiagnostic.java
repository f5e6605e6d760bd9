package com.bea.bpel.validator.diagnostic;

import com.bea.bpel.location.Location;

import org.apache.xmlbeans.XmlObject;

/**
 * One finding of a validation: how bad, about which element and where, what (code and message arguments), and
 * the exception behind it, if any.
 */
public class ValidationDiagnostic {
    private final SeverityLevel severityLevel;
    private final XmlObject source;
    private final Location location;
    private final DiagnosticCode code;
    private final Object[] arguments;
    private Throwable cause;

    public ValidationDiagnostic(SeverityLevel severityLevel, XmlObject source, Location location, DiagnosticCode code,
                                Object[] arguments) {
        this.severityLevel = severityLevel;
        this.source = source;
        this.location = location == null ? Location.UNKNOWN : location;
        this.code = code;
        this.arguments = arguments == null ? new Object[0] : arguments;
    }

    public SeverityLevel getSeverityLevel() {
        return severityLevel;
    }

    /** The element the finding is about; null when it is about no single element. */
    public XmlObject getSource() {
        return source;
    }

    public Location getLocation() {
        return location;
    }

    public DiagnosticCode getCode() {
        return code;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public Throwable getCause() {
        return cause;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }

    public String toString() {
        StringBuilder text = new StringBuilder().append(severityLevel).append(' ').append(code);
        for (Object argument : arguments) {
            text.append(' ').append(argument);
        }
        return text.append(" at ").append(location).toString();
    }
}
