package com.bea.wli.sb.resources;

import com.bea.wli.config.Ref;
import com.bea.wli.config.spi.ValueRepresentation;
import com.bea.wli.security.encryption.PBE_DecryptionService;
import com.bea.wli.security.encryption.PBE_EncryptionService;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * The bytes of a resource whose value is an XML document (an XMLBeans object of one document
 * type): the document's text in UTF-8. Without a document type, the document is typed by its root
 * element through the schemas on the class path.
 */
public class DefaultXmlResourceValueRepresentation implements ValueRepresentation
{
    private final SchemaType _type;

    /**
     * @param documentType the document type of the values, or null to type each by its root element
     */
    public DefaultXmlResourceValueRepresentation(SchemaType documentType)
    {
        _type = documentType;
    }

    public SchemaType getSchemaType()
    {
        return _type;
    }

    public Object toCanonical(Ref ref, byte[] val, Map<String, String> customParams,
                              PBE_DecryptionService ds) throws Exception
    {
        XmlOptions opts = new XmlOptions();
        opts.setLoadLineNumbers();
        return XmlBeans.getContextTypeLoader().parse(new ByteArrayInputStream(val), _type, opts);
    }

    public byte[] fromCanonical(Ref ref, Object canonicalValue, Map<String, String> customParams,
                                PBE_EncryptionService es) throws Exception
    {
        return ((XmlObject) canonicalValue).xmlText().getBytes("UTF-8");
    }

    public long getSerializationVersion()
    {
        return 0;
    }
}
