/*
 * Answers questions about the XML Schema built-in types, using the XMLBeans built-in type system
 * and a held context. getBuiltinSimpleTypes builds and caches, per instance, an unmodifiable
 * collection of SimpleType wrappers for the built-in global types with simple content.
 * getBuiltinType wraps one named built-in on every call, without caching. A static table also maps
 * a few Java type names to XML Schema QNames.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;

class SchemaTypeSystemMixin
{
    private IXmlBeansTypeSystemContext context;
    private static Map<String, QName> builtInTypeMappings = new HashMap<String, QName>();
    private Collection<IXSDSimpleType> builtinSimpleTypes;

    /**
     * Arguments come in pairs, the Java name first and the XML Schema local name second; an odd
     * count would index past the end. For example, "char" maps to string in the XML Schema
     * namespace.
     */
    private static void putMappings(String... types) {
        for(int i = 0; i < types.length; i += 2) {
            builtInTypeMappings.put(types[i], new QName("http://www.w3.org/2001/XMLSchema",
                        types[i + 1]));
        }
    }

    static {
        putMappings(
            "int", "int", "long", "long", "short", "short", "byte", "byte", "char", "string",
            "java.util.Calendar", "dateTime", "org.apache.xmlbeans.XmlObject", "anyType");
    }

    public SchemaTypeSystemMixin(IXmlBeansTypeSystemContext context) {
        this.context = context;
    }

    private IXSDTypeSystem typeSystem() {
        return context.getTypeSystem();
    }

    Collection<? extends IXSDSimpleType> getBuiltinSimpleTypes() {
        // Built once on the first call; the list is then replaced by its unmodifiable view, so
        // later callers cannot change the cache.
        if(builtinSimpleTypes == null) {
            builtinSimpleTypes = new ArrayList();
            SchemaTypeSystem builtin = XmlBeans.getBuiltinTypeSystem();
            SchemaType[] types = builtin.globalTypes();

            for(SchemaType t : types)
            {
                if(t.getContentType() == SchemaType.NOT_COMPLEX_TYPE)
                {
                    SimpleType simpleType = new SimpleType(context, t, 1, null);
                    builtinSimpleTypes.add(simpleType);
                }
            }
            builtinSimpleTypes = Collections.unmodifiableCollection(builtinSimpleTypes);
        }
        return builtinSimpleTypes;
    }

    IXSDType getBuiltinType(QName typeName) {
        // Names outside the XML Schema namespace, or not found among the built-ins, give null; a
        // match becomes a ComplexType unless its content type is NOT_COMPLEX_TYPE.
        if("http://www.w3.org/2001/XMLSchema".equals(typeName.getNamespaceURI())) {
            SchemaTypeSystem builtin = XmlBeans.getBuiltinTypeSystem();
            SchemaType type = builtin.findType(typeName);
            if(type == null) {
                return null;
            }
            if(type.getContentType() != SchemaType.NOT_COMPLEX_TYPE) {
                return new ComplexType(context, type, 1, null);
            }
            else {
                return new SimpleType(context, type, 1, null);
            }
        }

        return null;
    }
}
