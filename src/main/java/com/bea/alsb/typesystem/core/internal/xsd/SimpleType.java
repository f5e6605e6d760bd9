/*
 * Represents a simple schema type and, for XML Schema built-ins, derives a Java type name from a
 * static table keyed by XMLBeans built-in type codes. Non-built-in types leave naming to BaseType.
 * Sample values come from GenerateInstanceUtil, which uses the type's facets.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.xmlbeans.SchemaType;
import org.eclipse.core.resources.IFile;

public class SimpleType extends BaseType implements IXSDSimpleType {

    /**
     * Several codes share a Java name: date, dateTime and time all map to java.util.Date, the
     * unsigned types map to their signed names, and integer maps to int.
     */
    private static Map<Integer, String> mapBuiltInTypes = new HashMap<Integer, String>();

    static {
        mapBuiltInTypes.put(SchemaType.BTC_BOOLEAN, "boolean");
        mapBuiltInTypes.put(SchemaType.BTC_BYTE, "byte");

        mapBuiltInTypes.put(SchemaType.BTC_DATE, "java.util.Date");
        mapBuiltInTypes.put(SchemaType.BTC_DATE_TIME, "java.util.Date");
        mapBuiltInTypes.put(SchemaType.BTC_TIME, "java.util.Date");
        mapBuiltInTypes.put(SchemaType.BTC_DOUBLE, "double");

        mapBuiltInTypes.put(SchemaType.BTC_FLOAT, "float");

        mapBuiltInTypes.put(SchemaType.BTC_SHORT, "short");
        mapBuiltInTypes.put(SchemaType.BTC_STRING, "java.lang.String");

        mapBuiltInTypes.put(SchemaType.BTC_UNSIGNED_BYTE, "byte");
        mapBuiltInTypes.put(SchemaType.BTC_UNSIGNED_INT, "int");
        mapBuiltInTypes.put(SchemaType.BTC_UNSIGNED_LONG, "long");
        mapBuiltInTypes.put(SchemaType.BTC_UNSIGNED_SHORT, "short");

        mapBuiltInTypes.put(SchemaType.BTC_INT, "int");
        mapBuiltInTypes.put(SchemaType.BTC_INTEGER, "int");
        mapBuiltInTypes.put(SchemaType.BTC_LONG, "long");

        mapBuiltInTypes.put(SchemaType.BTC_ANY_URI, "java.net.URI");
        mapBuiltInTypes.put(SchemaType.BTC_QNAME, "javax.xml.namespace.QName");
        mapBuiltInTypes.put(SchemaType.BTC_ANY_SIMPLE, "org.apache.xmlbeans.XmlObject");
    }

    public SimpleType(IXmlBeansTypeSystemContext context, SchemaType type, int bodyType, IFile file) {
        super(context, type, bodyType, file);
    }

    public boolean isBuiltinType() {
        return getSchemaType().isBuiltinType();
    }

    /**
     * Unqualified names drop everything up to the last dot, so "java.lang.String" becomes "String"
     * while "int" stays as it is; a built-in with no mapping yields null.
     */
    public String getJavaTypeName(boolean qualified) {
        if(isBuiltinType()) {
            String qualifiedName = getQualifiedTypeName();
            if(qualifiedName != null && !qualified) {
                int pos = qualifiedName.lastIndexOf('.');
                if(pos != -1) {
                    qualifiedName = qualifiedName.substring(pos + 1, qualifiedName.length());
                }
            }
            return qualifiedName;
        }
        else {
            return super.getJavaTypeName(qualified);
        }

    }

    public String getUnrestrictedJavaTypeName() {
        return null;
    }

    /**
     * Walks up the base-type chain until a code is found in the table. For xs:token, token and
     * normalizedString are unmapped, so the loop reaches string and returns "java.lang.String".
     * The anySimpleType check runs after stepping to the base, so an unmapped type whose base is
     * anySimpleType, such as duration, stops with null. The anySimpleType entry is used only when
     * the type itself is anySimpleType.
     */
    private String getQualifiedTypeName() {
        String name = null;

        SchemaType type =  getSchemaType();
        while(type != null && name == null) {
            name = mapBuiltInTypes.get(type.getBuiltinTypeCode());
            if(name == null) {
                type = type.getBaseType();
            }
            int btc = type.getBuiltinTypeCode();
            if(btc == SchemaType.BTC_ANY_SIMPLE) {
                break;
            }
        }
        return name;
    }

    /**
     * Uses the type name as the hint and a fresh Random on each call, so results can differ
     * between calls.
     */
    public String generateInstance() {
        return generateSimpleContent(getName(), new Random());
    }

    public String generateSimpleContent(String hint, Random r) {
        return GenerateInstanceUtil.generateSimpleContent(getSchemaType(), (FacetInfo) getFacetInfo(), hint, r);
    }

    public boolean isPlainJavaType() {
        return isBuiltinType();
    }

    public boolean isMFLType() {
        return false;
    }
}
