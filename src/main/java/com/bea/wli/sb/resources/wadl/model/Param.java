package com.bea.wli.sb.resources.wadl.model;

import com.bea.wli.sb.resources.wadl.Constants;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import net.java.dev.wadl.x2009.x02.ParamDocument;
import net.java.dev.wadl.x2009.x02.ParamStyle;

/**
 * A query or template parameter of a REST request: its name, XML schema type (and the Java type
 * it is read as), default and the expression of where its value goes in the request message.
 */
public class Param
{
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";
    private static final Map<String, String> JAVA_TYPES = new HashMap<String, String>();

    static
    {
        JAVA_TYPES.put("string", "java.lang.String");
        JAVA_TYPES.put("anyURI", "java.lang.String");
        JAVA_TYPES.put("token", "java.lang.String");
        JAVA_TYPES.put("normalizedString", "java.lang.String");
        JAVA_TYPES.put("date", "java.lang.String");
        JAVA_TYPES.put("dateTime", "java.lang.String");
        JAVA_TYPES.put("time", "java.lang.String");
        JAVA_TYPES.put("boolean", "boolean");
        JAVA_TYPES.put("byte", "byte");
        JAVA_TYPES.put("short", "short");
        JAVA_TYPES.put("int", "int");
        JAVA_TYPES.put("long", "long");
        JAVA_TYPES.put("float", "float");
        JAVA_TYPES.put("double", "double");
        JAVA_TYPES.put("integer", "java.math.BigInteger");
        JAVA_TYPES.put("decimal", "java.math.BigDecimal");
    }

    private ParamDocument.Param _param;

    public Param(ParamDocument.Param param)
    {
        _param = param;
    }

    public String getName()
    {
        return _param.getName();
    }

    public ParamStyle.Enum getStyle()
    {
        return _param.getStyle();
    }

    public QName getType()
    {
        return _param.getType();
    }

    /** The Java type the value is read as, or null when the schema type has none. */
    public String getJavaType()
    {
        QName t = _param.getType();
        if (t == null || !XSD.equals(t.getNamespaceURI()))
        {
            return null;
        }
        return JAVA_TYPES.get(t.getLocalPart());
    }

    public String getDefault()
    {
        return _param.isSetDefault() ? _param.getDefault() : null;
    }

    public boolean isRequired()
    {
        return _param.isSetRequired() && _param.getRequired();
    }

    /** Where in the request message the value comes from, or null. */
    public Expression getExpression()
    {
        return Expression.parse(XBeanUtils.getAttributeText(_param, Constants.QNAME_PARAM_EXPR), _param);
    }

    /** Releases the parameter's definition. */
    public void dispose()
    {
        _param = null;
    }
}
