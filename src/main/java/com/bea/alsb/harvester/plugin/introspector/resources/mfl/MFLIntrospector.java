/*
 * Registers .mfl resources as artifacts with no further metadata: both hooks are empty, so the
 * base class only fingerprints the file and builds and caches its artifact entity.
 */
package com.bea.alsb.harvester.plugin.introspector.resources.mfl;

import com.bea.alsb.harvester.plugin.introspector.OSBIntrospectorBase;
import com.oracle.oer.sync.framework.MetadataIntrospectionConfig;

/**
 * MFL Introspector
 */
public class MFLIntrospector extends OSBIntrospectorBase {
	
	/** extention of an MFL file */
	public static final String EXT_MFL = ".mfl";
	
	public MFLIntrospector(MetadataIntrospectionConfig imic) throws Exception { 
		super(imic,EXT_MFL);
	}
	
	@Override
	protected void loadMetadata() throws Exception {
	}
	
	@Override
	protected void introspect() throws Exception {
	}
}
