// Stand-in for the repository harvester's WS-Policy introspector: a policy document is an artifact;
// the artifacts a policy is attached to hold a REL_POLICY_TO_ARTIFACT relationship from it.
package com.oracle.oer.sync.plugin.artifact.wspolicy;

import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.plugin.artifact.XmlArtifactIntrospector;

import org.w3c.dom.Document;

public class WSPolicyIntrospector extends XmlArtifactIntrospector {

    public static final String REL_POLICY_TO_ARTIFACT = lookupRelType("policy.artifact");

    public WSPolicyIntrospector(MetadataIntrospectionConfig imic) throws Exception {
        super(imic);
    }

    @Override
    protected void introspect(ArtifactEntity artifact, Document doc) throws Exception {
        if (!"Policy".equals(doc.getDocumentElement().getLocalName())) {
            throw new IllegalArgumentException(introspectURI + " is not a WS-Policy document");
        }
    }
}
