/*
 * Adds one check to the basic WADL checks: each method of a resource must name an operation of the
 * WSDL binding. The constructor gathers the local names of the binding's operations.
 * validateResource runs the inherited checks first, then looks up each method's operation and
 * stops at the first unknown one.
 */
package com.bea.wli.sb.resources.wadl;

import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.xml.namespace.QName;

import net.java.dev.wadl.x2009.x02.ApplicationDocument;
import net.java.dev.wadl.x2009.x02.MethodDocument;
import net.java.dev.wadl.x2009.x02.ResourceDocument;

import weblogic.wsee.wsdl.WsdlBinding;

/**
 * Validates a WADL document that stands for the operations of a WSDL binding: besides the basic
 * checks, each method's operation must be an operation of the binding.
 */
public class WadlWsdlValidator extends WadlBasicValidator
{
    /**
     * Holds local names only, so namespaces are ignored. It stays empty when no binding is given,
     * and then every method fails the lookup.
     */
    private final Set<String> _operations = new HashSet<String>();

    public WadlWsdlValidator(ApplicationDocument appdoc, WsdlBinding binding, WadlTypeSystem typeSystem, Diagnostics diags,
                             Locale locale)
    {
        super(appdoc, typeSystem, diags, locale);
        if (binding != null)
        {
            for (QName op : binding.getOperations().keySet())
            {
                _operations.add(op.getLocalPart());
            }
        }
    }

    protected boolean validateResource(ResourceDocument.Resource resource) throws Exception
    {
        if (!super.validateResource(resource))
        {
            return false;
        }
        for (MethodDocument.Method method : resource.getMethodArray())
        {
            String op = XBeanUtils.getAttributeText(method, Constants.QNAME_WSDL_OPERATION);
            if (op == null)
            {
                // Falls back to soa:name when wsdlOperation is absent; if both are absent, op is
                // null and the lookup fails.
                op = XBeanUtils.getAttributeText(method, Constants.QNAME_NAME);
            }
            if (!_operations.contains(op))
            {
                // Reports the first unknown operation and returns the result, so later methods are
                // not checked.
                return mkCannotCommit(Constants.VALIDATION_UNKNOWN_OPERATION, op);
            }
        }
        return true;
    }
}
