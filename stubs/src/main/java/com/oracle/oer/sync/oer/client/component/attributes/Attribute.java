// Stand-in for the repository client's named attribute value (harvester properties of an asset).
package com.oracle.oer.sync.oer.client.component.attributes;

public class Attribute {
    private final String name;
    private String value;

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
