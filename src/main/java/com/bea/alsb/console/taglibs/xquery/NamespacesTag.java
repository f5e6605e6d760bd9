/*
 * Renders one namespace table into the JSP output, taking its rows from one of three sources
 * chosen by the type attribute. doStartTag loads the outer template from xquery.properties, fills
 * its rows placeholder with the HTML built by one of three private builders, and prints the
 * result. The default and variable builders ask the context for a numbered group of prefix-to-URI
 * pairs. The user-defined builder renders declarations from the session's type context and adds
 * edit and remove script links. Each builder falls back to a single localized "none found" row
 * when it has nothing to list.
 */
package com.bea.alsb.console.taglibs.xquery;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.alsb.console.xquery.types.context.TypeContext;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;
import com.bea.wli.sb.stages.config.NsDeclType;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class NamespacesTag extends OamBaseTag {

	/**
	 * Source of the prefix-to-URI mappings; every builder calls it, so it must be set before
	 * doStartTag runs.
	 */
	private TypeContext _context;
	/**
	 * Chooses the list: "default_namespaces" or "variable_namespaces" select those builders, and
	 * any other value, including a misspelt one, falls through to the user-defined list.
	 */
	private String _type;

	// ACCESSOR METHODS

	public TypeContext getContext() {
		return _context;
	}

	public void setContext(final TypeContext context) {
		this._context = context;
	}

	public String getType() {
		return _type;
	}

	public void setType(final String type) {
		this._type = type;
	}

	// TAG LIFECYCLE METHODS

	public int doStartTag() throws JspException {
		try {
			JspWriter writer = pageContext.getOut();
			String html = loadHtmlProperties("xquery.properties",
					HTML_NAVIGATION_NAMESPACES_CONTENTS);

			String namespacesRows = null;
			// A null type throws here; the exception is caught below, so nothing is printed.
			if (_type.equals("default_namespaces")) {
				namespacesRows = getDefaultNamespaces();
			} else if (_type.equals("variable_namespaces")) {
				namespacesRows = getVariableNamespaces();
			} else {
				namespacesRows = getUserDefinedNamespaces();
			}

			// The concatenated row HTML replaces the NAMESPACES_ROWS placeholder of the outer
			// template.
			html = HtmlProperties.insertValue(html, ATTR_NAMESPACES_ROWS,
					namespacesRows);
			writer.println(html);
		} catch (Exception e) {
			// A failure while loading templates or building rows is only passed to Utils.debug, so
			// this tag prints nothing for it.
			Utils.debug(e);
		}
		// The body is included whether or not rendering succeeded.
		return EVAL_BODY_INCLUDE;
	}

	// PRIVATE METHODS

	/**
	 * builds the list of default namespaces
	 *
	 * @return html string for display
	 */
	private String getDefaultNamespaces() {
		StringBuffer htmlDefaultNamespacesRows = new StringBuffer();

		// A TreeMap keeps the prefixes sorted, so rows come out in ascending prefix order, for
		// example "soap" before "xsd".
		Map<String,String> nsMap = new TreeMap<String, String>();
		// 0 selects the default namespace declarations
		_context.getNamespaceMapping(0, nsMap);

		if (nsMap.isEmpty()) {
			htmlDefaultNamespacesRows.append(getEmptyContentsRow());
		} else {
			for (Iterator iterator = nsMap.keySet().iterator(); iterator
					.hasNext();) {
				String prefix = (String) iterator.next();
				// The row template is reloaded on each pass so every row starts from a copy with
				// unfilled placeholders.
				String html = loadHtmlProperties("xquery.properties",
						HTML_NAVIGATION_NAMESPACES_DEFAULT_ROW);
				html = insertValue(html, ATTR_PREFIX, Utils
						.encodeHTML(prefix));
				html = insertValue(html, ATTR_NAMESPACE, Utils.encodeHTML(nsMap
						.get(prefix)));
				// SHORT_NAMESPACE receives the same full URI as NAMESPACE; no shortening is done
				// here.
				html = insertValue(html, ATTR_SHORT_NS, Utils.encodeHTML(nsMap
						.get(prefix)));
				htmlDefaultNamespacesRows.append(html);
			}
		}
		return htmlDefaultNamespacesRows.toString();
	}

	/**
	 * builds the list of variable namespaces
	 *
	 * @return html string for display
	 */
	private String getVariableNamespaces() {
		// Works like getDefaultNamespaces, but asks the context for mapping group 1 and uses the
		// variable row template.
		StringBuffer htmlVariableNamespacesRows = new StringBuffer();

		Map<String,String> nsMap = new TreeMap<String, String>();
		// 1 selects the variable namespace declarations
		_context.getNamespaceMapping(1, nsMap);

		if (nsMap.isEmpty()) {
			htmlVariableNamespacesRows.append(getEmptyContentsRow());
		} else {
			for (Iterator iterator = nsMap.keySet().iterator(); iterator
					.hasNext();) {
				String prefix = (String) iterator.next();
				String html = loadHtmlProperties("xquery.properties",
						HTML_NAVIGATION_NAMESPACES_VARIABLE_ROW);
				html = insertValue(html, ATTR_PREFIX, Utils
						.encodeHTML(prefix));
				html = insertValue(html, ATTR_NAMESPACE, Utils.encodeHTML(nsMap
						.get(prefix)));
				html = insertValue(html, ATTR_SHORT_NS, Utils.encodeHTML(nsMap
						.get(prefix)));
				htmlVariableNamespacesRows.append(html);
			}
		}
		return htmlVariableNamespacesRows.toString();
	}

	/**
	 * @return html string with the configured user namespaces<br>
	 *         this method uses the information about the user defined
	 *         namespaces from the config types
	 */
	private String getUserDefinedNamespaces() {
		StringBuffer htmlUserDefinedNamespacesRows = new StringBuffer();

		Map<String,String> nsMap = new TreeMap<String,String>();
		// 2 selects the user defined namespace declarations
		_context.getNamespaceMapping(2, nsMap);

		HttpSession session = getRequest().getSession();
		// The rows below come from the XqueryTypeContext stored in the session under "cfgTypes",
		// in the order getSortedUserNsDeclArray returns.
		XqueryTypeContext typeCtx = (XqueryTypeContext) session.getAttribute("cfgTypes");

		NsDeclType[] declTypes = XqueryUtils.getSortedUserNsDeclArray(typeCtx);

		if (declTypes.length == 0) {
			htmlUserDefinedNamespacesRows.append(getEmptyContentsRow());
		} else {
			for ( NsDeclType declType : declTypes ) {
				String html = loadHtmlProperties("xquery.properties", HTML_NAVIGATION_NAMESPACES_USERDEFINED_ROW);
				html = insertValue(html, ATTR_PREFIX, Utils.encodeHTML(declType.getPrefix()));
				html = insertValue(html, ATTR_NAMESPACE, Utils.encodeHTML(declType.getNamespace()));
				html = insertValue(html, ATTR_SHORT_NS, Utils.encodeHTML(declType.getNamespace()));
				// The remove tooltip is localized for the current request.
				html = insertValue(html, ATTR_REMOVE_NAMESPACE_TOOLTIP, XQueryText.REMOVE_NAMESPACE_TOOLTIP.get(getRequest()));

				StringBuffer editNamespaceUrl = new StringBuffer();
				// The edit link passes only the prefix, HTML-encoded.
				editNamespaceUrl.append("javascript:onClickEditNamespace( '").append(Utils.encodeHTML(declType.getPrefix())).append("');");
				html = insertValue(html, ATTR_EDIT_NAMESPACE_URL, editNamespaceUrl.toString());

				StringBuffer removeNamespaceUrl = new StringBuffer();
				removeNamespaceUrl.append("javascript:onClickRemoveNamespace( '").append(Utils.encodeHTML(escapeJsString(declType.getPrefix())));
				removeNamespaceUrl.append("', '").append(Utils.encodeHTML(escapeJsString(declType.getNamespace()))).append("');");
				html = insertValue(html, ATTR_REMOVE_NAMESPACE_URL, removeNamespaceUrl.toString());

				htmlUserDefinedNamespacesRows.append(html);
			}
		}
		return htmlUserDefinedNamespacesRows.toString();
	}

	/**
	 * Escapes a value for a single-quoted script string. Characters other than ASCII letters,
	 * digits and ":/._-" are written as \\uXXXX escapes.
	 */
	private static String escapeJsString(String value) {
		// A null value is returned as null.
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : value.toCharArray()) {
			if ((c < 128 && Character.isLetterOrDigit(c)) || ":/._-".indexOf(c) >= 0) {
				sb.append(c);
			} else {
				// A char is 16 bits, so %04x always yields exactly four lowercase hex digits, and
				// a surrogate pair becomes two escapes.
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	/**
	 * @return returns a table row with a 'nonelist' note
	 */
	private String getEmptyContentsRow() {
		// Shared by all three builders for an empty list; the message text is localized for the
		// current request.
		String htmlNamespaceContentsNone = loadHtmlProperties(
				"xquery.properties",
				HTML_NAVIGATION_NAMESPACES_CONTENTS_NONE);
		htmlNamespaceContentsNone = HtmlProperties.insertValue(
				htmlNamespaceContentsNone, ATTR_NO_NAMESPACES_FOUND,
				XQueryText.NO_NAMESPACES_FOUND.get(getRequest()));
		return htmlNamespaceContentsNone;
	}

	/**
	 * Keys of HTML templates in xquery.properties.
	 */
	private static final String HTML_NAVIGATION_NAMESPACES_CONTENTS = "navigation.palette.namespaces.contents";
	private static final String HTML_NAVIGATION_NAMESPACES_CONTENTS_NONE = "navigation.palette.namespaces.contents.none";
	private static final String HTML_NAVIGATION_NAMESPACES_DEFAULT_ROW = "navigation.palette.namespaces.default.row";
	private static final String HTML_NAVIGATION_NAMESPACES_VARIABLE_ROW = "navigation.palette.namespaces.variable.row";
	private static final String HTML_NAVIGATION_NAMESPACES_USERDEFINED_ROW = "navigation.palette.namespaces.userdefined.row";

	/**
	 * Placeholder names filled by insertValue in the row templates.
	 */
	private static final String ATTR_PREFIX = "PREFIX";
	private static final String ATTR_NAMESPACE = "NAMESPACE";
	private static final String ATTR_SHORT_NS = "SHORT_NAMESPACE";
	private static final String ATTR_NAMESPACES_ROWS = "NAMESPACES_ROWS";

	private static final String ATTR_REMOVE_NAMESPACE_TOOLTIP = "REMOVE_NAMESPACE_TOOLTIP";
	private static final String ATTR_EDIT_NAMESPACE_URL = "EDIT_NAMESPACE_URL";
	private static final String ATTR_REMOVE_NAMESPACE_URL = "REMOVE_NAMESPACE_URL";
	private static final String ATTR_NO_NAMESPACES_FOUND = "NO_NAMESPACES_FOUND";
}
