package com.bea.wli.sb.stages;

import com.bea.wli.sb.pipeline.RuntimeStep;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * The stage manager of this process, created by {@link #init} with the built-in actions, before
 * plug-ins register theirs.
 */
public final class StageManagerImpl implements StageManager
{
    private static StageManagerImpl INSTANCE;

    private final Map<QName, ActionProvider> _providers = new ConcurrentHashMap<QName, ActionProvider>();

    private StageManagerImpl()
    {
    }

    public static synchronized void init()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new StageManagerImpl();
            BuiltInActions.register(INSTANCE);
        }
    }

    public static synchronized StageManagerImpl getInstance()
    {
        if (INSTANCE == null)
        {
            throw new IllegalStateException("The stage manager is not initialized");
        }
        return INSTANCE;
    }

    public void registerActionProvider(ActionProvider provider)
    {
        _providers.put(provider.getMetadata().getQName(), provider);
    }

    public StageMetadata getStageMetadata(QName actionName)
    {
        ActionProvider p = _providers.get(actionName);
        return p == null ? null : p.getMetadata();
    }

    /** The provider of the action of that element, or null. */
    public ActionProvider getActionProvider(QName actionName)
    {
        return _providers.get(actionName);
    }

    /** The element name of an action. */
    public static QName getQName(XmlObject action)
    {
        return com.bea.wli.sb.util.XBeanUtils.getQName(action);
    }

    /** The validation of the actions of that element (typed by their provider first), or null. */
    public StageFactory getStageFactory(QName actionName)
    {
        final ActionProvider p = _providers.get(actionName);
        if (p == null)
        {
            return null;
        }
        return new StageFactory()
        {
            public void validate(RuntimeValidator validator, XmlObject action) throws StageException
            {
                p.validate(validator, typedAction(p, action));
            }
        };
    }

    /** The metadata of every registered action. */
    public java.util.List<StageMetadata> getAllStageMetadata()
    {
        java.util.List<StageMetadata> list = new java.util.ArrayList<StageMetadata>();
        for (ActionProvider p : _providers.values())
        {
            list.add(p.getMetadata());
        }
        return list;
    }

    public XmlObject parseConfig(XmlObject config, SchemaType type, XmlOptions options)
    {
        if (config == null)
        {
            return null;
        }
        try
        {
            XmlOptions opts = options != null ? new XmlOptions(options) : new XmlOptions();
            boolean element = type.isDocumentType() || type == XmlObject.type;
            XmlObject src = config;
            XmlCursor c = config.newCursor();
            try
            {
                // a document's root element; a value already of the type (a fragment) is taken whole
                if (c.isStartdoc() && (element || !type.isAssignableFrom(config.schemaType())) && c.toFirstChild())
                {
                    src = c.getObject();
                }
            }
            finally
            {
                c.dispose();
            }
            // an element as a document, or the contents and attributes of a value of a type as a fragment
            String text = element ? src.xmlText(new XmlOptions().setSaveOuter()) : src.xmlText();
            return XmlBeans.getContextTypeLoader().parse(text, type, opts);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public XmlObject parseConfig(XmlObject config, XmlOptions options)
    {
        if (config == null)
        {
            return null;
        }
        XmlObject doc = parseConfig(config, XmlObject.type, options);
        XmlCursor c = doc.newCursor();
        try
        {
            return c.toFirstChild() ? c.getObject() : doc;
        }
        finally
        {
            c.dispose();
        }
    }

    /** The runtime step of one action element. */
    public RuntimeStep createStep(RuntimeBuilder builder, XmlObject action) throws StageException
    {
        QName name = com.bea.wli.sb.util.XBeanUtils.getQName(action);
        ActionProvider p = _providers.get(name);
        if (p == null)
        {
            throw new StageException("Unknown action " + name);
        }
        return p.createStep(builder, typedAction(p, action));
    }

    /** The action element typed by its provider's configuration type (a copy when it is not yet). */
    public XmlObject typedAction(ActionProvider p, XmlObject action) throws StageException
    {
        if (p.getConfigType().isAssignableFrom(action.schemaType()))
        {
            return action;
        }
        XmlObject doc;
        try
        {
            doc = parseConfig(action, p.getConfigType(), null);
        }
        catch (IllegalArgumentException e)
        {
            throw new StageException(e.getMessage(), e.getCause());
        }
        XmlObject typed = doc;
        XmlCursor c = doc.newCursor();
        try
        {
            if (p.getConfigType().isDocumentType() && c.toFirstChild())
            {
                typed = c.getObject();
            }
        }
        finally
        {
            c.dispose();
        }
        return typed;
    }
}
