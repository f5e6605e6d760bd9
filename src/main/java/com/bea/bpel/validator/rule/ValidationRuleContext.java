/*
 * Bundles what a rule sees of one element: the element, its qualified name, the validation run
 * (whose process metadata the rules read) and the resolver for the declarations visible there.
 * Rules pick their work by the name and cast the element to the matching type.
 */
package com.bea.bpel.validator.rule;

import com.bea.bpel.validator.ValidationContext;
import com.bea.bpel.validator.resolver.DeclarationResolver;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * The element a rule checks, the run it belongs to, and the declarations visible at the element.
 */
public class ValidationRuleContext {
    private final XmlObject element;
    private final QName elementName;
    private final ValidationContext validationContext;
    /**
     * May be null; the shown rules then find no declaration at all, so every variable or partner
     * link name counts as undeclared.
     */
    private final DeclarationResolver declarationResolver;

    public ValidationRuleContext(XmlObject element, QName elementName, ValidationContext validationContext,
                                 DeclarationResolver declarationResolver) {
        this.element = element;
        this.elementName = elementName;
        this.validationContext = validationContext;
        this.declarationResolver = declarationResolver;
    }

    public XmlObject getElement() {
        return element;
    }

    public QName getElementName() {
        return elementName;
    }

    public ValidationContext getValidationContext() {
        return validationContext;
    }

    public DeclarationResolver getDeclarationResolver() {
        return declarationResolver;
    }
}
