/*
 * Each test validates one process built from the test engine's template against the engine's WSDL
 * metadata using the BPEL validation suite. It then compares the formatted error-level
 * diagnostics, as a list string, with the expected text. Warnings and other severities are not
 * collected, so they never affect a result.
 */
package com.bea.bpel.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.bpel.runtime.TestEngineAccess;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.rule.impl.BPELValidationDiagnosticFormatter;
import com.bea.bpel.validator.rule.impl.BPELValidationSuite;

import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlOptions;
import org.junit.Test;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;

/**
 * The WS-BPEL rules, run by the validator over a process and its metadata.
 */
public class ValidatorTest {
    /**
     * Line numbers are loaded with the process so that diagnostics can refer to positions in the
     * source. Only ERROR diagnostics are formatted, in the order the diagnostics collection
     * returns them.
     */
    private List<String> errors(String variables, String body) throws Exception {
        Validator validator = new Validator();
        validator.addRule(new BPELValidationSuite());
        ValidationContext context = new DefaultValidationContext(TestEngineAccess.metadata());
        validator.validate(ProcessDocument.Factory.parse(TestEngineAccess.process(variables, body),
            new XmlOptions().setLoadLineNumbers()).getProcess(), context);
        List<String> errors = new ArrayList<String>();
        BPELValidationDiagnosticFormatter formatter = new BPELValidationDiagnosticFormatter();
        for (ValidationDiagnostic diagnostic : context.getDiagnostics().getDiagnostics(SeverityLevel.ERROR)) {
            errors.add(formatter.format(diagnostic));
        }
        return errors;
    }

    @Test
    public void validProcessHasNoFindings() throws Exception {
        assertEquals("[]", errors("", "<assign><copy><from>$request.payload</from><to variable='response' part='payload'/>"
            + "</copy></assign>").toString());
    }

    @Test
    public void badVariableReferenceIsReported() throws Exception {
        assertEquals("[Variable 'nope' is not declared.]",
            errors("", "<assign><copy><from>$nope.payload</from><to variable='response' part='payload'/></copy></assign>")
                .toString());
    }

    @Test
    public void missingPartIsReported() throws Exception {
        // The Request message has only the "payload" part.
        assertEquals("[Variable 'request' has no part 'body': its message {urn:test}Request has no such part.]",
            errors("", "<assign><copy><from variable='request' part='body'/><to variable='response' part='payload'/>"
                + "</copy></assign>").toString());
    }

    @Test
    public void invokeOfAnUnknownOperationIsReported() throws Exception {
        // partnerA's link type maps its partner role to the Partner port type, which has only
        // "call" and "notify".
        assertEquals("[Port type {urn:test}Partner has no operation 'cancel'.]",
            errors("", "<invoke partnerLink='partnerA' operation='cancel' inputVariable='request'/>").toString());
    }

    @Test
    public void variableOfTheWrongMessageIsReported() throws Exception {
        // "call" takes a Request as input, but 'response' holds a Response; the output variable
        // matches, so only one error is expected.
        List<String> errors = errors("", "<invoke partnerLink='partnerA' operation='call' inputVariable='response'"
            + " outputVariable='response'/>");
        assertEquals(1, errors.size());
        // Only the start of the message is compared.
        assertTrue(errors.get(0), errors.get(0).startsWith("Variable 'response' holds a message {urn:test}Response"));
    }

    @Test
    public void forEachCounterIsAVariable() throws Exception {
        // The counter 'i' is not declared among the variables, yet $i is accepted inside the
        // forEach's scope.
        assertEquals("[]", errors("<variable name='n' element='tns:value'/>",
            "<forEach counterName='i' parallel='no'><startCounterValue>1</startCounterValue>"
            + "<finalCounterValue>2</finalCounterValue><scope><assign><copy><from>$i</from><to variable='n'/></copy>"
            + "</assign></scope></forEach>").toString());
    }
}
