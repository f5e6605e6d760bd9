/*
 * Checks that each variable reference is declared where it is made, in two kinds of places:
 * attributes that name a variable on activities, from and to; and $-references in the text of
 * expressions. validateEnter collects each reference as a pair of a variable and an optional part,
 * then check resolves it. The resolver is tried first, then isImplicit walks the ancestors for
 * forEach counters and catch fault variables. A part is then matched against the variable's WSDL
 * message, taken from the process metadata. Findings are recorded through fail, with codes from
 * DiagnosticCodes.
 */
package com.bea.bpel.validator.rule.impl;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.validator.ValidatorUtils;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;
import org.xmlsoap.schemas.wsdl.TMessage;

/**
 * Every variable an activity, a copy or an expression names must be visible where it is named (declared by an
 * enclosing process or scope, or the counter of an enclosing forEach, or the fault or SOAP fault variable of an
 * enclosing catch); a part must be a part of the variable's message.
 */
public class VariableValidationRule extends ValidationRuleAdapter {
    private static final QName NAME_ATTR_VARIABLE = new QName("variable");
    private static final QName NAME_ATTR_PART = new QName("part");
    /**
     * Unqualified attribute names, plus the SOAP fault extension attribute; only the first is
     * paired with the part attribute, and only on from and to.
     */
    private static final QName[] VARIABLE_ATTRIBUTES = {
        NAME_ATTR_VARIABLE, new QName("inputVariable"), new QName("outputVariable"), new QName("faultVariable"),
        BPELConstants.SOAP_FAULT_VARIABLE_EXTENSION
    };
    /**
     * The constructor lists these by index, so adding or removing one here must be matched there.
     */
    private static final QName[] EXPRESSIONS = {
        BPELConstants.NAME_CONDITION, bpel("startCounterValue"), bpel("finalCounterValue"), bpel("branches"),
        bpel("for"), bpel("until")
    };
    /** "$variable" or "$variable.part", outside string literals. */
    private static final Pattern REFERENCE = Pattern.compile("\\$([A-Za-z_][\\w\\-]*)(?:\\.([A-Za-z_][\\w\\-]*))?");
    /**
     * Stripped from the text before REFERENCE runs, so a dollar sign inside quotes is no
     * reference; e.g. concat('$a', $b) becomes concat(, $b), leaving only b.
     */
    private static final Pattern LITERALS = Pattern.compile("'[^']*'|\"[^\"]*\"");

    public VariableValidationRule() {
        super(new QName[] {
            BPELConstants.NAME_RECEIVE, BPELConstants.NAME_REPLY, BPELConstants.NAME_INVOKE, BPELConstants.NAME_THROW,
            BPELConstants.NAME_FROM, BPELConstants.NAME_TO, EXPRESSIONS[0], EXPRESSIONS[1], EXPRESSIONS[2],
            EXPRESSIONS[3], EXPRESSIONS[4], EXPRESSIONS[5]
        });
    }

    public boolean validateEnter(ValidationRuleContext context) {
        XmlObject element = context.getElement();
        QName name = context.getElementName();
        XmlCursor cursor = element.newCursor();
        List<String[]> references = new ArrayList<String[]>();
        try {
            // On from and to, the variable and part attributes together name a part; elsewhere
            // part is not read.
            boolean fromOrTo = BPELConstants.NAME_FROM.equals(name) || BPELConstants.NAME_TO.equals(name);
            for (QName attribute : VARIABLE_ATTRIBUTES) {
                String variable = cursor.getAttributeText(attribute);
                if (variable != null) {
                    // The variable name is trimmed; the part is taken as written, and is null when
                    // absent.
                    references.add(new String[] {
                        variable.trim(), fromOrTo && attribute == NAME_ATTR_VARIABLE ? cursor.getAttributeText(NAME_ATTR_PART) : null
                    });
                }
            }
            // A from or to is an expression only when it names no variable or partner link and has
            // no literal child; e.g. <from>$order.id</from> is one, <from variable="order"
            // part="id"/> is not. Every other element counts as one.
            boolean expression = !fromOrTo || (cursor.getAttributeText(NAME_ATTR_VARIABLE) == null
                                               && cursor.getAttributeText(new QName("partnerLink")) == null
                                               && element.selectChildren(BPELConstants.NAME_LITERAL).length == 0);
            // Messaging activities are checked by their attributes only; their text is never
            // scanned.
            if (expression && (fromOrTo || !isMessaging(name))) {
                // Group 1 is the variable and group 2 the part (null without a dot); e.g.
                // "$order.id > 0" yields {order, id}.
                Matcher matcher = REFERENCE.matcher(LITERALS.matcher(ownText(cursor)).replaceAll(""));
                while (matcher.find()) {
                    references.add(new String[] { matcher.group(1), matcher.group(2) });
                }
            }
        } finally {
            cursor.dispose();
        }
        // References are not deduplicated, so a variable named twice gives two findings if
        // undeclared.
        for (String[] reference : references) {
            check(context, reference[0], reference[1]);
        }
        return true;
    }

