/*
 * Gives the inherited business-service variable tree factory its transport metadata and header
 * schema types, read from ServicesManager, through one shared static instance.
 */
package com.bea.alsb.console.xquery.types.context;

import com.bea.wli.sb.services.ServicesManager;

import java.util.HashSet;
import java.util.Set;

import oracle.sb.tooling.common.resources.service.business.variable.BusinessVariableTreeFactory;

import org.apache.xmlbeans.SchemaType;

public class BizServiceVariableTreeFactory extends BusinessVariableTreeFactory {

	/**
	 * This is the shared instance that BizServiceTypeContext calls.
	 */
	public static BizServiceVariableTreeFactory FACTORY = new BizServiceVariableTreeFactory();

	@Override
	protected Set<String> getSchemes() {
		// The scheme names come from the map fetched with false and are copied into a new set.
		return new HashSet<>(ServicesManager.get().getMetaDataSchemaType(false).keySet());
	}

	@Override
	protected SchemaType getMetadataType(String scheme, boolean responseContextScheme) {
		// ServicesManager gets the negation of the flag, so responseContextScheme false asks it
		// with true.
		return (SchemaType) ServicesManager.get().getMetaDataSchemaType(!responseContextScheme).get(scheme);
	}

	@Override
	protected SchemaType getHeadersType(String factory, boolean responseContext) {
		// As with metadata, the flag is negated, and the map is keyed by the factory name.
		return (SchemaType) ServicesManager.get().getHeadersSchemaType(!responseContext).get(factory);
	}

}
