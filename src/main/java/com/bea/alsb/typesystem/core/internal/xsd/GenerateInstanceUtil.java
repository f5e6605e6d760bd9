package com.bea.alsb.typesystem.core.internal.xsd;

import java.util.List;
import java.util.Random;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.xsd2inst.SampleXmlUtil;

/**
 * Sample instances of schema components, made by the XMLBeans sample generator.
 */
class GenerateInstanceUtil {

    private GenerateInstanceUtil() {
    }

    /** The element with sample content of its type. */
    static String generateElementInstance(Element element) {
        QName name = element.getQName();
        XmlObject content = sample(((BaseType) element.getType()).getSchemaType());
        XmlObject instance = XmlObject.Factory.newInstance();
        XmlCursor target = instance.newCursor();
        target.toNextToken();
        target.beginElement(name);
        XmlCursor source = content.newCursor();
        source.copyXmlContents(target);
        source.dispose();
        target.dispose();
        return instance.xmlText(new XmlOptions().setSavePrettyPrint().setSaveAggressiveNamespaces());
    }

    /** The sample content (attributes and children) of the type, as an xml-fragment. */
    static String generateComplexTypeInstance(ComplexType type) {
        return SampleXmlUtil.createSampleForType(type.getSchemaType());
    }

    /**
     * Sample text of a simple type (or of simple or mixed content): one of the enumerated values when
     * the type has some, the hint for a string without length or pattern facets, else the text the
     * sample generator makes for the type.
     */
    static String generateSimpleContent(SchemaType type, FacetInfo facets, String hint, Random random) {
        if (facets.isFacetDefined(12)) {
            List values = facets.getEnumerationFacets();
            return (String) values.get(random.nextInt(values.size()));
        }
        if (hint != null && type.getPrimitiveType() != null
                && type.getPrimitiveType().getBuiltinTypeCode() == SchemaType.BTC_STRING
                && !facets.isFacetDefined(1) && !facets.isFacetDefined(2) && !facets.isFacetDefined(3)
                && !facets.isFacetDefined(11)) {
            return hint;
        }
        XmlCursor cursor = sample(type).newCursor();
        String text = cursor.getTextValue();
        cursor.dispose();
        return text;
    }

    private static XmlObject sample(SchemaType type) {
        try {
            return XmlObject.Factory.parse(SampleXmlUtil.createSampleForType(type));
        } catch (XmlException e) {
            // the generator writes well-formed XML
            throw new IllegalStateException(e);
        }
    }
}
