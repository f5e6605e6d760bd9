package com.bea.wli.sb.stages.component;

import com.bea.wli.sb.stages.StageManagerImpl;
import com.bea.wli.sb.stages.StageMetadata;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * The stage manager as the console's message-flow editor uses it: the registered actions, where
 * they may stand, and the console forms of those that have one (an action's form gives its edit
 * form, and those of model, form update, event and summary it implements).
 */
public final class StageComponentManager
{
    private static final StageComponentManager INSTANCE = new StageComponentManager();

    private StageComponentManager()
    {
    }

    public static StageComponentManager getInstance()
    {
        return INSTANCE;
    }

    public StageMetadata getStageMetadata(QName actionName)
    {
        return StageManagerImpl.getInstance().getStageMetadata(actionName);
    }

    /**
     * A copy of a stage, an action sequence or an action, parsed as the type so that each action is
     * of its own configuration type.
     */
    public XmlObject parseConfig(XmlObject config, SchemaType type, XmlOptions options)
    {
        return StageManagerImpl.getInstance().parseConfig(config, type, options);
    }

    /** A copy of an action, parsed as the configuration type of its action (by its element). */
    public XmlObject parseConfig(XmlObject action, XmlOptions options)
    {
        return StageManagerImpl.getInstance().parseConfig(action, options);
    }

    /** The actions that may stand in a stage of a pipeline (of the given type). */
    public List<StageMetadata> getPipelineStageMetadata(String pipelineType)
    {
        List<StageMetadata> list = new ArrayList<StageMetadata>();
        for (StageMetadata m : allStageMetadata())
        {
            if (m.isAllowedInPipeline() && m.getHtmlAction() != null)
            {
                list.add(m);
            }
        }
        return list;
    }

    /** The actions that may stand in a route node. */
    public List<StageMetadata> getRoutingStageMetadata()
    {
        List<StageMetadata> list = new ArrayList<StageMetadata>();
        for (StageMetadata m : allStageMetadata())
        {
            if (m.isAllowedInRouteNode() && m.getHtmlAction() != null)
            {
                list.add(m);
            }
        }
        return list;
    }

    public HtmlAction[] getHtmlActions()
    {
        return forms(HtmlAction.class);
    }

    public ModelAction[] getModelActions()
    {
        return forms(ModelAction.class);
    }

    public FormUpdateAction[] getFormUpdateActions()
    {
        return forms(FormUpdateAction.class);
    }

    public EventHandlerAction[] getEventHandlerActions()
    {
        return forms(EventHandlerAction.class);
    }

    public SummaryAction[] getSummaryActions()
    {
        return forms(SummaryAction.class);
    }

    /** The registered actions, each given its console form (and group) when the console knows it. */
    private static List<StageMetadata> allStageMetadata()
    {
        List<StageMetadata> all = StageManagerImpl.getInstance().getAllStageMetadata();
        for (StageMetadata m : all)
        {
            if (m.getHtmlAction() == null)
            {
                ActionForms.install(m);
            }
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    private static <T> T[] forms(Class<T> kind)
    {
        List<T> list = new ArrayList<T>();
        for (StageMetadata m : allStageMetadata())
        {
            if (kind.isInstance(m.getHtmlAction()))
            {
                list.add(kind.cast(m.getHtmlAction()));
            }
        }
        return list.toArray((T[]) Array.newInstance(kind, list.size()));
    }
}