    private void check(ValidationRuleContext context, String variableName, String partName) {
        TVariable variable = context.getDeclarationResolver() == null ? null
            : context.getDeclarationResolver().getVariable(variableName);
        if (variable == null) {
            if (!isImplicit(context.getElement(), variableName)) {
                fail(context, DiagnosticCodes.UNDEFINED_VARIABLE, new Object[] { variableName });
            }
            return;
        }
        if (partName == null) {
            return;
        }
        // A part needs a message-typed variable; an element- or type-declared variable gets
        // NOT_MESSAGE_VARIABLE.
        if (!variable.isSetMessageType()) {
            fail(context, DiagnosticCodes.NOT_MESSAGE_VARIABLE, new Object[] { variableName, partName });
            return;
        }
        ProcessMetaData metadata = context.getValidationContext().getProcessMetaData();
        // A message unknown to the metadata leaves the part unchecked, never reported as
        // undefined.
        TMessage message = metadata == null ? null : metadata.getMessage(variable.getMessageType());
        if (message != null && ValidatorUtils.getPartDef(message, partName) == null) {
            fail(context, DiagnosticCodes.UNDEFINED_PART, new Object[] { variableName, partName, variable.getMessageType() });
        }
    }

    /** Whether an enclosing forEach or catch declares the variable. */
    private static boolean isImplicit(XmlObject element, String variableName) {
        XmlCursor cursor = element.newCursor();
        try {
            // Every ancestor up to the document is tried, so a forEach or catch at any depth
            // counts.
            while (cursor.toParent() && !cursor.isStartdoc()) {
                QName name = cursor.getName();
                if (BPELConstants.NAME_FOREACH.equals(name)) {
                    if (variableName.equals(cursor.getAttributeText(new QName("counterName")))) {
                        return true;
                    }
                } else if (BPELConstants.NAME_CATCH.equals(name) || BPELConstants.NAME_CATCHALL.equals(name)) {
                    if (variableName.equals(cursor.getAttributeText(new QName("faultVariable")))
                        || variableName.equals(cursor.getAttributeText(BPELConstants.SOAP_FAULT_VARIABLE_EXTENSION))) {
                        return true;
                    }
                }
            }
            return false;
        } finally {
            cursor.dispose();
        }
    }

    private static boolean isMessaging(QName name) {
        return BPELConstants.NAME_RECEIVE.equals(name) || BPELConstants.NAME_REPLY.equals(name)
               || BPELConstants.NAME_INVOKE.equals(name) || BPELConstants.NAME_THROW.equals(name);
    }

    /** The text the element holds itself, outside its child elements. */
    private static String ownText(XmlCursor element) {
        StringBuilder text = new StringBuilder();
        XmlCursor cursor = element.newCursor();
        try {
            // Only direct content is read: on a child's start token the cursor jumps to that
            // child's end, so nested text is skipped, and the loop stops at the element's own end.
            XmlCursor.TokenType token = cursor.toFirstContentToken();
            while (!token.isEnd() && !token.isEnddoc() && !token.isNone()) {
                if (token.isText()) {
                    text.append(cursor.getChars());
                }
                if (token.isStart()) {
                    cursor.toEndToken();
                }
                token = cursor.toNextToken();
            }
        } finally {
            cursor.dispose();
        }
        return text.toString();
    }

    /**
     * Qualified in the executable WS-BPEL namespace, unlike the attribute names above.
     */
    private static QName bpel(String localPart) {
        return new QName(BPELConstants.NS_EXECUTABLE, localPart);
    }
}
