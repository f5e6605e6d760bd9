/*
 * Renders the user-metadata input block of a test page as HTML: an error block is printed first,
 * but only when the validator holds a message for tpMetadataName, and then the main template. The
 * main template gets localized labels, name and value inputs prefilled with the HTML-encoded
 * current values, an add action, and a nested table with one row per existing entry. Every
 * fragment is a template loaded from sbtestfwk.properties whose placeholders are filled by
 * insertValue. Info supplies the form name, the add URL and the per-entry delete URLs, and it must
 * be set before doStartTag, because getUrl reads _info._formName on every call.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.test.TestServiceText;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class TestInputMetadata extends OamBaseTag {
	
	private static final String HTML_ERROR = "com.bea.alsb.console.test.data.input.error";
	private static final String HTML_MAIN = "com.bea.alsb.console.test.data.input.metadata.main";
	private static final String HTML_TABLE = "com.bea.alsb.console.test.data.input.metadata.table";
	private static final String HTML_ROW = "com.bea.alsb.console.test.data.input.metadata.table.entry";
	
	private static final String ATTR_ERROR_MSG = "MSG";
	private static final String ATTR_LABEL_USR_MD = "LABEL_USR_MD";
	private static final String ATTR_LABEL_USR_MD_TIP = "LABEL_USR_MD_TIP";
	private static final String ATTR_LABEL_NAME = "LABEL_NAME";
	private static final String ATTR_LABEL_VALUE = "LABEL_VALUE";
	private static final String ATTR_LABEL_ADD = "LABEL_ADD";
	private static final String ATTR_LABEL_OPTIONS = "LABEL_OPTIONS";
	private static final String ATTR_VALUE_NAME = "VALUE_NAME";
	private static final String ATTR_VALUE_VALUE = "VALUE_VALUE";
	private static final String ATTR_PARAM_NAME = "PARAM_NAME";
	private static final String ATTR_PARAM_VALUE = "PARAM_VALUE";
	private static final String ATTR_ACTION = "ACTION";
	private static final String ATTR_NESTED = "NESTED";
	private static final String ATTR_TITLE = "TITLE";

	/**
	 * Holds the form name, add URL and delete URLs; both doStartTag and buildTable dereference it
	 * without a null check.
	 */
	private Info _info;
	private Map<String, String> _metadata;
	private ValidationResult _validator;
	private String _name;
	private String _value;

	public TestInputMetadata() {
		reset();
	}
	
	/**
	 * Clears the info, metadata and validator between tag uses; _name and _value are left as they
	 * were.
	 */
	private void reset() { 
		_info = null;
		_metadata = null;
		_validator = null;
	}
	
	public void setInfo(Info info) {
		_info = info;
	}

	public void setValidator(ValidationResult validator) {
		_validator = validator;
	}

	public void setName(String name) {
		_name = name;
	}

	public void setValue(String value) {
		_value = value;
	}

	public void setMetadata(Map metadata) {
		_metadata = metadata;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void release() {
		super.release();
		reset();
	}	
	
	public int doStartTag() throws JspException {

		JspWriter writer = pageContext.getOut();
		try {
			HttpServletRequest request = getRequest();

			// Create and write a block for error mesage.
			if (_validator != null && _validator.getMsg("tpMetadataName") != null) {
				// Create a message for the user.				
				String value = _validator.getMsg("tpMetadataName");
				// The message passes through HtmlProperties.encodeBreak before it is placed into
				// the error template.
				value = HtmlProperties.encodeBreak(value);
				String html = loadHtmlProperties("sbtestfwk.properties", HTML_ERROR);
				html = insertValue(html, ATTR_ERROR_MSG, value);

				// and write it out.
				writer.print(html);
			}

			// Create and write a block for the metadata.
			// Start with the main table.
			String html = loadHtmlProperties("sbtestfwk.properties", HTML_MAIN);
			html = insertValue(html, ATTR_LABEL_USR_MD, TestServiceText.TEXT_USR_MD.get(request));
			html = insertValue(html, ATTR_LABEL_USR_MD_TIP, TestServiceText.TEXT_USR_MD_TOOLTIP.get(request));
			html = insertValue(html, ATTR_LABEL_NAME, TestServiceText.TEXT_NAME.get(request));
			// The name and value inputs take their parameter names from rewrite rather than the
			// bare names, so the rendered field names come from Utils.rewriteName.
			html = insertValue(html, ATTR_PARAM_NAME, rewrite("tpMetadataName"));
			html = insertValue(html, ATTR_VALUE_NAME, HtmlProperties.encodeHTML(_name));
			html = insertValue(html, ATTR_LABEL_VALUE, TestServiceText.TEXT_VALUE.get(request));
			html = insertValue(html, ATTR_PARAM_VALUE, rewrite("tpMetadataValue"));
			html = insertValue(html, ATTR_VALUE_VALUE, HtmlProperties.encodeHTML(_value));
			html = insertValue(html, ATTR_LABEL_ADD, TestServiceText.TEXT_ADD.get(request));
			html = insertValue(html, ATTR_TITLE, TestServiceText.TEXT_ADD.get(request));
			// The add button runs script that submits _info._formName with _info._addUrl as its
			// action.
			html = insertValue(html, ATTR_ACTION, getUrl(_info._addUrl));
			// If there is no metadata, buildTable returns null, so the nested slot receives null
			// instead of a table.
			html = insertValue(html, ATTR_NESTED, buildTable());

			// And write the output.
			writer.print(html);
			return EVAL_PAGE;
		}
		catch(Exception e) {
			throw new JspException(e.getMessage(), e);
		}
	}

	/**
	 * Builds the rows first and then wraps them in the table template with the column labels. It
	 * returns null when the map is null or empty.
	 */
	private String buildTable() {
		if(_metadata == null || _metadata.isEmpty()) return (null);
		
		StringBuilder strbuf = new StringBuilder();
		String row = loadHtmlProperties("sbtestfwk.properties", HTML_ROW);
		// Rows appear in the order of the map's key set, and each name supplies both its value and
		// its delete URL.
		for(String name:_metadata.keySet()) {
			String value = _metadata.get(name);
			// A name with no entry in _delUrls gives a null url to getUrl.
			String url = _info._delUrls.get(name);
			
			// Build row
			String html = row;
			html = insertValue(html, ATTR_VALUE_NAME, HtmlProperties.encodeHTML(name));
			html = insertValue(html, ATTR_VALUE_VALUE, HtmlProperties.encodeHTML(value));
			html = insertValue(html, ATTR_ACTION, getUrl(url));
			strbuf.append(html);
		}

		String html = loadHtmlProperties("sbtestfwk.properties", HTML_TABLE);
		html = insertValue(html, ATTR_LABEL_NAME, TestServiceText.TEXT_NAME.get(getRequest()));
		html = insertValue(html, ATTR_LABEL_VALUE, TestServiceText.TEXT_VALUE.get(getRequest()));
		html = insertValue(html, ATTR_LABEL_OPTIONS, TestServiceText.TEXT_OPTIONS.get(getRequest()));
		html = insertValue(html, ATTR_NESTED, strbuf.toString());

		return (html);
	}
	
	/**
	 * JS-encodes the URL because it sits inside a single-quoted script argument, and then
	 * HTML-encodes the whole javascript: string for use in markup. For example, form "f" and URL
	 * "/del" yield JavaScript:setActionAndSubmitForm('f', '/del') before the HTML encoding.
	 */
	private String getUrl(String url) {
		url = HtmlProperties.encodeStringForJavaScript(url);
		url = "JavaScript:setActionAndSubmitForm('" + _info._formName + "', '" + url + "')";
		url = HtmlProperties.encodeHTML(url);
		return(url);
	}

	private String rewrite(String param) {
		return(Utils.rewriteName(getPageContext(), param));
	}

	/**
	 * Plain holder filled by the caller, with the delete URLs keyed by metadata name.
	 */
	public static class Info{
		public String _formName;
		public String _addUrl;
		public Map<String,String> _delUrls;
	}
}
