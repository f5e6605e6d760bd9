package com.bea.alsb.financial.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.financial.xml.XmlErrorsDocument;

import org.junit.Test;

/** Validating parsed messages against the rules of their definition. */
public class ValidationAPITest {

    private static String[] messages(XmlErrorsDocument errors) {
        String[] texts = new String[errors.getXmlErrors().sizeOfXmlErrorArray()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = errors.getXmlErrors().getXmlErrorArray(i).getMessage();
        }
        return texts;
    }

    @Test
    public void goodMessagesHaveNoErrors() throws Exception {
        MessageWrapper swift = ParseAPI.parseText(Messages.MT103, "MT103", true);
        MessageWrapper fix = ParseAPI.parseText(Messages.NEW_ORDER_SINGLE, "NewOrderSingle", true);

        assertEquals(0, messages(ValidationAPI.validate(swift, false)).length);
        assertEquals(0, messages(ValidationAPI.validate(fix, false)).length);
    }

    @Test
    public void errorsDocumentListsEachFault() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.MT103_FAULTY, "MT103", false);

        String[] errors = messages(ValidationAPI.validate(wrapper, false));

        assertEquals(2, errors.length);
        assertEquals("Field 71A: mandatory field is missing", errors[0]);
        assertEquals("Field 23B: 'CASH' is not one of [CRED, CRTS, SPAY, SPRI, SSTD]", errors[1]);
    }

    @Test
    public void faultIsThrownWhenAsked() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.MT103_FAULTY, "MT103", false);
        try {
            ValidationAPI.validate(wrapper, true);
            fail("validation fault not thrown");
        } catch (ValidationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Field 71A: mandatory field is missing"));
        }
    }

    @Test
    public void goodMessageThrowsNothingAndGivesAnEmptyDocument() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.MT103, "MT103", true);

        assertEquals(0, messages(ValidationAPI.validate(wrapper, true)).length);
    }

    @Test
    public void ruleSetChecksOnlyItsRules() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.MT103_FAULTY, "MT103", false);

        assertEquals("Field 71A: mandatory field is missing", messages(ValidationAPI.validate("Mandatory", wrapper, false))[0]);
        assertEquals(1, messages(ValidationAPI.validate("Format", wrapper, false)).length);
        assertEquals("Unknown rule set Other for message MT103", messages(ValidationAPI.validate("Other", wrapper, false))[0]);
    }

    @Test
    public void fieldFormatsAreChecked() throws Exception {
        String badAmount = Messages.MT103.replace(":32A:240115EUR1234,56", ":32A:241315EUR1234.56");
        MessageWrapper wrapper = ParseAPI.parseText(badAmount, "MT103", false);

        assertEquals("Field 32A: '241315EUR1234.56' does not have the format 6!n3!a15d",
            messages(ValidationAPI.validate(wrapper, false))[0]);
    }

    @Test
    public void invalidDateIsReported() throws Exception {
        MessageWrapper wrapper = ParseAPI.parseText(Messages.MT103.replace(":32A:240115", ":32A:240230"), "MT103", false);

        assertEquals("Field 32A: '240230' is not a valid date YYMMDD", messages(ValidationAPI.validate(wrapper, false))[0]);
    }

    @Test
    public void fixRequiredTagsAndFormatsAreChecked() throws Exception {
        String order = Messages.NEW_ORDER_SINGLE.replace("\u000154=1", "").replace("38=100", "38=many");
        MessageWrapper wrapper = ParseAPI.parseText(order, "NewOrderSingle", false);

        String[] errors = messages(ValidationAPI.validate(wrapper, false));

        assertEquals("Field 54: required field of NewOrderSingle is missing", errors[0]);
        assertEquals("Field 38: 'many' does not have the format -?[0-9]+(\\.[0-9]+)?", errors[1]);
    }

    @Test
    public void wrapperWithoutDataObjectIsRejected() {
        try {
            ValidationAPI.validate(new MessageWrapper(), false);
            fail("validated an empty wrapper");
        } catch (ValidationException e) {
            assertTrue(e.getCause() instanceof MessageWrapper.NullMessageDataObjectException);
        }
    }
}
