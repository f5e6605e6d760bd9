// Stand-in for the application server's localizer (weblogic.i18n): reads message texts from the
// resource bundle that the code names as its localizer class.
package weblogic.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Localizer {
    // Callers read this field by reflection to learn the bundle's locale.
    private final ResourceBundle bundle;

    public Localizer(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /** The text for the id, or null when the bundle lacks it. */
    public String get(String id) {
        try {
            return bundle.getString(id);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
