package com.bea.wli.sb.resources.wspolicy;

import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.resources.url.XmlLocations;

import org.w3c.dom.Element;

/**
 * Turns a WS-Policy document's text into its entry.
 */
public class WsPolicyEntryHelper
{
    /**
     * @param description the resource's description; empty or null for none
     * @param policy the policy's text
     * @throws ResourceException when the text is not XML or its root is not a Policy element
     */
    public static WsPolicyEntryDocument createEntry(String description, String policy) throws ResourceException
    {
        Element root = XmlLocations.parseRoot("the policy", policy);
        if (!"Policy".equals(root.getLocalName()))
        {
            throw XmlLocations.wrongRoot("the policy", root);
        }
        WsPolicyEntryDocument doc = WsPolicyEntryDocument.Factory.newInstance();
        WsPolicyEntryDocument.WsPolicyEntry entry = doc.addNewWsPolicyEntry();
        if (description != null && description.length() > 0)
        {
            entry.setDescription(description);
        }
        entry.setPolicy(policy);
        return doc;
    }
}
