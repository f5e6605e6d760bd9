package com.bea.alsb.harvester.plugin.introspector.resources.xquery;

import com.bea.alsb.harvester.framework.OSBMetadataManager;
import com.bea.alsb.harvester.plugin.introspector.OSBIntrospectorBase;
import com.bea.alsb.harvester.utils.IntrospectorUtils;
import com.bea.alsb.harvester.utils.ResourceUtils;
import com.bea.wli.config.Ref;
import com.oracle.artifact.ArtifactAlgorithm;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;
import com.oracle.oer.sync.model.ArtifactEntity;

/**
 * XQuery Introspector. An XQuery resource refers to the schemas and XQuery modules it imports by
 * namespace, so its sub artifacts are its dependencies in the configuration rather than locations
 * in its text.
 */
public class XQueryIntrospector extends OSBIntrospectorBase {

	/** extension of an XQuery file */
	public static final String EXT_XQUERY = ".xquery";

	public XQueryIntrospector(MetadataIntrospectionConfig imic) throws Exception {
		super(imic, EXT_XQUERY);
	}

	/**
	 * XQuery text is not XML, so its fingerprint is taken over its bytes.
	 */
	@Override
	protected ArtifactAlgorithm getArtifactAlgorithm() {
		return ArtifactAlgorithm.DEFAULT;
	}

	@Override
	protected void loadMetadata() throws Exception {
	}

	/**
	 * Every dependency of a type the harvester can save becomes a sub artifact; a dependency that
	 * cannot be read fails the introspection.
	 */
	@Override
	protected void introspect() throws Exception {
		for (Ref depRef : ResourceUtils.getDependencies(_artifactRef)) {
			if (!ResourceUtils.EXTENSIONS.containsKey(depRef.getTypeId())) {
				continue;
			}
			ArtifactEntity depArtifact = OSBMetadataManager.get().getArtifact(depRef);
			IntrospectorUtils.relateSubArtifact(_artifact, depArtifact);
		}
	}
}
