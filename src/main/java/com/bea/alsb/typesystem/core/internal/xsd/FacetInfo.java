/*
 * Answers facet questions about an XmlBeans simple type by translating the interface's numeric
 * facet codes 1 to 12 into SchemaType facet constants and querying the schema type. Pattern and
 * enumeration facets are read through their own accessors and returned as unmodifiable string
 * lists.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDFacetInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnySimpleType;

class FacetInfo implements IXSDFacetInfo {
	private SchemaType schemaType;

	FacetInfo(SchemaType schemaType) {
		this.schemaType = schemaType;
	}

	public boolean isFacetDefined(int facetType) {
		int sft = getFacetType(facetType);

		// For code 11 or 12, presence means at least one pattern or at least one enumeration
		// value; every other code tests for a single facet value.
		if (sft == SchemaType.FACET_PATTERN) {
			return schemaType.hasPatternFacet();
		} else if (sft == SchemaType.FACET_ENUMERATION) {
			XmlAnySimpleType vals[] = schemaType.getEnumerationValues();
			return (vals != null ? (vals.length > 0) : false);

		} else {
			return (schemaType.getFacet(sft) != null);
		}
	}

	public String getFacetValue(int facetType) {
		int sft = getFacetType(facetType);

		// Call only when isFacetDefined is true for the same code, since getFacet returns null for
		// an absent facet.
		return schemaType.getFacet(sft).getStringValue();
	}

	public List getEnumerationFacets() {
		List enumVals = new ArrayList();

		XmlAnySimpleType vals[] = schemaType.getEnumerationValues();
		for (int i = 0; i < vals.length; i++)
			enumVals.add(vals[i].getStringValue());

		return Collections.unmodifiableList(enumVals);
	}

	public List getPatternFacets() {
		List patternVals = new ArrayList();

		for (int i = 0; i < schemaType.getPatterns().length; i++)
			patternVals.add(schemaType.getPatterns()[i]);

		return Collections.unmodifiableList(patternVals);
	}

	// Maps IXSDFacetInfo facet codes to the XmlBeans SchemaType facet codes.
	private int getFacetType(int sft) {
		// For example, code 4 yields FACET_MIN_EXCLUSIVE; any code outside 1 to 12 falls through
		// to -1.
		switch (sft) {
		case 1:
			return SchemaType.FACET_LENGTH;
		case 2:
			return SchemaType.FACET_MIN_LENGTH;
		case 3:
			return SchemaType.FACET_MAX_LENGTH;
		case 4:
			return SchemaType.FACET_MIN_EXCLUSIVE;
		case 5:
			return SchemaType.FACET_MAX_EXCLUSIVE;
		case 6:
			return SchemaType.FACET_MIN_INCLUSIVE;
		case 7:
			return SchemaType.FACET_MAX_INCLUSIVE;
		case 8:
			return SchemaType.FACET_TOTAL_DIGITS;
		case 9:
			return SchemaType.FACET_FRACTION_DIGITS;
		case 10:
			return SchemaType.FACET_WHITE_SPACE;
		case 11:
			return SchemaType.FACET_PATTERN;
		case 12:
			return SchemaType.FACET_ENUMERATION;
		}
		return -1;
	}

	boolean hasFacets() {
		// True if any of the eleven codes other than 10 is defined. White space (code 10) is not
		// checked, so a type whose only facet is white space reports no facets.
		if (isFacetDefined(1)
				|| isFacetDefined(2)
				|| isFacetDefined(3)
				|| isFacetDefined(4)
				|| isFacetDefined(6)
				|| isFacetDefined(5)
				|| isFacetDefined(7)
				|| isFacetDefined(9)
				|| isFacetDefined(8)
				|| isFacetDefined(11)
				|| isFacetDefined(12))
			return true;

		return false;
	}
}
