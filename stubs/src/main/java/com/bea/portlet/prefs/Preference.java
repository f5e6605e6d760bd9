// Stand-in for the portal framework's portlet preferences (com.bea.portlet.prefs): one named
// preference with one or more values.
package com.bea.portlet.prefs;

/**
 * Copies the value array on creation and on each read, so callers cannot change a preference; a
 * null value or array gives no values and a null single value.
 */
public class Preference {
    private final String name;
    private final String description;
    private final String[] values;
    private final boolean modifiable;
    private final boolean multiValued;

    private Preference(String name, String description, String[] values, boolean modifiable, boolean multiValued) {
        this.name = name;
        this.description = description;
        this.values = values == null ? new String[0] : values.clone();
        this.modifiable = modifiable;
        this.multiValued = multiValued;
    }

    public static Preference createPreference(String name, String description, String value, boolean modifiable,
            boolean multiValued) {
        return new Preference(name, description, value == null ? new String[0] : new String[] { value }, modifiable,
                multiValued);
    }

    public static Preference createPreference(String name, String description, String[] values, boolean modifiable,
            boolean multiValued) {
        return new Preference(name, description, values, modifiable, multiValued);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String[] getArrayValue() {
        return values.clone();
    }

    public String getSingleValue() {
        return values.length == 0 ? null : values[0];
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public boolean isMultiValued() {
        return multiValued;
    }
}
