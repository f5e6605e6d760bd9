package com.bea.alsb.flow.resources.flow.validator.formatter;

import com.bea.alsb.common.i18n.Text;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.diagnostic.format.ValidationDiagnosticFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Prefixes each diagnostic with the path of named elements from the outermost down to its source,
 * e.g. "[Outer, Inner] " followed by the delegate's text.
 */
class BreadcrumbValidationDiagnosticFormatter implements ValidationDiagnosticFormatter {
	private final ValidationDiagnosticFormatter delegate;
	private final DisplayNames displayNames;
	private Locale locale = Locale.getDefault();

	/**
	 * Creates the instance.
	 * 
	 * @param delegate  The delegate to handle the actual formatting.
	 * @param displayNames The names that can be used to describe a point.
	 */
	BreadcrumbValidationDiagnosticFormatter(final ValidationDiagnosticFormatter delegate, final DisplayNames displayNames) {
		assert delegate != null;
		assert displayNames != null;
		this.delegate = delegate;
		this.displayNames = displayNames;
	}
	
	/**
	 * Sets the locale to use for printing.
	 * 
	 * @param locale The locale to use.
	 */
	public void setLocale(final Locale locale) {
		assert locale != null;
		// Affects only the breadcrumb names; the delegate's formatting is not changed by this
		// setter.
		this.locale = locale;
	}

	/**
	 * Gets the formatted line.
	 * 
	 * @return The breadcrumbs with the formatted line.
	 */
	public String format(final ValidationDiagnostic diagnostic) {
		return getBreadcrumbs(diagnostic.getSource()) + delegate.format(diagnostic);
	}
	
	/**
	 * Gets the breadcrumbs for the specified source. The breadcrumbs are built bottom-up.
	 * 
	 * @param source The source XmlObject.
	 * 
	 * @return The breadcrumbs, or empty brackets if there is no source.
	 */
	private String getBreadcrumbs(final XmlObject source) {
		if (source == null) {
			// Keeps the "[...] " prefix shape even with no source, so every line starts the same
			// way.
			return "[] ";
		}

		final StringBuilder builder = new StringBuilder();
		builder.append("[");
		for (final String name : getNames(source)) {
			// A length of 1 means only "[" is present, so the separator goes before every name but
			// the first.
			if (builder.length() > 1) {
				builder.append(", ");
			}
			builder.append(name);
		}
		builder.append("] ");
		return builder.toString();
	}
	
	private List<String> getNames(final XmlObject source) {
		final List<String> names = new ArrayList<String>();

		// The cursor must be disposed on every path, hence the try/finally.
		final XmlCursor cursor = source.newCursor();
		try {
			boolean found = true;
			while (found) {
				final String name = getDisplayableName(cursor);
				if (name != null && name.length() > 0) {
					names.add(name);
				}
				// Walks up to the root; names are collected innermost first and reversed below.
				found = cursor.toParent();
			}
			
			// When no level had a displayable name, the cursor now sits at the outermost position
			// reached, so its own name or the default text fills the crumb and the brackets are
			// never left empty.
			if (names.isEmpty()) {
				String name = getName(cursor);
				if (name == null) {
					name = ValidatorText.DISPLAY_DEFAULT_STRING.get(locale);
				}
				names.add(name);
			}
		} finally {
			cursor.dispose();
		}

		Collections.reverse(names);
		return names;
	}
	
	/**
	 * Gets the most appropriate display name that is most understandable. The 'name' attribute is not always understandable
	 * when a user hasn't assigned one. It is up to the caller to ensure the display names are set so that they encompass
	 * the different node types.
	 *  	 
	 * @param cursor The cursor that identifies the current node.
	 * 
	 * @return The display name or null if a valid one could not be found.
	 */
	private String getDisplayableName(final XmlCursor cursor) {
		String displayableName = null;
		
		final Text displayName = displayNames.getDisplayName(cursor.getName());
		if (displayName != null) {
			displayableName = displayName.get(locale);
		}
		
		// Elements with no display name, or one that localizes to empty, yield null and are left
		// out of the crumbs even if they carry a name attribute.
		if (displayableName == null || displayableName.length() == 0) {
			// Null if there is no friendly name for the element.
		} else {
			// A user-assigned name wins over the generic element text, e.g. a scope named
			// "Billing" shows as Billing.
			final String uiName = getName(cursor);
			if (uiName == null || uiName.length() == 0) {
				// Stick with what we've got.
			} else {
				displayableName = uiName;
			}
		}

		return displayableName;
	}
	
	/**
	 * Gets the user-assigned name. The 'name' attribute commonly serves this role. There are some things that have an
	 * actual 'name' attribute that is not user assigned.
	 *  
	 * @param cursor The cursor that identifies the current node.
	 *  
	 * @return The user-assigned name or null.
	 */
	private static String getName(final XmlCursor cursor) {
		// The UI name extension attribute takes precedence; the unqualified "name" attribute is
		// the fallback.
		String name = cursor.getAttributeText(BPELConstants.UI_NAME_EXTENSION);
		if (name == null) {
			name = cursor.getAttributeText(new QName("name"));
		}
		return name;
	}
}
