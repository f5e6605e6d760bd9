package com.bea.wli.sb.resources.schema.sts;

import com.bea.wli.config.Ref;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlError;

/**
 * A type system made of compiled XMLBeans type systems (the resource's own), a loader that finds
 * their types and those they link to, and the type systems it is the union of (children).
 */
public class SchemaSTSImpl implements SchemaTypeSystem
{
    private final Ref _ref;
    private final List<org.apache.xmlbeans.SchemaTypeSystem> _systems;
    private final SchemaTypeLoader _loader;
    private final Collection<XmlError> _warnings;
    private final List<SchemaTypeSystem> _children;

    /**
     * @param systems the compiled type systems whose global elements and types are the resource's
     * @param loader finds every type the resource may use
     * @param warnings what the compiler warned of; null for none
     * @param children the type systems this one is the union of; null for none
     */
    public SchemaSTSImpl(Ref ref, List<org.apache.xmlbeans.SchemaTypeSystem> systems, SchemaTypeLoader loader,
                         Collection<XmlError> warnings, List<SchemaTypeSystem> children)
    {
        _ref = ref;
        _systems = systems == null ? Collections.<org.apache.xmlbeans.SchemaTypeSystem>emptyList() : systems;
        _loader = loader;
        _warnings = warnings == null ? Collections.<XmlError>emptyList() : warnings;
        _children = children == null ? Collections.<SchemaTypeSystem>emptyList() : children;
    }

    public SchemaTypeLoader getLoader()
    {
        return _loader;
    }

    public Collection<XmlError> getWarnings()
    {
        return _warnings;
    }

    public SchemaType findElement(QName name, boolean documentType)
    {
        if (documentType)
        {
            return _loader.findDocumentType(name);
        }
        SchemaGlobalElement e = _loader.findElement(name);
        return e == null ? null : e.getType();
    }

    public SchemaType findType(QName name)
    {
        return _loader.findType(name);
    }

    public QName[] getElements()
    {
        Set<QName> names = new LinkedHashSet<QName>();
        for (org.apache.xmlbeans.SchemaTypeSystem sts : _systems)
        {
            for (SchemaGlobalElement e : sts.globalElements())
            {
                names.add(e.getName());
            }
        }
        for (SchemaTypeSystem child : _children)
        {
            names.addAll(java.util.Arrays.asList(child.getElements()));
        }
        return names.toArray(new QName[names.size()]);
    }

    public QName[] getTypes()
    {
        Set<QName> names = new LinkedHashSet<QName>();
        for (org.apache.xmlbeans.SchemaTypeSystem sts : _systems)
        {
            for (SchemaType t : sts.globalTypes())
            {
                names.add(t.getName());
            }
        }
        for (SchemaTypeSystem child : _children)
        {
            names.addAll(java.util.Arrays.asList(child.getTypes()));
        }
        return names.toArray(new QName[names.size()]);
    }

    /** The heads of the substitution groups the resource's global elements are members of. */
    public Set<QName> getSubstitutionGroups()
    {
        Set<QName> heads = new LinkedHashSet<QName>();
        for (org.apache.xmlbeans.SchemaTypeSystem sts : _systems)
        {
            for (SchemaGlobalElement e : sts.globalElements())
            {
                if (e.substitutionGroup() != null)
                {
                    heads.add(e.substitutionGroup().getName());
                }
            }
        }
        for (SchemaTypeSystem child : _children)
        {
            if (child instanceof SchemaSTSImpl)
            {
                heads.addAll(((SchemaSTSImpl) child).getSubstitutionGroups());
            }
        }
        return heads;
    }

    public String toString()
    {
        return "type system of " + _ref;
    }
}
