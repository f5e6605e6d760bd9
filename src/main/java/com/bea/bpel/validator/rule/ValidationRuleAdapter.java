package com.bea.bpel.validator.rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * A rule for the elements of the given names (every element when none is given) that checks nothing until a
 * subclass says what.
 */
public class ValidationRuleAdapter extends Assert implements ValidationRule {
    private final Set<QName> applicableElements;

    public ValidationRuleAdapter(QName[] applicableElements) {
        this.applicableElements = new HashSet<QName>(Arrays.asList(applicableElements));
    }

    public boolean isApplicable(QName elementName) {
        return applicableElements.isEmpty() || applicableElements.contains(elementName);
    }

    public boolean validateEnter(ValidationRuleContext context) {
        return true;
    }

    public void validateExit(ValidationRuleContext context) {
    }

    /** The name of the element's parent; null at the root. */
    protected QName getParentName(XmlObject element) {
        List<QName> names = getAncestorNames(element, 1);
        return names.isEmpty() ? null : names.get(0);
    }

    /** The names of the element's ancestors, the parent first, at most depth of them. */
    protected List<QName> getAncestorNames(XmlObject element, int depth) {
        List<QName> names = new ArrayList<QName>();
        XmlCursor cursor = element.newCursor();
        try {
            while (names.size() < depth && cursor.toParent() && !cursor.isStartdoc()) {
                names.add(cursor.getName());
            }
        } finally {
            cursor.dispose();
        }
        return names;
    }
}
