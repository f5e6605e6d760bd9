package com.bea.wli.ide.typesystem.core.xsd;

import java.util.Collections;
import java.util.List;

/**
 * The facets of a type. Facet codes: length 1, minLength 2, maxLength 3, minExclusive 4,
 * maxExclusive 5, minInclusive 6, maxInclusive 7, totalDigits 8, fractionDigits 9, whiteSpace 10,
 * pattern 11, enumeration 12.
 */
public interface IXSDFacetInfo {

    /** The facets of a type that has none. */
    IXSDFacetInfo NO_FACET_INFO = new IXSDFacetInfo() {
        public boolean isFacetDefined(int facetType) {
            return false;
        }

        public String getFacetValue(int facetType) {
            return null;
        }

        public List<String> getEnumerationFacets() {
            return Collections.emptyList();
        }

        public List<String> getPatternFacets() {
            return Collections.emptyList();
        }
    };

    boolean isFacetDefined(int facetType);

    String getFacetValue(int facetType);

    List<String> getEnumerationFacets();

    List<String> getPatternFacets();
}
