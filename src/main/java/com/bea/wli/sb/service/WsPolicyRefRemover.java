/*
 * Strips WS-Policy elements and policy references from one port, its binding and each operation of
 * that binding, editing their extension maps in place.
 */
package com.bea.wli.sb.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import weblogic.wsee.policy.framework.PolicyException;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlExtensible;
import weblogic.wsee.wsdl.WsdlPort;

/**
 * Removes the WS-Policy attachments (policies and policy references, of WS-Policy 1.2 and 1.5) of a
 * port: from the port, its binding and the binding's operations.
 */
public final class WsPolicyRefRemover
{
    private static final String[] POLICY_NAMESPACES = {
        "http://schemas.xmlsoap.org/ws/2004/09/policy", "http://www.w3.org/ns/ws-policy" };

    private static final String[] POLICY_ELEMENTS = { "Policy", "PolicyReference" };

    private WsPolicyRefRemover()
    {
    }

    /**
     * A null port is rejected with PolicyException; for a port without a binding, only the port's
     * own extensions are cleared.
     */
    public static void removePolicyIds(WsdlDefinitions wsdl, WsdlPort port) throws PolicyException
    {
        if (port == null)
        {
            throw new PolicyException("No port to remove the policies of");
        }
        List<WsdlExtensible> elements = new ArrayList<WsdlExtensible>();
        elements.add(port);
        if (port.getBinding() != null)
        {
            elements.add(port.getBinding());
            for (WsdlBindingOperation op : port.getBinding().getOperations().values())
            {
                elements.add(op);
            }
        }
        for (WsdlExtensible element : elements)
        {
            for (String ns : POLICY_NAMESPACES)
            {
                for (String local : POLICY_ELEMENTS)
                {
                    element.getExtensions().remove(new QName(ns, local).toString());
                }
            }
        }
    }
}
