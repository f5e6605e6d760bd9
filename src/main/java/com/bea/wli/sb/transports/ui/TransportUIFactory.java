/*
 * Gives transport configuration forms their UI objects and reads values back from them. Each
 * nested class subclasses the presentation class of the same name and adds only the
 * TransportUIObject marker, so createEditField and createDynamicTable accept only these transport
 * objects. The shorter create overloads fill in fixed defaults and build the same object as the
 * longest one. The value accessors take either an object or a map of objects keyed by field name,
 * and pass straight through to UIFactory.
 */
package com.bea.wli.sb.transports.ui;

import com.bea.alsb.presentation.ExpandableRowObject;
import com.bea.alsb.presentation.SimpleRowObject;
import com.bea.alsb.presentation.UIFactory;
import com.bea.alsb.presentation.UIObject;
import com.bea.wli.config.resource.ResourceQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the UI objects of transport configuration forms. Each is the presentation object of the
 * same name marked as a transport UI object, so that the forms render and read it as any other;
 * the value getters and setter are those of UIFactory.
 */
public class TransportUIFactory {

    /** A UI object of a transport configuration form. */
    public interface TransportUIObject extends UIObject {
    }

    /**
     * Each wrapper below only forwards its arguments to the presentation superclass; the marker
     * interface is what lets it be passed where a TransportUIObject is required.
     */
    public static class TextBoxObject extends com.bea.alsb.presentation.TextBoxObject implements TransportUIObject {
        public TextBoxObject(String value, int size, boolean readOnly) {
            super(value, size, readOnly);
        }
    }

    public static class CheckBoxObject extends com.bea.alsb.presentation.CheckBoxObject implements TransportUIObject {
        public CheckBoxObject(String value, boolean checked, boolean hasEvent) {
            super(value, checked, hasEvent);
        }
    }

    /**
     * Not a TransportUIObject, so it cannot be handed to createEditField; it is a choice inside a
     * SelectObject, and the three-argument form passes its type string through unchanged.
     */
    public static class Option extends com.bea.alsb.presentation.Option {
        public Option(String value, String formattedValue) {
            super(value, formattedValue);
        }

        public Option(String value, String formattedValue, String type) {
            super(value, formattedValue, type);
        }
    }

    public static class SelectObject extends com.bea.alsb.presentation.SelectObject implements TransportUIObject {
        public SelectObject(Option[] options, String selected, int displayMode, boolean hasEvent) {
            super(options, selected, displayMode, hasEvent);
        }

        /**
         * Narrows the return type to the factory Option; the array cast throws ClassCastException
         * unless the stored array's runtime type is Option[] of this class, which is what both
         * createSelectObject overloads pass.
         */
        @Override
        public Option[] getOptions() {
            return (Option[]) super.getOptions();
        }
    }

    public static class PasswordObject extends com.bea.alsb.presentation.PasswordObject implements TransportUIObject {
        public PasswordObject(String value, int size) {
            super(value, size);
        }
    }

    public static class DynamicTableObject extends com.bea.alsb.presentation.DynamicTableObject implements TransportUIObject {
        public DynamicTableObject(String[] headers, UIObject[] uiobjects, List<String[]> rows) {
            super(headers, uiobjects, rows);
        }
    }

    public static class ConfirmationObject extends com.bea.alsb.presentation.ConfirmationObject implements TransportUIObject {
        public ConfirmationObject(String message, boolean confirmed) {
            super(message, confirmed);
        }
    }

    public static class BrowserTextBoxObject extends com.bea.alsb.presentation.BrowserTextBoxObject implements TransportUIObject {
        public BrowserTextBoxObject(String value, int size, String typeId, boolean hasEvent, ResourceQuery query) {
            super(value, size, typeId, hasEvent, query);
        }
    }

    public static class TextAreaObject extends com.bea.alsb.presentation.TextAreaObject implements TransportUIObject {
        public TextAreaObject(String value, int cols, int numRows, boolean readOnly) {
            super(value, cols, numRows, readOnly);
        }
    }

    public static class HintTextBoxObject extends com.bea.alsb.presentation.HintTextBoxObject implements TransportUIObject {
        public HintTextBoxObject(String value, String hint, int size) {
            super(value, hint, size);
        }
    }

    public static class HintTextAreaObject extends com.bea.alsb.presentation.HintTextAreaObject implements TransportUIObject {
        public HintTextAreaObject(String value, String hint, int size, int numRows, boolean readOnly) {
            super(value, hint, size, numRows, readOnly);
        }
    }

