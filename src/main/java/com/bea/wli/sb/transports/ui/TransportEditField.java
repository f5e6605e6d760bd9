package com.bea.wli.sb.transports.ui;

import com.bea.alsb.presentation.EditField;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A field of a transport's configuration form, edited by a transport UI object.
 */
public class TransportEditField extends EditField {

    public TransportEditField(String name, String label, String description, boolean isRequired,
                              boolean isDisabled, TransportUIFactory.TransportUIObject object) {
        super(name, label, description, isRequired, isDisabled, object);
    }

    @Override
    public TransportUIFactory.TransportUIObject getObject() {
        return (TransportUIFactory.TransportUIObject) super.getObject();
    }

    /** The fields by name, in form order. */
    public static Map<String, TransportEditField> getFieldMap(TransportEditField[] fields) {
        Map<String, TransportEditField> map = new LinkedHashMap<String, TransportEditField>();
        if (fields != null) {
            for (TransportEditField field : fields) {
                map.put(field.getName(), field);
            }
        }
        return map;
    }

    /** The fields' UI objects by field name, in form order: what TransportUIFactory's getters read. */
    public static Map<String, TransportUIFactory.TransportUIObject> getObjectMap(TransportEditField[] fields) {
        Map<String, TransportUIFactory.TransportUIObject> map = new LinkedHashMap<String, TransportUIFactory.TransportUIObject>();
        if (fields != null) {
            for (TransportEditField field : fields) {
                map.put(field.getName(), field.getObject());
            }
        }
        return map;
    }
}
