/*
 * Identifies one operation's policy scope as a value: an operation name and a direction, compared
 * and hashed on both, so equal scopes can serve as the same map key.
 */
package com.bea.wli.sb.service;

/**
 * The scope of the policies of one operation: its request (inbound), its response (outbound),
 * or both.
 */
public final class OperationPolicyScope extends PolicyScope
{
    private static final long serialVersionUID = 1L;

    public enum Direction { Inbound, Outbound, Both }

    private final String _operation;
    private final Direction _direction;

    public OperationPolicyScope(String operation, Direction direction)
    {
        // equals and hashCode dereference both fields without checks, so they rely on this
        // rejection.
        if (operation == null || direction == null)
        {
            throw new IllegalArgumentException("An operation scope needs an operation and a direction");
        }
        _operation = operation;
        _direction = direction;
    }

    public String getOperation()
    {
        return _operation;
    }

    public Direction getDirection()
    {
        return _direction;
    }

    public boolean equals(Object o)
    {
        // Both is a value of its own: a Both scope never equals an Inbound or Outbound scope for
        // the same operation.
        return o instanceof OperationPolicyScope && _operation.equals(((OperationPolicyScope) o)._operation)
               && _direction == ((OperationPolicyScope) o)._direction;
    }

    public int hashCode()
    {
        return _operation.hashCode() * 31 + _direction.hashCode();
    }

    public String toString()
    {
        return _operation + "/" + _direction;
    }
}
