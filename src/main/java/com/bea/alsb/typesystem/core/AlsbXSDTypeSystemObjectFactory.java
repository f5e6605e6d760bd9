/*
 * Wraps XMLBeans schema types and global elements into this plugin's XSD model objects. Both
 * factory methods return null unless ts is an AlsbXSDTypeSystem.
 */
package com.bea.alsb.typesystem.core;

import com.bea.alsb.typesystem.core.internal.xsd.AlsbXSDTypeSystem;
import com.bea.alsb.typesystem.core.internal.xsd.ComplexType;
import com.bea.alsb.typesystem.core.internal.xsd.Element;
import com.bea.alsb.typesystem.core.internal.xsd.SimpleType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaType;

public class AlsbXSDTypeSystemObjectFactory
{	
    public static IXSDElement createXSDElement(IXSDTypeSystem ts, SchemaType st, QName elementName)
    {
        if (!(ts instanceof AlsbXSDTypeSystem))
        {
            return null;
        }
        // The element is looked up in the schema type's own XMLBeans type system, not in ts. Null
        // comes back when that type system has no such global element.
        SchemaGlobalElement gEl = st.getTypeSystem().findElement(elementName);
        if (gEl != null)
        {
            return new Element((AlsbXSDTypeSystem)ts, gEl, null);
        }
        return null;
    }
    
    public static IXSDType createXSDType(IXSDTypeSystem ts, SchemaType st)
    {
        if (!(ts instanceof AlsbXSDTypeSystem))
        {
            return null;
        }
        
        // Only types without complex content become SimpleType. Every other content kind, whether
        // empty, simple, element-only or mixed, becomes ComplexType.
        if (st.getContentType() == SchemaType.NOT_COMPLEX_TYPE)
        {
            return new SimpleType((AlsbXSDTypeSystem)ts, st, 2, null);
        }
        else
        {
            return new ComplexType((AlsbXSDTypeSystem)ts, st, 2, null);
        }
    }
    
}
