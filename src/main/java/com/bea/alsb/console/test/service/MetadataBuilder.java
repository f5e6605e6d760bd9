/*
 * Reads XMLBeans schema types to produce the data a console test form needs. getMetadata maps the
 * local name of each element property of a metadata type to that property, and getHeaders lists
 * the simple-typed header elements that may be written outbound. Both methods are static and
 * independent of each other, and both return an empty collection for a null type. getHeaders
 * relies on isHeaderOutboundWrite to read each element's annotation.
 */
package com.bea.alsb.console.test.service;

import com.bea.wli.sb.services.java.JavaUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaAnnotation;
import org.apache.xmlbeans.SchemaLocalElement;
import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;

public class MetadataBuilder {
    
    /**
     * Annotation attribute whose value decides whether a header element is listed by getHeaders.
     */
    private static QName QNAME_OUTBOUND_WRITE = new QName("http://www.bea.com/wli/sb/transports", "outboundWrite");

    public static LinkedHashMap<String, SchemaProperty> getMetadata(SchemaType mdType) {
        LinkedHashMap<String, SchemaProperty> result = new LinkedHashMap<String, SchemaProperty>();
        if (mdType == null) {
            return result;
        }

        // Fields that JavaUtils reports as Java content are left out of the metadata; a null
        // result means no property is excluded.
        Collection<QName> javaFields = JavaUtils.getJavaContentFields(mdType);

        for (SchemaProperty prop : mdType.getElementProperties()) {
            if (javaFields == null || !javaFields.contains(prop.getName())) {
                // Only properties in the type's own namespace are kept, keyed by local name in
                // schema order; a later property with the same local name replaces an earlier one.
                if (mdType.getName().getNamespaceURI().equals(prop.getName().getNamespaceURI()))
                    result.put(prop.getName().getLocalPart(), prop);
            }
        }
        return result;
    }

    public static List<String> getHeaders(SchemaType hdrType) {
        if (hdrType == null)
            return new ArrayList<String>();
        List<String> headers = new ArrayList<String>();
        // A content model with no child particle array yields an empty list.
        SchemaParticle[] children = hdrType.getContentModel().getParticleChildren();
        if (children == null) {
            return headers;
        }

        for (SchemaParticle child : children) {
            SchemaType type = child.getType();
            // Complex-typed header elements are skipped, as is any particle that is not a local
            // element.
            if ((child instanceof SchemaLocalElement) && type.isSimpleType()) {
                if (isHeaderOutboundWrite((SchemaLocalElement) child)) {
                    headers.add(child.getName().getLocalPart());
                }
            }
        }
        return headers;
    }

    private static boolean isHeaderOutboundWrite(SchemaLocalElement header) {
        SchemaAnnotation annotation = header.getAnnotation();
        if (annotation != null) {
            SchemaAnnotation.Attribute[] attribs = annotation.getAttributes();
            if (attribs != null) {
                for (SchemaAnnotation.Attribute attrib : attribs) {
                    if (QNAME_OUTBOUND_WRITE.equals(attrib.getName())) {
                        String value = attrib.getValue();
                        // A missing or empty value counts as true; otherwise only a
                        // case-insensitive "true" does. Only the first matching attribute is read.
                        return value == null || value.length() == 0 || Boolean.parseBoolean(attrib.getValue());
                    }
                }
            }
        }
        // Without the annotation attribute, a header defaults to outbound-writable.
        return true;
    }
}
