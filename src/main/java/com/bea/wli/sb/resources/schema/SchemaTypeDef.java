/*
 * Defines the "XMLSchema" resource type. The constructor gives DefaultEntryTypeDef two things: a
 * descriptor with the ".xsd" extension and a resolver for the "targetNamespace" key, and
 * SchemaEntryDocument.type as the document type. Every reference from an entry is reported as a
 * schema reference. Text validation checks only the schema text inside the entry.
 */
package com.bea.wli.sb.resources.schema;

import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.DefaultEntryTypeDef;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.KeyValueResolver;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;

import java.util.Collections;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * XML schema resources ("XMLSchema"): a schema entry holding the schema's text and its imports and
 * includes of other schema resources.
 */
public class SchemaTypeDef extends DefaultEntryTypeDef
{
    public static final String TYPE_ID = "XMLSchema";
    public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    public SchemaTypeDef()
    {
        super(descriptor(), SchemaEntryDocument.type);
    }

    private static DefaultTypeDefDescriptor descriptor()
    {
        DefaultTypeDefDescriptor d = new DefaultTypeDefDescriptor(TYPE_ID, ".xsd");
        // The resolver publishes the entry's target namespace under the key "targetNamespace", so
        // other code can look up a schema resource by that value.
        d.addKeyValueResolver(new KeyValueResolver<SchemaEntryDocument>() {
            public String getName()
            {
                return "targetNamespace";
            }

            public Object resolve(SchemaEntryDocument doc)
            {
                SchemaEntryDocument.SchemaEntry e = doc.getSchemaEntry();
                // An entry without the attribute yields null rather than an empty string, so "no
                // namespace" stays apart from an empty one.
                return e.isSetTargetNamespace() ? e.getTargetNamespace() : null;
            }
        });
        return d;
    }

    /** Every reference of a schema entry (an import or include) names a schema. */
    protected String getReferencedTypeId(XmlObject entry, QName element, QName parent, String fullName)
    {
        // All four arguments are ignored. An import and an include, with or without a namespace,
        // resolve to the same type id.
        return TYPE_ID;
    }

    protected void validateText(Ref ref, XmlObject entry, Diagnostics diags, DiagnosticContext context)
    {
        // The cast relies on entry being a SchemaEntryDocument, which the document type passed in
        // the constructor sets up.
        checkXmlText(ref, ((SchemaEntryDocument) entry).getSchemaEntry().getSchema(),
            Collections.singleton(XSD_NS), Collections.singleton("schema"), diags, context);
    }
}
