/*
 * Tests the transport UI factory: fields are built with TransportUIFactory, wrapped in
 * TransportEditField, and collected into maps keyed by field name. The typed getters then read
 * values back from those maps. It also checks that a transport field can be used as a presentation
 * EditField, that transport errors are UIErrors, and the defaults and setters of the generic UI
 * info.
 */
package com.bea.wli.sb.transports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.ISelectObject;
import com.bea.alsb.presentation.UIError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The transport-specific form of a service: the transport's UI binding gives its fields; the
 * service forms render them as any presentation field and read them back by name.
 */
public class TransportUIFactoryTest {

    @Test
    public void aTransportFormIsReadBackByFieldName() {
        TransportUIFactory.Option[] options = {new TransportUIFactory.Option("1", "Round-robin"),
            new TransportUIFactory.Option("2", "Random")};
        List<String[]> uris = new ArrayList<String[]>();
        uris.add(new String[] {"http://host/a"});
        // Three named fields, each wrapping a different widget: a text box holding 30, a select
        // with option value 2 chosen, and a table over the uris list.
        TransportEditField[] form = {
            TransportUIFactory.createEditField("timeout", "Timeout", "seconds", true, TransportUIFactory.createTextBox("30", 3)),
            TransportUIFactory.createEditField("loadbalancing", null, null, TransportUIFactory.createSelectObject(options, "2", 1, false)),
            TransportUIFactory.createEditField("uri", null, null, TransportUIFactory.createDynamicTable(null, null, uris)),
        };
        Map<String, TransportUIFactory.TransportUIObject> objects = TransportEditField.getObjectMap(form);
        // The text box holds the string 30, and getIntValue returns it as the int 30.
        assertEquals(30, TransportUIFactory.getIntValue(objects, "timeout"));
        assertEquals("2", TransportUIFactory.getStringValue(objects, "loadbalancing"));
        // assertSame: the table's values come back as the very list passed in, not a copy.
        assertSame(uris, TransportUIFactory.getStringValues(objects, "uri"));
        // The field map gives back the same field objects that were put in the form, keyed by
        // their names.
        assertSame(form[0], TransportEditField.getFieldMap(form).get("timeout"));

        // rendered as presentation fields: a radio choice of typed options
        EditField field = form[1];
        ISelectObject select = (ISelectObject) field.getObject();
        // The 1 passed to createSelectObject comes back as the display mode.
        assertEquals(1, select.getDisplayMode());
        TransportUIFactory.Option[] typed = ((TransportUIFactory.SelectObject) select).getOptions();
        // Index 1 is the Random option, and its formatted value is its label.
        assertEquals("Random", typed[1].getFormattedValue());
    }

    @Test
    public void transportErrorsAreFormErrors() {
        UIError error = new TransportUIError("uri", "one URI only");
        assertEquals("uri", error.getName());
        // The three-argument constructor's true marks the error as a confirmation; a null field
        // name is accepted.
        assertTrue(new TransportUIError(null, "overwrite?", true).isConfirmation());
    }

    @Test
    public void theUriFormatOfATransportIsAHint() {
        TransportUIGenericInfo info = new TransportUIGenericInfo();
        // A freshly created info reports WS-I compliance support without any setter being called.
        assertTrue(info.isSupportWSIcompliance());
        info.setUriFormat("flow:<path>");
        info.setUriAutofill("flow:");
        assertEquals("flow:", info.getUriAutofill());
    }
}
