package com.bea.wli.sb.stages.component;

import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * What the console's model of an action sequence needs of one kind of action: making a new one,
 * and finding, adding and removing the actions nested in it.
 */
public interface ModelAction
{
    QName getQName();

    String getType();

    /** A new action of this kind. */
    XmlObject createElement();

    /** The action of that id nested in the action (config); null when there is none. */
    XmlObject getAction(ModelBuilder builder, String id, XmlObject config);

    /** Adds the action into the sequence of that id nested in the action; the added action, or null. */
    XmlObject addAction(ModelBuilder builder, String id, XmlObject newAction, XmlObject config);

    /** Removes the action of that id nested in the action; whether it was found. */
    boolean removeAction(ModelBuilder builder, String id, XmlObject config);

    /** The index the action of that id has counting the actions before it; the index passed on when not found. */
    int getActionIndex(ModelBuilder builder, XmlObject config, String currentSeqId, String actionId, int index,
                       Boolean found);

    /** Puts the ids of the action and those nested in it into the map. */
    HashMap getActionUids(ModelBuilder builder, XmlObject config, HashMap uids);

    /** Gives the action and those nested in it their ids. */
    void setActionUids(ModelBuilder builder, XmlObject config);
}
