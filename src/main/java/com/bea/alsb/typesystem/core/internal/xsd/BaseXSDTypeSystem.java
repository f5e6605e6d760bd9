/*
 * Resolves a path of element names to a nested element declaration: the first name picks a global
 * element or a global type, and each later name is looked up as a child of the previous match.
 * Both public lookups hand the rest of the path to one shared walker. That walker returns null as
 * soon as a step finds nothing or the final match is not an element. Global lookup goes through
 * findGlobalElement and findGlobalType.
 */
package com.bea.alsb.typesystem.core.internal.xsd;

import com.bea.wli.ide.typesystem.core.xsd.IQNamePath;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

public abstract class BaseXSDTypeSystem implements IXSDTypeSystem {
	public IXSDElement findLocalElement(IQNamePath elementPath,
			IFile referenceFile) {
		QName firstElementName = elementPath.firstComponent();
		if (firstElementName == null) {
			return null;
		}

		IXSDElement firstElement = findGlobalElement(firstElementName,
				referenceFile);
		// Only a match that can search its own children is walked further; an unknown name or a
		// non-finder result gives null.
		if (firstElement instanceof IElementFinder) {
			return internalFindLocalElement((IElementFinder) firstElement,
					elementPath.subPath(1));
		}

		return null;
	}

	public IXSDElement findComplexTypeLocalElement(IQNamePath elementPath,
			IFile referenceFile) {
		QName firstElementName = elementPath.firstComponent();
		if (firstElementName == null) {
			return null;
		}
		IXSDType complexType = findGlobalType(firstElementName, referenceFile);
		if (complexType instanceof IElementFinder) {
			return internalFindLocalElement((IElementFinder) complexType,
					elementPath.subPath(1));
		}

		return null;
	}

	/**
	 * Walks one path component per loop: for a path a/b/c below the parent it asks the parent for
	 * a, then that result for b, then for c. The loop stops only when subPath(1) returns null. If
	 * the path passed in is already null, the starting parent itself is returned when it is an
	 * element.
	 */
	private static IXSDElement internalFindLocalElement(
			IElementFinder parentElement, IQNamePath elementPath) {
		IElementFinder currentParent = parentElement;
		IQNamePath currentPath = elementPath;

		while (currentPath != null) {
			// Each matched child becomes the parent for the next component.
			currentParent = (IElementFinder) currentParent
					.findChildElement(currentPath.firstComponent());
			if (currentParent == null) {
				return null;
			}

			currentPath = currentPath.subPath(1);
		}

		return currentParent instanceof IXSDElement ? (IXSDElement) currentParent
				: null;
	}
}
