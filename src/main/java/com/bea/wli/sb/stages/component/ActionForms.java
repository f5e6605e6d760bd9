/*
 * Maps the element of each built-in message-flow action to the console form the add-action menu
 * shows. A static table, filled once when the class loads, keys each action by its qualified
 * element name and holds its type name, the name users read and its menu group. install looks up
 * the action's provider through the stage manager and gives no form when there is no provider or
 * no configuration type. Otherwise it falls back to the element's local name when the table has no
 * entry, sets the group only when none is set yet, and attaches a new ActionForm built from the
 * configuration type and those names.
 */
package com.bea.wli.sb.stages.component;

import com.bea.wli.sb.stages.ActionProvider;
import com.bea.wli.sb.stages.StageManagerImpl;
import com.bea.wli.sb.stages.StageMetadata;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Gives each action the stage manager registers its console form: the type name the add-action
 * menu posts, the name users read and the group the menu lists it under.
 */
final class ActionForms
{
    /**
     * Base of each action's namespace; each entry appends its own sub-path, such as
     * "transform/config", so equal local names under different stage kinds stay distinct keys.
     */
    private static final String STAGES = "http://www.bea.com/wli/sb/stages/";

    /** By action element: type name, name users read, group (a key of the stage editor's texts). */
    private static final Map<QName, String[]> KINDS = new HashMap<QName, String[]>();

    /**
     * Runs once at class load, so the table is complete before any call to install can read it.
     */
    static
    {
        kind("config", "skip", "skip", "Skip", "FLOW_CONTROL");
        kind("config", "reply", "reply", "Reply", "FLOW_CONTROL");
        kind("config", "resume", "resume", "Resume", "FLOW_CONTROL");
        kind("transform/config", "ifThenElse", "ifThenElse", "If Then", "FLOW_CONTROL");
        kind("transform/config", "foreach", "foreach", "For Each", "FLOW_CONTROL");
        kind("transform/config", "error", "error", "Raise Error", "FLOW_CONTROL");
        kind("transform/config", "assign", "assign", "Assign", "MESSAGE_PROCESSING");
        kind("transform/config", "insert", "insert", "Insert", "MESSAGE_PROCESSING");
        kind("transform/config", "replace", "replace", "Replace", "MESSAGE_PROCESSING");
        kind("transform/config", "delete", "delete", "Delete", "MESSAGE_PROCESSING");
        kind("transform/config", "rename", "rename", "Rename", "MESSAGE_PROCESSING");
        kind("transform/config", "validate", "validate", "Validate", "MESSAGE_PROCESSING");
        kind("transform/config", "javaCallout", "javaCallout", "Java Callout", "MESSAGE_PROCESSING");
        kind("transform/config", "mflTransform", "mflTransform", "MFL Transform", "MESSAGE_PROCESSING");
        kind("transform/config", "nxsdTranslation", "nxsdTranslation", "nXSD Translate", "MESSAGE_PROCESSING");
        kind("transform/config", "transportHeaders", "transportHeaders", "Transport Headers", "COMMUNICATION");
        kind("transform/config", "routingOptions", "routingOptions", "Routing Options", "COMMUNICATION");
        kind("transform/config", "wsCallout", "wsCallout", "Service Callout", "COMMUNICATION");
        kind("routing/config", "route", "route", "Routing", "COMMUNICATION");
        kind("routing/config", "dynamicRoute", "dynamicRoute", "Dynamic Routing", "COMMUNICATION");
        kind("routing/config", "routingTable", "routingTable", "Routing Table", "COMMUNICATION");
        // The publish entries reuse the routing element names route, dynamicRoute and
        // routingTable, but their namespace differs, so they are separate keys with their own type
        // names.
        kind("publish/config", "route", "publish", "Publish", "COMMUNICATION");
        kind("publish/config", "dynamicRoute", "dynamicPublish", "Dynamic Publish", "COMMUNICATION");
        kind("publish/config", "routingTable", "publishTable", "Publish Table", "COMMUNICATION");
        kind("logging/config", "log", "log", "Log", "REPORTING");
        kind("logging/config", "report", "report", "Report", "REPORTING");
        kind("alert/config", "alert", "alert", "Alert", "REPORTING");
    }

    /**
     * Only static members; no instances are made.
     */
    private ActionForms()
    {
    }

    /**
     * Stores [type, label, group] under the QName of STAGES + ns and the element; a second call
     * with the same pair would replace the first.
     */
    private static void kind(String ns, String element, String type, String label, String group)
    {
        KINDS.put(new QName(STAGES + ns, element), new String[] { type, label, group });
    }

    /** Gives the action its form, from the configuration type its provider registered. */
    static void install(StageMetadata m)
    {
        ActionProvider provider = StageManagerImpl.getInstance().getActionProvider(m.getQName());
        // Without a provider or a configuration type, m is left unchanged and keeps a null form.
        if (provider == null || provider.getConfigType() == null)
        {
            return;
        }
        String[] kind = KINDS.get(m.getQName());
        // An action the table lacks, e.g. element {ns}myAction, gets "myAction" as both type and
        // label, and a null group.
        if (kind == null)
        {
            String name = m.getQName().getLocalPart();
            kind = new String[] { name, name, null };
        }
        // A group the metadata already has wins over the table's.
        if (m.getGroup() == null)
        {
            m.setGroup(kind[2]);
        }
        // ActionForm receives the type name and label only; the group lives on the metadata.
        m.setHtmlAction(new ActionForm(provider.getConfigType(), kind[0], kind[1]));
    }
}
