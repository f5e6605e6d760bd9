package com.bea.alsb.flow.resources.flow.validator.formatter;

import com.bea.alsb.common.i18n.Text;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.diagnostic.format.ValidationDiagnosticFormatter;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Replaces QName arguments of a diagnostic with display names before the delegate formats it;
 * every other field is carried over unchanged.
 */
class DisplayNameValidationDiagnosticFormatter implements ValidationDiagnosticFormatter {
	private final ValidationDiagnosticFormatter delegate;
	private final DisplayNames displayNames;

	/**
	 * Creates the instance.
	 * 
	 * @param delegate  The delegate to handle the actual formatting.
	 * @param displayNames The names that can be used to describe a point.
	 */
	DisplayNameValidationDiagnosticFormatter(final ValidationDiagnosticFormatter delegate, final DisplayNames displayNames) {
		assert delegate != null;
		assert displayNames != null;
		this.delegate = delegate;
		this.displayNames = displayNames;
	}
	
	/**
	 * Gets the formatted line.
	 * 
	 * @return The formatted line with element names replaced by display names.
	 */
	public String format(final ValidationDiagnostic diagnostic) {
		return delegate.format(getConvertedDiagnostic(diagnostic));
	}
	
	private ValidationDiagnostic getConvertedDiagnostic(final ValidationDiagnostic original) {
		final Object[] convertedArgs = getConvertedArguments(original.getSource(), original.getArguments());
		// Null means no argument changed, so the original diagnostic is passed on as is.
		if (convertedArgs == null) {
			return original;
		}
		
		return new ValidationDiagnostic(
			original.getSeverityLevel(),
			original.getSource(),
			original.getLocation(),
			original.getCode(),
			convertedArgs);
	}
	
	private Object[] getConvertedArguments(final XmlObject source, final Object[] originalArgs) {
		// Nothing to convert; null tells the caller to keep the original.
		if (originalArgs == null || originalArgs.length == 0) {
			return null;
		}

		boolean converted = false;
		final Object[] convertedArgs = new Object[originalArgs.length];
		for (int ix = 0; ix < originalArgs.length; ix++) {
			if (originalArgs[ix] instanceof QName) {
				final QName qname = (QName) originalArgs[ix];
				// Only QNames in namespaces with at least one mapping are touched. getDisplayName
				// never returns null, so without this check every foreign QName would become the
				// default text.
				if (displayNames.getNamespaces().contains(qname.getNamespaceURI())) {
					final Text displayName = getDisplayName(source, qname);
					if (displayName != null) {
						convertedArgs[ix] = displayName;
						converted = true;
					}
				}
			}
			// Any slot not converted keeps its original argument, so positions still line up with
			// the message placeholders.
			if (convertedArgs[ix] == null) {
				convertedArgs[ix] = originalArgs[ix];
			}
		}
		
		// The new array is returned only if at least one slot changed.
		return converted ? convertedArgs : null;
	}

	/**
	 * Gets the display name for the specified element attempting to follow the following path:
	 * 
	 *  <ol>
	 *  <li>Use the supplied display names first. That map is where users update the defaults.
	 *  <li>If the element name doesn't match the given XmlObject's name, return the default.
	 *  <li>Find the nearest parent for which there is a name and return that name.
	 *  </ol>
	 * 
	 * @param source The source. This is used to find the closest relative.
	 * @param elementName The element name to look up.
	 *  
	 * @return A valid display name. Will not return null.
	 */
	public Text getDisplayName(final XmlObject source, final QName elementName) {
		// Rule 1: If there is an explicit mapping in the display names, then use that one.
		Text displayName = getNonNullDisplayName(elementName);
		if (displayName != null) {
			return displayName;
		}
		
		// Rule 2: Failing an explicit mapping for the element name, we may be in ballpark territory. Check up
		// the parent chain if applicable.
		if (source == null) {
			return ValidatorText.DISPLAY_DEFAULT_STRING;
		}
		final XmlCursor cursor = source.newCursor();
		try {
			final QName sourceElementName = cursor.getName();
			// Only when the argument names the source element itself can the source's ancestors
			// stand in for it.
			if (! elementName.equals(sourceElementName)) {
				// If the element names do not match, then we have nothing fuzzy to work with.
			} else {
				// Starts at the parent, because the source's own name already failed rule 1 above.
				boolean moved = cursor.toParent();
				while (moved) {
					final QName checkElementName = cursor.getName();
					displayName = getNonNullDisplayName(checkElementName);
					if (displayName != null) {
						return displayName;
					}
					moved = cursor.toParent();
				}
			}
		} finally {
			cursor.dispose();
		}
		
		// Rule 3: No hits, so we punt.
		return ValidatorText.DISPLAY_DEFAULT_STRING;
	}
	
	/**
	 * Attempts to find the display name for the given QName, ignoring names mapped to the null string.
	 * 
	 * @param elementName The element name to look up.
	 * @return The display name or null if there is none or it is the null string.
	 */
	private Text getNonNullDisplayName(final QName elementName) {
		final Text displayName = displayNames.getDisplayName(elementName);
		// Compared by id, not by text, so the check holds in any locale.
		if (displayName != null && ! ValidatorText.DISPLAY_NULL_STRING.id().equals(displayName.id())) {
			return displayName;
		} else {
			return null;
		}
	}
}
