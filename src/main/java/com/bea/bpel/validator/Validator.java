package com.bea.bpel.validator;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.utils.xml.XmlValues;
import com.bea.bpel.validator.resolver.DeclarationResolver;
import com.bea.bpel.validator.resolver.DeclarationResolverFactory;
import com.bea.bpel.validator.resolver.DefaultDeclarationResolverFactory;
import com.bea.bpel.validator.rule.CompositeValidationRule;
import com.bea.bpel.validator.rule.ValidationRule;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Walks a process (or a part of it) element by element, extension elements included, and has its rules check
 * each one; the findings go to the validation context. Processes, scopes and flows open a new set of visible
 * declarations. The content of literals and documentation is not walked.
 */
public class Validator {
    private final CompositeValidationRule rules = new CompositeValidationRule();
    private DeclarationResolverFactory declarationResolverFactory = new DefaultDeclarationResolverFactory();

    public void addRule(ValidationRule rule) {
        rules.addRule(rule);
    }

    public void setDeclarationResolverFactory(DeclarationResolverFactory declarationResolverFactory) {
        this.declarationResolverFactory = declarationResolverFactory;
    }

    public void validate(XmlObject element, ValidationContext context) {
        validate(element, context, null);
    }

    /**
     * @param resolver the declarations visible where the element stands; null for a whole process
     */
    public void validate(XmlObject element, ValidationContext context, DeclarationResolver resolver) {
        XmlObject root = XmlValues.element(element);
        if (root != null) {
            walk(root, XmlValues.getName(root), context, resolver);
        }
    }

    private void walk(XmlObject element, QName name, ValidationContext context, DeclarationResolver resolver) {
        if (declares(name)) {
            resolver = declarationResolverFactory.newInstance(resolver, element);
        }
        ValidationRuleContext ruleContext = new ValidationRuleContext(element, name, context, resolver);
        boolean applicable = rules.isApplicable(name);
        boolean descend = !applicable || rules.validateEnter(ruleContext);
        if (descend && !BPELConstants.NAME_LITERAL.equals(name) && !BPELConstants.NAME_DOCUMENTATION.equals(name)) {
            XmlCursor cursor = element.newCursor();
            try {
                if (cursor.toFirstChild()) {
                    do {
                        walk(cursor.getObject(), cursor.getName(), context, resolver);
                    } while (cursor.toNextSibling());
                }
            } finally {
                cursor.dispose();
            }
        }
        if (applicable) {
            rules.validateExit(ruleContext);
        }
    }

    private static boolean declares(QName name) {
        return BPELConstants.NAME_PROCESS.equals(name) || BPELConstants.NAME_SCOPE.equals(name)
               || BPELConstants.NAME_FLOW.equals(name);
    }
}
