package com.bea.wli.sb.resources;

import com.bea.wli.config.spi.SessionedDataProvider;
import com.bea.wli.config.spi.TypeDef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * What a resource type registers with the {@link ResourceTypeManager}: its type definition, the
 * XML type of references to its resources, the provider of its session-bound management objects
 * and the metadata of its environment values.
 */
public class DefaultResourceDescriptor
{
    private final String _typeId;
    private TypeDef _typeDef;
    private Class<? extends XmlObject> _referenceType;
    private SessionedDataProvider _mbeanProvider;
    private final List<ResourceEnvValueMetadata> _envValueMetadata = new ArrayList<ResourceEnvValueMetadata>();

    public DefaultResourceDescriptor(String typeId)
    {
        _typeId = typeId;
    }

    public String getTypeId()
    {
        return _typeId;
    }

    public TypeDef getTypeDef()
    {
        return _typeDef;
    }

    public void setTypeDef(TypeDef typeDef)
    {
        _typeDef = typeDef;
    }

    /** The XMLBeans interface of references to resources of this type, or null. */
    public Class<? extends XmlObject> getReferenceType()
    {
        return _referenceType;
    }

    public void setReferenceType(Class<? extends XmlObject> referenceType)
    {
        _referenceType = referenceType;
    }

    public SessionedDataProvider getMBeanProvider()
    {
        return _mbeanProvider;
    }

    public void setMBeanProvider(SessionedDataProvider provider)
    {
        _mbeanProvider = provider;
    }

    public void addEnvValueMetadata(ResourceEnvValueMetadata metadata)
    {
        _envValueMetadata.add(metadata);
    }

    public List<ResourceEnvValueMetadata> getEnvValueMetadata()
    {
        return Collections.unmodifiableList(_envValueMetadata);
    }
}
