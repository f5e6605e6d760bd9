/*
 * Compiles the schemas embedded in a service's WSDL into a type system. The WSDL is written out as
 * UTF-8 text, its schemas are gathered from that text, and they are compiled against the built-in
 * XML Schema types. The result is then wrapped with a loader that sees both.
 */
package com.bea.wli.sb.resources.service;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.schema.SchemaSTSFactory;
import com.bea.wli.sb.resources.schema.SchemaTypeHelper;
import com.bea.wli.sb.resources.schema.sts.SchemaSTSImpl;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem;
import com.bea.wli.sb.resources.wsdl.WsdlSTSFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.xb.xsdschema.SchemaDocument;

import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.builder.WsdlDefinitionsBuilder;

/**
 * The types of a service whose WSDL is not a resource (a transport describes it): the schemas of
 * the WSDL's types section, compiled.
 */
public final class ServiceSTSFactory
{
    private ServiceSTSFactory()
    {
    }

    public static SchemaTypeSystem create(Ref serviceRef, WsdlDefinitions wsdl) throws Exception
    {
        // The cast requires the definitions to be a WsdlDefinitionsBuilder; any other
        // implementation throws ClassCastException.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((WsdlDefinitionsBuilder) wsdl).write(out, null, "UTF-8");
        List<SchemaDocument.Schema> schemas = new ArrayList<SchemaDocument.Schema>();
        // The bytes are decoded with the same UTF-8 charset they were written in, and getSchemas
        // fills the list, given the service's URI.
        WsdlSTSFactory.getSchemas(new String(out.toByteArray(), "UTF-8"), SchemaSTSFactory.getUri(serviceRef), schemas);
        org.apache.xmlbeans.SchemaTypeSystem sts = SchemaTypeHelper.compile(
            schemas.toArray(new XmlObject[schemas.size()]), XmlBeans.getBuiltinTypeSystem());
        // The union lets names resolve from either the compiled schemas or the built-in types.
        SchemaTypeLoader loader = XmlBeans.typeLoaderUnion(new SchemaTypeLoader[] {sts, XmlBeans.getBuiltinTypeSystem()});
        return new SchemaSTSImpl(serviceRef, Collections.singletonList(sts), loader, null, null);
    }
}
