// Stands in for the web-service policy manager's client features: one configuration override (name, value).
package oracle.wsm.metadata.feature;

import javax.xml.ws.WebServiceFeature;

/**
 * Enabled from construction. Two features are equal when their names match and their values match,
 * where two null values count as equal; the hash uses the name alone.
 */
public class PropertyFeature extends WebServiceFeature {
    private final String name;
    private final String value;

    public PropertyFeature(String name, String value) {
        this.name = name;
        this.value = value;
        this.enabled = true;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getID() {
        return "oracle.wsm.metadata.feature.PropertyFeature";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PropertyFeature && name.equals(((PropertyFeature) o).name)
                && (value == null ? ((PropertyFeature) o).value == null : value.equals(((PropertyFeature) o).value));
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
