// Stand-in for the native-format runtime's data object (com.tplus.transform.runtime): a named
// record of text fields and sections (lists of records), kept in the order they were set.
package com.tplus.transform.runtime;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataObject {

    private final String name;
    private final Map<String, String> fields = new LinkedHashMap<String, String>();
    private final Map<String, DataObjectSection> sections = new LinkedHashMap<String, DataObjectSection>();

    public DataObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getField(String fieldName) {
        return fields.get(fieldName);
    }

    public void setField(String fieldName, String value) {
        fields.put(fieldName, value);
    }

    /**
     * The field stays known but holds no value; toXMLString leaves it out.
     */
    public void setNull(String fieldName) {
        fields.put(fieldName, null);
    }

    /**
     * A section that was never filled is created empty on first use.
     */
    public DataObjectSection getSection(String sectionName) {
        DataObjectSection section = sections.get(sectionName);
        if (section == null) {
            section = new DataObjectSection();
            sections.put(sectionName, section);
        }
        return section;
    }

    /**
     * Copies every field and (deeply) every section of this object into the target.
     */
    void copyTo(DataObject target) {
        for (Map.Entry<String, String> field : fields.entrySet()) {
            target.fields.put(field.getKey(), field.getValue());
        }
        for (Map.Entry<String, DataObjectSection> section : sections.entrySet()) {
            DataObjectSection copy = target.getSection(section.getKey());
            for (DataObject element : section.getValue()) {
                DataObject elementCopy = new DataObject(element.getName());
                element.copyTo(elementCopy);
                copy.add(elementCopy);
            }
        }
    }

    /**
     * The record as XML: the root element is the record's name, each non-null field a child
     * element holding its text, each non-empty section a child element holding its records.
     */
    public String toXMLString() {
        StringBuilder sb = new StringBuilder();
        appendXML(sb);
        return sb.toString();
    }

    private void appendXML(StringBuilder sb) {
        sb.append('<').append(name).append('>');
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null) {
                sb.append('<').append(field.getKey()).append('>');
                escape(field.getValue(), sb);
                sb.append("</").append(field.getKey()).append('>');
            }
        }
        for (Map.Entry<String, DataObjectSection> section : sections.entrySet()) {
            if (section.getValue().size() > 0) {
                sb.append('<').append(section.getKey()).append('>');
                for (DataObject element : section.getValue()) {
                    element.appendXML(sb);
                }
                sb.append("</").append(section.getKey()).append('>');
            }
        }
        sb.append("</").append(name).append('>');
    }

    private static void escape(String text, StringBuilder sb) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
    }
}
