/*
 * Static facade that validates a MessageWrapper through the validation service of the default
 * factory and returns the errors as an XML document. One overload also checks the wrapper against
 * a named rule set.
 */
package com.bea.alsb.financial.api;

import com.bea.alsb.financial.services.ServiceFactories;
import com.bea.alsb.financial.services.ValidationService;
import com.bea.alsb.financial.xml.XmlErrorsDocument;

public final class ValidationAPI {

    private static final ValidationService SERVICE =
            ServiceFactories.getServiceFactory().getValidationService();

    public static XmlErrorsDocument validate(MessageWrapper messageWrapper, boolean throwOnError)
            throws ValidationException {
        return SERVICE.validate(messageWrapper, throwOnError);
    }

    /**
     * Rule-set overload; the other overload passes no rule set name to the service.
     */
    public static XmlErrorsDocument validate(String ruleSetName, MessageWrapper messageWrapper, boolean throwOnError)
            throws ValidationException {
        return SERVICE.validate(ruleSetName, messageWrapper, throwOnError);
    }

    /**
     * Prevents this class from instantiating.
     */
    private ValidationAPI() {
    }
}
