/*
 * Mapper content filter that applies only to projects whose "xsd" type system is the ALSB one. It
 * treats every qualified name as built in, reports xs:anyType as the single untyped name, and
 * hides Java types.
 */
package com.bea.alsb.ui.common.contentFilter;

import com.bea.alsb.typesystem.core.internal.xsd.AlsbXSDTypeSystem;
import com.bea.wli.ide.mapper.typesystem.IContentFilter;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;

public class ALSBContentFilter implements IContentFilter {

    
    public boolean isEnabledFor(IProject project) {
        boolean isEnabled = false;
        IXSDTypeSystem typeSystem = TypeSystemCore.getXSDTypeSystem(project, "xsd");
        if (typeSystem != null) {
            // The cast to Object lets the instanceof check compile between the interface and the
            // concrete type system class.
            isEnabled = (Object) typeSystem instanceof AlsbXSDTypeSystem;
        }
        
        return isEnabled;
    }

    public boolean isBuiltInType(QName qname) {
        return true;
    }

    public Set<QName> getUntypedNames() {
        // The XML Schema namespace with the local name anyType.
        QName qname = new QName("http://www.w3.org/2001/XMLSchema", "anyType");
        Set<QName> untypedNames = new HashSet<QName>();
        // A new set is built on each call, so callers may modify the result without affecting
        // later calls.
        untypedNames.addAll(Arrays.asList(qname));
        return untypedNames;
    }

    public boolean isJavaTypeDisplayed() {
        return false;
    }

}
