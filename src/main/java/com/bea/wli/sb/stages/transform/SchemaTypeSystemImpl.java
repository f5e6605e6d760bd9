/*
 * Adapts a resource's compiled type system to the SchemaTypeSystem interface by passing each
 * lookup straight through; the Ref is used only by toString.
 */
package com.bea.wli.sb.stages.transform;

import com.bea.wli.config.Ref;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * The schema types of a resource, from its compiled type system.
 */
public class SchemaTypeSystemImpl implements SchemaTypeSystem
{
    private final Ref _ref;
    private final com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem _sts;

    public SchemaTypeSystemImpl(Ref ref, com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem sts)
    {
        _ref = ref;
        _sts = sts;
    }

    public QName[] getElements()
    {
        return _sts.getElements();
    }

    public QName[] getTypes()
    {
        return _sts.getTypes();
    }

    public SchemaType findElement(QName name)
    {
        // The false flag asks for the element's own type; findDocument makes the same call with
        // true to get the document type.
        return _sts.findElement(name, false);
    }

    public SchemaType findType(QName name)
    {
        return _sts.findType(name);
    }

    public SchemaType findDocument(QName name)
    {
        return _sts.findElement(name, true);
    }

    public String toString()
    {
        return "schema types of " + _ref;
    }
}
