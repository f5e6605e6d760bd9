package com.bea.wli.sb.util;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceTypeManager;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Turns the XML references to resources (XMLBeans objects whose "ref" attribute holds a resource's
 * full name, typed by the resource's type) into refs and back. The reference types are those the
 * resource types registered; {@link #init} reads them once every type is registered.
 */
public final class XmlRefHelper
{
    private static final QName REF_ATTRIBUTE = new QName("", "ref");

    private static volatile Map<SchemaType, String> _typeIdsByRefType = new HashMap<SchemaType, String>();
    private static volatile Map<String, SchemaType> _refTypesByTypeId = new HashMap<String, SchemaType>();

    private XmlRefHelper()
    {
    }

    /** Reads the reference types of the registered resource types. */
    public static void init()
    {
        Map<SchemaType, String> byRefType = new HashMap<SchemaType, String>();
        Map<String, SchemaType> byTypeId = new HashMap<String, SchemaType>();
        for (Map.Entry<String, SchemaType> e : ResourceTypeManager.get().getReferenceSchemaTypes().entrySet())
        {
            byRefType.put(e.getValue(), e.getKey());
            byTypeId.put(e.getKey(), e.getValue());
        }
        _typeIdsByRefType = byRefType;
        _refTypesByTypeId = byTypeId;
    }

    /**
     * The ref a reference names; null for no reference or one that names no resource yet (no "ref"
     * attribute, as the empty service reference of a new routing action).
     * @throws IllegalArgumentException if the reference's type belongs to no resource type or it
     *         names an empty name
     */
    public static Ref toRef(XmlObject reference)
    {
        if (reference == null || reference.selectAttribute(REF_ATTRIBUTE) == null)
        {
            return null;
        }
        String typeId = getReferencedTypeId(reference);
        if (typeId == null)
        {
            throw new IllegalArgumentException("Not a reference to a resource: " + reference.schemaType());
        }
        XmlCursor c = reference.newCursor();
        String fullName;
        try
        {
            fullName = c.getAttributeText(REF_ATTRIBUTE);
        }
        finally
        {
            c.dispose();
        }
        if (fullName == null || fullName.length() == 0)
        {
            throw new IllegalArgumentException("The reference names no resource");
        }
        return Ref.makeRef(typeId, Ref.getNames(fullName));
    }

    /** The resource type the reference's XML type refers to; null when it is no reference type. */
    public static String getReferencedTypeId(XmlObject reference)
    {
        String typeId = null;
        for (SchemaType t = reference.schemaType(); t != null && typeId == null; t = t.getBaseType())
        {
            typeId = _typeIdsByRefType.get(t);
        }
        return typeId;
    }

    /**
     * A new reference to the resource, of the reference type of its resource type.
     * @throws IllegalArgumentException if its type has no reference type
     */
    public static XmlObject toReference(Ref ref)
    {
        SchemaType type = _refTypesByTypeId.get(ref.getTypeId());
        if (type == null)
        {
            throw new IllegalArgumentException("No reference type for resources of type " + ref.getTypeId());
        }
        XmlObject reference = type.getTypeSystem().newInstance(type, null);
        XmlCursor c = reference.newCursor();
        try
        {
            c.toNextToken();
            c.insertAttributeWithValue(REF_ATTRIBUTE, ref.getFullName());
        }
        finally
        {
            c.dispose();
        }
        return reference;
    }
}
