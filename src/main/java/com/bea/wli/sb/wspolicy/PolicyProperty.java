package com.bea.wli.sb.wspolicy;

import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * A configurable property of a policy: its key, its value in the policy (or its default), its
 * type, and whether users see and may override it.
 */
public interface PolicyProperty
{
    String getKey();

    String getDescription();

    String getDescription(Locale locale);

    boolean hasValue();

    Object getValue();

    Object getDefaultValue();

    boolean isEditable();

    boolean isVisible();

    /** The property's attributes in the policy; null when none. */
    Map<QName, String> getAttributes();

    String getType();
}
