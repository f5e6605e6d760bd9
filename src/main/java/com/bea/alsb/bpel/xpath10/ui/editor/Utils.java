/*
 * Static helpers that walk XSD components to find what may appear under an element or complex
 * type. Each entry point first resolves the component to a complex type, either directly or
 * through an element's type, and gives an empty, false or null result when that fails.
 * getChildElementComponent looks a child element up by QName through getChildComponents. The
 * completion processor uses it to descend a path one step at a time.
 */
package com.bea.alsb.bpel.xpath10.ui.editor;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

public class Utils {

	/**
	 * Attributes come first, then elements. Only the root content particle and its direct children
	 * are scanned, so elements inside nested groups are not returned.
	 */
	public static List<IXSDComponent> getChildComponents(IXSDComponent component) {
		IXSDComplexType complexType = null;
		if (component instanceof IXSDElement && ((IXSDElement)component).getType() instanceof IXSDComplexType) {
			complexType = (IXSDComplexType)((IXSDElement)component).getType();
		} else if (component instanceof IXSDComplexType) {
			complexType = (IXSDComplexType)component;
		}
		if (complexType == null) {
			// Simple-typed elements and other components yield an immutable empty list, which
			// callers must not add to.
			return Collections.emptyList();
		}
		List<IXSDComponent> ret = new ArrayList<IXSDComponent>();
		// add attributes
		if (complexType.getAttributes() != null) {
			ret.addAll(complexType.getAttributes());
		}
		// add child elements
		IXSDParticle rootParticle = complexType.getContentModel();
		if (rootParticle != null) {
			// handle special cases: one single element (particle type 4)
			if (rootParticle.getType() == 4) {
				ret.add(rootParticle.getXSDElement());
			} else {
				// get the first children elements
				for (IXSDParticle particle : (List<IXSDParticle>) rootParticle.getChildren()) {
					if (particle.getType() == 4) {
						ret.add(particle.getXSDElement());
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Uses the same type resolution and one-level scan as getChildComponents, but looks for a
	 * wildcard particle instead of elements.
	 */
	public static boolean isAnyChildComponent(IXSDComponent component) {
		IXSDComplexType complexType = null;
		if (component instanceof IXSDElement && ((IXSDElement)component).getType() instanceof IXSDComplexType) {
			complexType = (IXSDComplexType)((IXSDElement)component).getType();
		} else if (component instanceof IXSDComplexType) {
			complexType = (IXSDComplexType)component;
		}
		if (complexType == null) {
			return false;
		}
		IXSDParticle rootParticle = complexType.getContentModel();
		if (rootParticle != null) {
			// particle type 6 is a wildcard (any)
			if (rootParticle.getType() == 6) {
				return true;
			}
			for (IXSDParticle particle : (List<IXSDParticle>) rootParticle.getChildren()) {
				if (particle.getType() == 6) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Matches on the full QName, namespace included, and name must not be null. Attributes in the
	 * child list are skipped, so an attribute never matches a path step. Returns null when no
	 * child element matches or the component has no complex type.
	 */
	public static IXSDComponent getChildElementComponent(IXSDComponent component, QName name) {
		for (IXSDComponent child : getChildComponents(component)) {
			if (child instanceof IXSDElement) {
				if (name.equals(((IXSDElement)child).getQName())) {
					return child;
				}
			}
		}
		return null;
	}
	
}
