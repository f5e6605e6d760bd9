package com.bea.bpel.validator.rule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Several rules checked as one: each element goes to the rules that apply to it, in the order they were added.
 */
public class CompositeValidationRule implements ValidationRule {
    private final List<ValidationRule> rules = new ArrayList<ValidationRule>();

    public void addRule(ValidationRule rule) {
        if (rule != null) {
            rules.add(rule);
        }
    }

    public boolean isApplicable(QName elementName) {
        for (ValidationRule rule : rules) {
            if (rule.isApplicable(elementName)) {
                return true;
            }
        }
        return false;
    }

    /** @return true when any applicable rule wants the element's content */
    public boolean validateEnter(ValidationRuleContext context) {
        boolean descend = false;
        for (ValidationRule rule : rules) {
            if (rule.isApplicable(context.getElementName())) {
                descend |= rule.validateEnter(context);
            }
        }
        return descend;
    }

    public void validateExit(ValidationRuleContext context) {
        for (int i = rules.size() - 1; i >= 0; i--) {
            ValidationRule rule = rules.get(i);
            if (rule.isApplicable(context.getElementName())) {
                rule.validateExit(context);
            }
        }
    }
}
