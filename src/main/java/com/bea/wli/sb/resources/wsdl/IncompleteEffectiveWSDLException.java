package com.bea.wli.sb.resources.wsdl;

/**
 * The effective WSDL of a service could not be made whole (e.g. a policy it names is missing).
 */
public class IncompleteEffectiveWSDLException extends Exception
{
    private static final long serialVersionUID = 1L;

    public IncompleteEffectiveWSDLException(String message)
    {
        super(message);
    }
}
