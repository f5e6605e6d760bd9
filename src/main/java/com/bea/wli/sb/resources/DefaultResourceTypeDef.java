package com.bea.wli.sb.resources;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.spi.TypeDef;
import com.bea.wli.config.spi.ValueRepresentation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

/**
 * A resource type of the bus described by a {@link DefaultTypeDefDescriptor}: its key values and
 * environment values come from the descriptor's resolvers; its values are persisted and exported
 * through {@link #_valueRepresentation}. Subclasses add references and validation.
 */
public abstract class DefaultResourceTypeDef implements TypeDef
{
    protected final DefaultTypeDefDescriptor _descriptor;

    /** The persisted and exported form of the type's values; set by the subclass. */
    protected ValueRepresentation _valueRepresentation;

    protected DefaultResourceTypeDef(DefaultTypeDefDescriptor descriptor)
    {
        _descriptor = descriptor;
    }

    public DefaultTypeDefDescriptor getDescriptor()
    {
        return _descriptor;
    }

    public String getTypeId()
    {
        return _descriptor.getTypeId();
    }

    public ValueRepresentation getPersistedValueRepresentation()
    {
        return _valueRepresentation;
    }

    public ValueRepresentation getExportedValueRepresentation()
    {
        return _valueRepresentation;
    }

    public Set<Ref> computeExternalReferences(Object data)
    {
        return Collections.emptySet();
    }

    public Object modifyReferences(Map<Ref, Ref> mapping, Object copy) throws Exception
    {
        return copy;
    }

    /** XML values are copied as XML; others through the value representation. */
    public Object getCopyOf(Object data)
    {
        if (data == null)
        {
            return null;
        }
        if (data instanceof XmlObject)
        {
            return ((XmlObject) data).copy();
        }
        try
        {
            Map<String, String> params = new HashMap<String, String>();
            return _valueRepresentation.toCanonical(null,
                _valueRepresentation.fromCanonical(null, data, params, null), params, null);
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot copy a value of type " + getTypeId(), e);
        }
    }

    public abstract void checkWellFormed(Ref ref, Object data, Diagnostics diags, DiagnosticContext context);

    /** Checks the resource's name; subclasses check its value too. */
    public void validate(Ref ref, Object data, Diagnostics diags, DiagnosticContext context)
    {
        ResourceValidator.validateName(ref.getLocalName(), diags, context.getLocale());
    }

    /**
     * Adds a diagnostic that blocks creation unless {@code data} is an instance of {@code clazz}.
     * @return whether it is
     */
    protected boolean checkWellFormedClass(Object data, Class<?> clazz, Diagnostics diags, DiagnosticContext context)
    {
        if (clazz.isInstance(data))
        {
            return true;
        }
        diags.add(Diagnostic.mkCannotCreate(0, null, ResourceText.UNEXPECTED_VALUE.get(context.getLocale(),
            getTypeId(), clazz.getName(), data == null ? "null" : data.getClass().getName()), null));
        return false;
    }

    @SuppressWarnings("unchecked")
    public Collection<NonQualifiedEnvValue> getEnvValues(Ref ref, Object data)
    {
        List<NonQualifiedEnvValue> values = new ArrayList<NonQualifiedEnvValue>();
        for (EnvValueResolver resolver : _descriptor.getEnvValueResolvers())
        {
            NonQualifiedEnvValue v = resolver.getEnvValue(data);
            if (v != null)
            {
                values.add(v);
            }
        }
        return values;
    }

    /** Sets each value through the resolver of its type; values of other types are left out. */
    @SuppressWarnings("unchecked")
    public Object setEnvValues(Ref ref, Object data, Collection<NonQualifiedEnvValue> envValues)
    {
        for (NonQualifiedEnvValue v : envValues)
        {
            for (EnvValueResolver resolver : _descriptor.getEnvValueResolvers())
            {
                if (resolver.getType().equals(v.getEnvValueType()))
                {
                    resolver.setEnvValue(data, v);
                }
            }
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getKeyValues(Ref ref, Object data)
    {
        Map<String, Object> values = new HashMap<String, Object>();
        for (KeyValueResolver resolver : _descriptor.getKeyValueResolvers())
        {
            values.put(resolver.getName(), resolver.resolve(data));
        }
        return values;
    }
}
