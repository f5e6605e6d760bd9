package com.bea.wli.sb.resources.schema;

import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Compiles schema documents into an XMLBeans type system.
 */
public final class SchemaTypeHelper
{
    private SchemaTypeHelper()
    {
    }

    /**
     * Compiles the schemas together. Their imports and includes resolve among them, by namespace
     * and by their document source names; nothing is downloaded.
     * @param linkTo the types the schemas may use besides their own (e.g. the built-in types)
     * @throws XmlException with the compiler's errors when the schemas do not compile
     */
    public static SchemaTypeSystem compile(XmlObject[] schemas, SchemaTypeLoader linkTo) throws XmlException
    {
        List<XmlError> errors = new ArrayList<XmlError>();
        XmlOptions options = new XmlOptions();
        options.setErrorListener(errors);
        options.setCompileNoUpaRule();
        options.setCompileNoPvrRule();
        options.setCompileNoValidation();
        try
        {
            return XmlBeans.compileXsd(schemas, linkTo, options);
        }
        catch (XmlException e)
        {
            if (errors.isEmpty())
            {
                throw e;
            }
            StringBuilder sb = new StringBuilder("The schemas do not compile:");
            for (XmlError error : errors)
            {
                if (error.getSeverity() == XmlError.SEVERITY_ERROR)
                {
                    sb.append(' ').append(error.toString());
                }
            }
            throw new XmlException(sb.toString(), e, errors);
        }
    }
}