    public static class ExpandableTableObject extends com.bea.alsb.presentation.ExpandableTableObject implements TransportUIObject {
        public ExpandableTableObject(List<ExpandableRowObject> rows, String checkboxDescription) {
            super(rows, checkboxDescription);
        }
    }

    public static class SimpleTableObject extends com.bea.alsb.presentation.SimpleTableObject implements TransportUIObject {
        public SimpleTableObject(String[] headers, List<SimpleRowObject> rows, String width) {
            super(headers, rows, width);
        }
    }

    /**
     * The value is held as a byte array, unlike the String values the other objects here take.
     */
    public static class FileBrowserObject extends com.bea.alsb.presentation.FileBrowserObject implements TransportUIObject {
        public FileBrowserObject(byte[] value, int size, boolean hideTextArea, int rowSize, int columnSize, boolean hasEvent) {
            super(value, size, hideTextArea, rowSize, columnSize, hasEvent);
        }
    }

    /**
     * Shortest form: the field is optional and enabled.
     */
    public static TransportEditField createEditField(String name, String label, String description,
                                                     TransportUIObject object) {
        return createEditField(name, label, description, false, object);
    }

    /**
     * Required flag as given, never disabled.
     */
    public static TransportEditField createEditField(String name, String label, String description,
                                                     boolean isRequired, TransportUIObject object) {
        return new TransportEditField(name, label, description, isRequired, false, object);
    }

    public static TransportEditField createEditField(String name, String label, String description,
                                                     boolean isRequired, boolean isDisabled, TransportUIObject object) {
        return new TransportEditField(name, label, description, isRequired, isDisabled, object);
    }

    /**
     * Editable, size 40; the other overloads let the caller set the size and the read-only flag.
     */
    public static TextBoxObject createTextBox(String value) {
        return new TextBoxObject(value, 40, false);
    }

    public static TextBoxObject createTextBox(String value, int size) {
        return new TextBoxObject(value, size, false);
    }

    public static TextBoxObject createTextBox(String value, int size, boolean readOnly) {
        return new TextBoxObject(value, size, readOnly);
    }

    /**
     * A checkbox with a null value that raises no event; use the three-argument form for an event
     * field that updateEditPage reacts to.
     */
    public static CheckBoxObject createCheckbox(boolean checked) {
        return new CheckBoxObject(null, checked, false);
    }

    public static CheckBoxObject createCheckbox(String value, boolean checked, boolean hasEvent) {
        return new CheckBoxObject(value, checked, hasEvent);
    }

    /**
     * Pairs values and formattedValues by index, so formattedValues must be at least as long as
     * values or the loop throws ArrayIndexOutOfBoundsException; extra formatted entries are
     * ignored. Example: values {"ssl","plain"} with formattedValues {"SSL","Plain"} give two
     * options, "ssl" paired with "SSL" and "plain" with "Plain".
     */
    public static SelectObject createSelectObject(String[] values, String[] formattedValues, String selected,
                                                  int displayMode, boolean hasEvent) {
        Option[] options = new Option[values.length];
        for (int i = 0; i < values.length; i++) {
            options[i] = new Option(values[i], formattedValues[i]);
        }
        return createSelectObject(options, selected, displayMode, hasEvent);
    }

    public static SelectObject createSelectObject(Option[] options, String selected, int displayMode, boolean hasEvent) {
        return new SelectObject(options, selected, displayMode, hasEvent);
    }

    /**
     * Size 20 by default, half the default text box size.
     */
    public static PasswordObject createPassword(String value) {
        return new PasswordObject(value, 20);
    }

    public static PasswordObject createPassword(String value, int size) {
        return new PasswordObject(value, size);
    }

    /**
     * Starts with a new empty ArrayList of rows, so rows can be added later without sharing a list
     * with the caller.
     */
    public static DynamicTableObject createDynamicTable(String[] headers, TransportUIObject[] uiobjects) {
        return new DynamicTableObject(headers, uiobjects, new ArrayList<String[]>());
    }

    public static DynamicTableObject createDynamicTable(String[] headers, TransportUIObject[] uiobjects,
                                                        List<String[]> rows) {
        return new DynamicTableObject(headers, uiobjects, rows);
    }

    public static ConfirmationObject createConfirmation(String message, boolean ok) {
        return new ConfirmationObject(message, ok);
    }

