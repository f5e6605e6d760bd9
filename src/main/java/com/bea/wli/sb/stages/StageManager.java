package com.bea.wli.sb.stages;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * The registry of the actions (stages) message flows are built of; action provider factories
 * register their actions with it.
 */
public interface StageManager
{
    /** The stage manager of this process. */
    static StageManager get()
    {
        return StageManagerImpl.getInstance();
    }

    /** Registers the implementation of the actions of an element; a later one replaces an earlier. */
    void registerActionProvider(ActionProvider provider);

    /** The metadata of the action of that element, or null when none is registered. */
    StageMetadata getStageMetadata(QName actionName);

    /**
     * A copy of a stage, an action sequence or an action, parsed as the given type so that each
     * action is of its own configuration type.
     * @throws IllegalArgumentException when the configuration is not of that type
     */
    XmlObject parseConfig(XmlObject config, SchemaType type, XmlOptions options);

    /**
     * A copy of an element of a stage (an action), typed by the global element of its name (the
     * element itself, not its document); the copy as is when the name has no schema.
     */
    XmlObject parseConfig(XmlObject config, XmlOptions options);
}
