/*
 * Builds the presentation objects with default sizes and converts their state to and from strings.
 * The readers and setValue switch on each object's integer type code and cast to the matching
 * interface. A new UIObject kind therefore needs a case in getStringValue, getStringValues and, if
 * writable, setValue, or those methods throw IllegalStateException. The map-based helpers look an
 * object up by field name, read it, and turn the text into an int or boolean as needed.
 */
package com.bea.alsb.presentation;

import com.bea.wli.config.resource.ResourceQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UIFactory implements Constants
{
    /**
     * Makes a field that is not required; the chained overload also passes false for EditField's
     * second flag.
     */
    public static EditField createEditField(String name,
                                            String label,
                                            String description,
                                           UIObject editField) {

        return createEditField(name, label, description, false, editField);
    }

    public static EditField createEditField(String name,
                                            String label,
                                            String description,
                                            boolean isrequired,
                                            UIObject editField) {

        return new EditField(name, label, description, isrequired, false, editField);
    }
    
    /**
     * Defaults to size 40 and editable.
     */
    public static TextBoxObject createTextBox(String value) 
    {
        return new TextBoxObject(value, 40, false);
    }

    public static TextBoxObject createTextBox(String value, int size) 
    {
        return new TextBoxObject(value, size, false);
    }

    public static TextBoxObject createTextBox(String value, int size, boolean readOnly) 
    {
        return new TextBoxObject(value, size, readOnly);
    }

    /**
     * Checkbox with a null value and no event.
     */
    public static CheckBoxObject createCheckbox(boolean checked) {
        return new CheckBoxObject(null, checked, false);
    }

    public static CheckBoxObject createCheckbox(String value, boolean checked, boolean hasEvent) {
        return new CheckBoxObject(value, checked, hasEvent);
    }

    /**
     * Pairs values[i] with formattedValues[i] into Options that have no type, so formattedValues
     * must be at least as long as values or an ArrayIndexOutOfBoundsException is thrown. For
     * example, {"a","b"} and {"A","B"} give the Options a/A and b/B.
     */
    public static SelectObject createSelectObject(String[] values, String[] formattedValues,
                                                  String selected, int displayMode, boolean hasEvent) {
        Option[] options = new Option[values.length];
        for (int i = 0; i < values.length; i++) {
            options[i] = new Option(values[i], formattedValues[i]);
        }
        return createSelectObject(options, selected, displayMode, hasEvent);
    }
    
    public static SelectObject createSelectObject(Option[] options, String selected,
            int displayMode, boolean hasEvent) {
        return new SelectObject(options, selected, displayMode, hasEvent);
    }
    
    /**
     * Default size is 20, half the text box default.
     */
    public static PasswordObject createPassword(String value) {
        return new PasswordObject(value, 20);
    }
    
    public static PasswordObject createPassword(String value, int size) {
        return new PasswordObject(value, size);
    }
    
    /**
     * Starts with an empty ArrayList that rows can be added to later.
     */
    public static DynamicTableObject createDynamicTable(String[] headers,
            UIObject[] uiobjects) {
        return new DynamicTableObject(headers, uiobjects, new ArrayList<String[]>());
    }
    
    public static DynamicTableObject createDynamicTable(String[] headers,
            UIObject[] uiobjects, List<String[]> rows) {
        return new DynamicTableObject(headers, uiobjects, rows);
    }

    public static ConfirmationObject createConfirmation(String message, boolean ok) {
        return new ConfirmationObject(message, ok);
    }

    /**
     * These overloads default to size 40, no event and a null query, and each longer one takes one
     * more of those settings.
     */
    public static BrowserTextBoxObject createBrowserTextBox(String value, String typeId) 
    {
        return new BrowserTextBoxObject(value, 40, typeId, false, null);
    }

    public static BrowserTextBoxObject createBrowserTextBox(String value, int size, String typeId) 
    {
        return new BrowserTextBoxObject(value, size, typeId, false, null);
    }

    public static BrowserTextBoxObject createBrowserTextBox(String value, int size, String typeId, boolean hasEvent) 
    {
        return new BrowserTextBoxObject(value, size, typeId, hasEvent, null);
    }

    public static BrowserTextBoxObject createBrowserTextBox(String value, int size, String typeId, boolean hasEvent, ResourceQuery resourceQuery) 
    {
        return new BrowserTextBoxObject(value, size, typeId, hasEvent, resourceQuery);
    }
    
    /**
     * Defaults to size 40, 10 rows, 125 columns and no event. The text area is shown unless
     * hideTextArea is true, which makes getStringValue decode the byte content instead.
     */
    public static FileBrowserObject createFileBrowser(byte[] value) 
    {
        return createFileBrowser(value, 40, false, 10, 125, false);
    }
    
    public static FileBrowserObject createFileBrowser(byte[] value, boolean hideTextArea) 
    {
        return createFileBrowser(value, 40, hideTextArea, 10, 125, false);
    }
    
    public static FileBrowserObject createFileBrowser(byte[] value, int size, boolean hideTextArea, int rowSize, int columnSize, boolean hasEvent) 
    {
        return new FileBrowserObject(value, size, hideTextArea, rowSize, columnSize, hasEvent);
    }
    
    public static TextAreaObject createTextArea(String value, int size, int numRows, boolean readOnly) 
    {
        return new TextAreaObject(value, size, numRows, readOnly);
    }
    
    public static HintTextBoxObject createHintTextBox(String value, String hint, int size)
    {
        return new HintTextBoxObject(value, hint, size);
    }
    
    public static HintTextAreaObject createHintTextArea(String value, String hint, int size, int numRows, boolean readOnly)
    {
        return new HintTextAreaObject(value, hint, size, numRows, readOnly);
    }
    
    public static ExpandableTableObject createExpandableTableObject(List<ExpandableRowObject> rows, String checkboxDescription)
    {
        return new ExpandableTableObject(rows, checkboxDescription);
    }

    /**
     * Passes "0" as the width.
     */
    public static SimpleTableObject createSimpleTableObject(String[] headers, List<SimpleRowObject> rows)
    {
        return new SimpleTableObject(headers, rows, "0");
    }

    public static SimpleTableObject createSimpleTableObject(String[] headers, List<SimpleRowObject> rows, String width)
    {
        return new SimpleTableObject(headers, rows, width);
    }

    /**
     * Returns null for a null object, otherwise the value read through the interface for its type
     * code: text for 0, 3, 6, 7, 8 and 11, the selected value for 2, and "true" or "false" for 1
     * and 5. Codes 4, 9, 10 and unknown codes throw IllegalStateException.
     */
    public static String getStringValue(UIObject uiobject)
    {
        if (uiobject == null) return null;
        
        String value;

        switch (uiobject.getType()) {
            case 0:
                value = ((ITextBoxObject)uiobject).getValue();
                break;
            case 1:
                value = Boolean.toString(((ICheckBoxObject)uiobject).ischecked());
                break;
            case 2:
                value = ((ISelectObject)uiobject).getSelectedValue();
                break;
            case 3:
                value = ((IPasswordObject)uiobject).getValue();
                break;
            case 5:
                value = Boolean.toString(((IConfirmationObject)uiobject).isConfirmed());
                break;
            case 6:
                value = ((IBrowserTextBoxObject)uiobject).getValue();
                break;
            case 7:
                value = ((ITextAreaObject)uiobject).getValue();
                break;
            case 8:
                value = ((IHintTextBoxObject)uiobject).getValue();
                break;
            case 11:
                value = ((IHintTextAreaObject)uiobject).getValue();
                break;
            case 12:
                // file browser: raw content when the text area is hidden, edited text otherwise
                IFileBrowserObject fbo = (IFileBrowserObject)uiobject;
                // Read as Object so the instanceof check below can handle byte[] or any other
                // value type; new String decodes bytes with the platform default charset.
                Object object = ((IFileBrowserObject)uiobject).getValue();
                if (object == null) {
                    value = null;
                } else {
                    if (fbo.getHideTextArea()) {    
                        if (object instanceof byte[]) {
                            value = new String((byte[]) object);
                        } else {
                            value = object.toString();
                        }
                    } else {
                        value = fbo.getStringValue();
                    }
                }
                break;
            default:
                throw new IllegalStateException("Unsupported type");
        }
        
        return value;
    }

    /**
     * A name missing from the map gives null rather than an exception.
     */
    public static String getStringValue(Map<String, UIObject> map, String name)
    {
        UIObject uiobject = map.get(name);

        return getStringValue(uiobject);
    }
    
    /**
     * Null, empty or all-blank text gives 0; other text goes to Integer.parseInt untrimmed, so "
     * 12" throws NumberFormatException while "12" gives 12, and a checkbox's "true" also throws.
     */
    public static int getIntValue(Map<String, UIObject> map, String name)
    {
        String str = getStringValue(map, name);
        if (str == null || str.trim().length() <= 0) 
        {
            return 0;
        }

        return Integer.parseInt(str);
    }
    
    /**
     * Only "true", in any case, gives true; null, a missing name or any other text gives false.
     */
    public static boolean getBooleanValue(Map<String, UIObject> map, String name)
    {
        return Boolean.parseBoolean(getStringValue(map, name));
    }

    /**
     * Unlike getStringValue, a null object throws NullPointerException at getType. Scalar types
     * give one single-element row, code 4 gives the table's getRows list itself, and code 10 gives
     * a new array for each SimpleRowObject.
     */
    public static List<String[]> getStringValues(UIObject uiobject)
    {
        // Sized for the one-row scalar case; the code 4 branch replaces this list outright.
        List<String[]> valueList = new ArrayList<String[]>(1);

        switch (uiobject.getType()) {
            // single-valued objects yield one row with one value
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
            case 12: 
                String value = getStringValue(uiobject);
                // For example, a checked checkbox gives [["true"]].
                String[] values = new String[1];
                values[0] = value;
                valueList.add(values);
                break;
            case 4:
                IDynamicTableObject dynamicTable = (IDynamicTableObject)uiobject;
                valueList = dynamicTable.getRows();
                break;
            case 10:
                ISimpleTableObject simpleTableObject = (ISimpleTableObject)uiobject;
                List<ISimpleRowObject> rows = simpleTableObject.getRows();
                // Each row becomes an array as long as its own cells, so rows may differ in width;
                // the cells "a" and an unchecked checkbox give {"a","false"}.
                for (ISimpleRowObject rowObject : rows) {
                    ISimpleCell[] cells = rowObject.getCells();
                    String[] cellValues = new String[cells.length];
                    for (int ix = 0; ix < cells.length; ix ++) {
                        // Compares enum names as strings; a non-STRING cell whose UIObject is null
                        // yields null through getStringValue.
                        if (cells[ix].getType().toString().equals(SimpleCell.SimpleCellType.STRING.toString())) {
                            cellValues[ix] = cells[ix].getString();
                        } else {
                            cellValues[ix] = UIFactory.getStringValue(cells[ix].getUIObject());
                        }
                    }
                    valueList.add(cellValues);
                }
                break;
            default:
                throw new IllegalStateException("Unsupported type");
        }

        return valueList;
    }

    /**
     * A missing name throws NullPointerException here, since getStringValues does not accept a
     * null object.
     */
    public static List<String[]> getStringValues(Map<String, UIObject> map, String name)
    {
        UIObject uiobject = map.get(name);

        return getStringValues(uiobject);
    }

    /**
     * Writes a string back only into types 0, 1, 2, 3, 6 and 7; codes 5, 8, 11, 12, table codes
     * and unknown codes throw IllegalStateException.
     */
    public static void setValue(UIObject uiObject, String value)
    {
        switch (uiObject.getType()) {
            case 0:
                ITextBoxObject textBox = (ITextBoxObject)uiObject;
                textBox.setValue(value);
                break;
            case 1:
                ICheckBoxObject checkBoxObject = (ICheckBoxObject)uiObject;
                // Any non-null string checks the box, including "false"; only null unchecks it, so
                // setValue(box, getStringValue(box)) on an unchecked box leaves it checked.
                checkBoxObject.setChecked(value != null);
                break;
            case 2:
                ISelectObject select = (ISelectObject)uiObject;
                // Stored as given, without comparing it to the select's options.
                select.setSelectedValue(value);
                break;
            case 3:
                IPasswordObject password = (IPasswordObject)uiObject;
                password.setValue(value);
                break;
            case 6:
                IBrowserTextBoxObject browserTextBoxObject = (IBrowserTextBoxObject)uiObject;
                browserTextBoxObject.setValue(value);
                break;
            case 7:
                ITextAreaObject textArea = (ITextAreaObject)uiObject;
                textArea.setValue(value);
                break;
            default:
                throw new IllegalStateException("Unsupported type");
        }
    }
}