    /**
     * Size 40, no event and a null ResourceQuery; the four- and five-argument forms set those.
     */
    public static BrowserTextBoxObject createBrowserTextBox(String value, String typeId) {
        return new BrowserTextBoxObject(value, 40, typeId, false, null);
    }

    public static BrowserTextBoxObject createBrowserTextBox(String value, int size, String typeId) {
        return new BrowserTextBoxObject(value, size, typeId, false, null);
    }

    public static BrowserTextBoxObject createBrowserTextBox(String value, int size, String typeId, boolean hasEvent) {
        return new BrowserTextBoxObject(value, size, typeId, hasEvent, null);
    }

    public static BrowserTextBoxObject createBrowserTextBox(String value, int size, String typeId, boolean hasEvent,
                                                            ResourceQuery query) {
        return new BrowserTextBoxObject(value, size, typeId, hasEvent, query);
    }

    public static TextAreaObject createTextArea(String value, int size, int numRows, boolean readOnly) {
        return new TextAreaObject(value, size, numRows, readOnly);
    }

    public static HintTextBoxObject createHintTextBox(String value, String hint, int size) {
        return new HintTextBoxObject(value, hint, size);
    }

    public static HintTextAreaObject createHintTextArea(String value, String hint, int size, int numRows,
                                                        boolean readOnly) {
        return new HintTextAreaObject(value, hint, size, numRows, readOnly);
    }

    public static ExpandableTableObject createExpandableTableObject(List<ExpandableRowObject> rows,
                                                                    String checkboxDescription) {
        return new ExpandableTableObject(rows, checkboxDescription);
    }

    /**
     * Passes the width "0" when none is given.
     */
    public static SimpleTableObject createSimpleTableObject(String[] headers, List<SimpleRowObject> rows) {
        return new SimpleTableObject(headers, rows, "0");
    }

    public static SimpleTableObject createSimpleTableObject(String[] headers, List<SimpleRowObject> rows, String width) {
        return new SimpleTableObject(headers, rows, width);
    }

    /**
     * Defaults are size 40, text area shown, rowSize 10, columnSize 125 and no event; the
     * two-argument form changes only hideTextArea.
     */
    public static FileBrowserObject createFileBrowser(byte[] value) {
        return new FileBrowserObject(value, 40, false, 10, 125, false);
    }

    public static FileBrowserObject createFileBrowser(byte[] value, boolean hideTextArea) {
        return new FileBrowserObject(value, 40, hideTextArea, 10, 125, false);
    }

    public static FileBrowserObject createFileBrowser(byte[] value, int size, boolean hideTextArea, int rowSize,
                                                      int columnSize, boolean hasEvent) {
        return new FileBrowserObject(value, size, hideTextArea, rowSize, columnSize, hasEvent);
    }

    /** See UIFactory.getStringValue. */
    public static String getStringValue(TransportUIObject object) {
        return UIFactory.getStringValue(object);
    }

    /**
     * Looks the object up by field name; the map must not be null, and a missing name hands null
     * to UIFactory.
     */
    public static String getStringValue(Map<String, TransportUIObject> map, String name) {
        return UIFactory.getStringValue(map.get(name));
    }

    /**
     * Treats null, empty or all-blank text as 0 and otherwise parses the trimmed text, so " 42 "
     * gives 42, while "4.2", "abc" or a number past the int range throws NumberFormatException out
     * of this method.
     */
    public static int getIntValue(Map<String, TransportUIObject> map, String name) {
        String value = getStringValue(map, name);
        if (value == null || value.trim().length() <= 0) {
            return 0;
        }
        return Integer.parseInt(value.trim());
    }

    /**
     * Boolean.parseBoolean counts only "true", in any case, as true; null, blank, "yes" and the
     * untrimmed " true" all give false.
     */
    public static boolean getBooleanValue(Map<String, TransportUIObject> map, String name) {
        return Boolean.parseBoolean(getStringValue(map, name));
    }

    /** See UIFactory.getStringValues. */
    public static List<String[]> getStringValues(TransportUIObject object) {
        return UIFactory.getStringValues(object);
    }

    /**
     * Same lookup as the map form of getStringValue, returning the list of String arrays UIFactory
     * gives for the object.
     */
    public static List<String[]> getStringValues(Map<String, TransportUIObject> map, String name) {
        return UIFactory.getStringValues(map.get(name));
    }

    /**
     * The only setter here, with no map form, so look the object up first.
     */
    public static void setValue(TransportUIObject object, String value) {
        UIFactory.setValue(object, value);
    }
}
