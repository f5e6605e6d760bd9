package com.bea.wli.sb.resources.service;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Whether a service can be tested from the test console: operations whose messages carry Java
 * content cannot be (their content cannot be typed in); the service is testable when none has,
 * partly testable when some have, not testable when all have.
 */
public class ServiceTestableResult implements Serializable
{
    private static final long serialVersionUID = 1L;

    public enum Testability { TESTABLE, PARTIALLY_TESTABLE, NOT_TESTABLE }

    /** Why a service is not (fully) testable, in the user's language. */
    public interface Reason extends Serializable
    {
        String get(Locale locale);
    }

    public final Testability testable;
    /** Why the service is not (fully) testable; null when it is testable. */
    public final Reason result;
    private final Set<String> _javaContentOperations;
    private final Set<String> _nonJavaContentOperations;

    /**
     * @param javaContentOperations the operations whose messages carry Java content ("" for a
     *        service without operations)
     * @param nonJavaContentOperations the other operations
     */
    public ServiceTestableResult(Set<String> javaContentOperations, Set<String> nonJavaContentOperations)
    {
        _javaContentOperations = Collections.unmodifiableSet(new LinkedHashSet<String>(javaContentOperations));
        _nonJavaContentOperations = Collections.unmodifiableSet(new LinkedHashSet<String>(nonJavaContentOperations));
        if (_javaContentOperations.isEmpty())
        {
            testable = Testability.TESTABLE;
            result = null;
        }
        else
        {
            testable = _nonJavaContentOperations.isEmpty() ? Testability.NOT_TESTABLE : Testability.PARTIALLY_TESTABLE;
            final Set<String> ops = _javaContentOperations;
            result = new Reason() {
                private static final long serialVersionUID = 1L;

                public String get(Locale locale)
                {
                    return ops.contains("") ? "its messages carry Java content"
                        : "the messages of the operations " + ops + " carry Java content";
                }
            };
        }
    }

    public Set<String> getJavaContentOperations()
    {
        return _javaContentOperations;
    }

    public Set<String> getNonJavaContentOperations()
    {
        return _nonJavaContentOperations;
    }
}
