/*
 * Builds form objects with UIFactory's create methods and reads and writes them through its static
 * getters and setters. The tests cover the field map of a form, setting a checkbox, objects that
 * refuse a value, a file browser, dynamic and simple tables, and confirmation errors. Each test
 * makes its own objects, so no state is shared between tests.
 */
package com.bea.alsb.presentation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The fields of transport and resource forms: a form is a list of edit fields, each edited by a
 * UI object; the form reads and writes the values through UIFactory.
 */
public class UIFactoryTest {

    @Test
    public void aFormIsReadBackByFieldName() {
        // Only "host" passes the boolean argument (true); the fields made without it are expected
        // not to be required, as the port field shows.
        EditField[] form = {
            UIFactory.createEditField("host", "Host", "the host name", true, UIFactory.createTextBox("localhost")),
            UIFactory.createEditField("port", "Port", "the port", UIFactory.createTextBox("8080", 5)),
            UIFactory.createEditField("secure", "Secure", "TLS", UIFactory.createCheckbox(true)),
            UIFactory.createEditField("mode", "Mode", "", UIFactory.createSelectObject(
                new String[] {"a", "b"}, new String[] {"Mode A", "Mode B"}, "b", 0, false)),
        };
        Map<String, EditField> fields = EditField.getFieldMap(form);
        // The key set compared as a list must keep the form's order, so getFieldMap must return a
        // map that iterates in insertion order.
        assertEquals(Arrays.asList("host", "port", "secure", "mode"), new ArrayList<String>(fields.keySet()));
        assertTrue(fields.get("host").isRequired());
        assertFalse(fields.get("port").isRequired());

        // The getters read values by name from a map of UI objects, not from the edit fields, so
        // the map is built from each field's object.
        Map<String, UIObject> objects = new java.util.HashMap<String, UIObject>();
        for (EditField field : form) {
            objects.put(field.getName(), field.getObject());
        }
        // The text box made with "8080" reads as the int 8080. A name with no object gives null as
        // a string and 0 as an int.
        assertEquals("localhost", UIFactory.getStringValue(objects, "host"));
        assertEquals(8080, UIFactory.getIntValue(objects, "port"));
        assertTrue(UIFactory.getBooleanValue(objects, "secure"));
        assertEquals("b", UIFactory.getStringValue(objects, "mode"));
        assertNull(UIFactory.getStringValue(objects, "missing"));
        assertEquals(0, UIFactory.getIntValue(objects, "missing"));
    }

    @Test
    public void settingACheckBoxChecksItForAnyValue() {
        ICheckBoxObject box = UIFactory.createCheckbox(false);
        // Setting "false" still checks the box: any non-null value checks it, and only null
        // unchecks it.
        UIFactory.setValue(box, "false");
        assertTrue(box.ischecked());
        UIFactory.setValue(box, null);
        assertFalse(box.ischecked());
    }

    @Test
    public void hintAndConfirmationObjectsCannotBeSet() {
        // Each of the three objects must throw IllegalStateException from setValue; the failure
        // message names the type of the one that accepted a value.
        for (UIObject object : new UIObject[] {UIFactory.createHintTextBox("v", "hint", 10),
                UIFactory.createConfirmation("sure?", false), UIFactory.createFileBrowser(null)}) {
            try {
                UIFactory.setValue(object, "x");
                fail("type " + object.getType() + " was set");
            } catch (IllegalStateException expected) {
            }
        }
        // A confirmation refuses a value but can still be read: one made with false reads as
        // "false".
        assertEquals("false", UIFactory.getStringValue(UIFactory.createConfirmation("sure?", false)));
    }

    @Test
    public void aFileBrowserGivesItsBytesOnlyWhenItsTextAreaIsHidden() {
        // With true as the second argument the text area is hidden and the bytes read back as
        // "abc". With false the value is null until setStringValue supplies text, which is then
        // what reads back.
        FileBrowserObject hidden = UIFactory.createFileBrowser("abc".getBytes(), true);
        assertEquals("abc", UIFactory.getStringValue(hidden));
        FileBrowserObject shown = UIFactory.createFileBrowser("abc".getBytes(), false);
        assertNull(UIFactory.getStringValue(shown));
        shown.setStringValue("edited");
        assertEquals("edited", UIFactory.getStringValue(shown));
    }

    @Test
    public void aDynamicTableIsEditedByTextBoxesAndDropDownsOnly() {
        // A text box and a select made with 0 as its third argument are accepted. The same select
        // made with 1 is refused, and so is a password.
        UIFactory.createDynamicTable(new String[] {"Name", "Kind"},
            new UIObject[] {UIFactory.createTextBox(""), UIFactory.createSelectObject(new Option[0], null, 0, false)});
        try {
            UIFactory.createDynamicTable(new String[] {"Kind"},
                new UIObject[] {UIFactory.createSelectObject(new Option[0], null, 1, false)});
            fail("a table edited by radio buttons");
        } catch (IllegalStateException expected) {
        }
        try {
            UIFactory.createDynamicTable(new String[] {"Secret"}, new UIObject[] {UIFactory.createPassword("")});
            fail("a table edited by passwords");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void tablesGiveTheirRowsAsStrings() {
        List<String[]> rows = new ArrayList<String[]>();
        rows.add(new String[] {"a", "1"});
        DynamicTableObject dynamic = UIFactory.createDynamicTable(new String[] {"k", "v"}, null, rows);
        // For a dynamic table, getStringValues returns the very list the table was made with, not
        // a copy.
        assertSame(rows, UIFactory.getStringValues(dynamic));

        List<SimpleRowObject> simpleRows = new ArrayList<SimpleRowObject>();
        simpleRows.add(new SimpleRowObject(new SimpleCell[] {new SimpleCell("label"), new SimpleCell(UIFactory.createTextBox("value"))}));
        // A simple table gives one String[] per row, with a label cell giving its label and a text
        // box cell giving its text.
        List<String[]> values = UIFactory.getStringValues(UIFactory.createSimpleTableObject(new String[] {"a", "b"}, simpleRows));
        assertEquals(1, values.size());
        assertArrayEquals(new String[] {"label", "value"}, values.get(0));

        // A plain text box also works with getStringValues: it gives one row holding its single
        // value.
        assertArrayEquals(new String[] {"plain"}, UIFactory.getStringValues(UIFactory.createTextBox("plain")).get(0));
    }

    @Test
    public void aConfirmationErrorAsksInsteadOfFailing() {
        // The two-argument UIError is not a confirmation; passing true as the third argument makes
        // it one.
        assertFalse(new UIError("port", "in use").isConfirmation());
        assertTrue(new UIError("port", "overwrite?", true).isConfirmation());
    }
}
