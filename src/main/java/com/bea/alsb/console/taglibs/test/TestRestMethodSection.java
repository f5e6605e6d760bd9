/*
 * Renders drop-down selectors that choose what to invoke on a REST-configured service. When a SOAP
 * view exists and the SOAP view is requested, it shows one operation combo. Otherwise it shows
 * resource, method and, when the method declares any, accept-type combos. Each combo is assembled
 * from start, option and end templates, and its onchange submits the form with an action command.
 * The selected entries are resolved by TestServiceUIHelper from the operation, resource, method
 * and accept values set as tag attributes. The resource is resolved before the method, and the
 * method before the accept types.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.wli.sb.test.config.BaseSvcCfgType;
import com.bea.wli.sb.test.config.RestSvcCfgRestViewType;
import com.bea.wli.sb.test.config.RestSvcCfgSoapViewType;
import com.bea.wli.sb.test.config.RestSvcCfgType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class TestRestMethodSection extends OamBaseTag {

	private static final String HTML_COMBO_START = "com.bea.alsb.console.test.section.rest.combo.start";
	private static final String HTML_COMBO_OPTION = "com.bea.alsb.console.test.section.rest.combo.option";
	private static final String HTML_COMBO_END = "com.bea.alsb.console.test.section.rest.combo.end";
	
	private static final String ATTR_TITLE = "TITLE";
	private static final String ATTR_TOOLTIP = "TITLE_TOOLTIP";
	private static final String ATTR_NAME = "NAME";
	private static final String ATTR_ONCHANGE = "ONCHANGE";
	private static final String ATTR_VALUE = "VALUE";
	private static final String ATTR_OPTION_SELECTED = "OPTION_SELECTED";
	
	/**
	 * Declared as the base type but cast to RestSvcCfgType in doStartTag. Any other type raises a
	 * ClassCastException there, which is rethrown as a JspException.
	 */
	private BaseSvcCfgType _config;
	private String _formname;
	private boolean _isRestView;
	private String _operation;
	private String _resource;
	private String _method;
	private String _accept;
	
	public void setConfiguration(BaseSvcCfgType config) {
		_config = config;
	}

	public void setFormname(String name) {
		_formname = name;
	}

	public void setView(boolean rest) {
		_isRestView = rest;
	}

	public void setOperation(String operation) {
		_operation = operation;
	}

	public void setResource(String resource) {
		_resource = resource;
	}

	public void setMethod(String method) {
		_method = method;
	}
	
	public void setAccept(String accept) {
		_accept = accept;
	}

	public int doStartTag() throws JspException {

		JspWriter writer = pageContext.getOut();
		try {
			RestSvcCfgType config = (RestSvcCfgType) _config;
			
			String cmdSwitchOp = getOnChange("switchoperation");
			String cmdSwitchAccept = getOnChange("switchaccept");
			boolean hasViews = config.isSetSoapView();
			
			// Without a SOAP view only the REST view can be shown
			boolean isRestView = hasViews ? _isRestView : true;
			
			// Build Soap View
			if (!isRestView) {
				// The operation, resource and method combos all send the switchoperation command.
				// Only the accept combo sends switchaccept.
				writeComboStart(writer, 
					TestServiceText.TEXT_SVC_REST_OPS_LABEL.get(getRequest()),
					TestServiceText.TEXT_SVC_REST_OPS_TIP.get(getRequest()),
					"restOperation", cmdSwitchOp);

				// Operation names are sorted alphabetically, unlike resources and methods, which
				// keep their configuration order.
				List<String> operations = getOperations(config);

				// An option is marked selected when its name equals the one chosen by the helper.
				String selectedOperation = getSelectedOperation(config.getSoapView());
				for(String operation:operations) {
					writeComboOption(writer, operation, operation, 
						operation.equals(selectedOperation));
				}
				
				writeComboEnd(writer);
			}

			// Build Rest View
			if (isRestView) {
				RestSvcCfgRestViewType viewCfg = config.getRestView();
				
				// Write the resource
				RestSvcCfgRestViewType.Resource selectedResource = getSelectedResource(viewCfg);
				writeComboStart(writer, 
					TestServiceText.TEXT_SVC_REST_RESOURCE_LABEL.get(getRequest()),
					TestServiceText.TEXT_SVC_REST_RESOURCE_TIP.get(getRequest()),
					"restResource", cmdSwitchOp);

				// Each resource path serves as both the option value and the option text, and the
				// path is compared with the selected resource.
				for(RestSvcCfgRestViewType.Resource resource:viewCfg.getResourceArray()) {
					String path = resource.getPath();
					writeComboOption(writer, path, path, 
						path.equals(selectedResource.getPath()));
				}
				
				writeComboEnd(writer);

				// Write the method
				RestSvcCfgRestViewType.Resource.Method selectedMethod = getSelectedMethod(selectedResource);
				// The method combo lists only the methods of the selected resource, so it depends
				// on the resource being resolved first.
				writeComboStart(writer, 
					TestServiceText.TEXT_SVC_REST_METHOD_LABEL.get(getRequest()),
					TestServiceText.TEXT_SVC_REST_METHOD_TIP.get(getRequest()),
					"restMethod", cmdSwitchOp);

				for(RestSvcCfgRestViewType.Resource.Method method:selectedResource.getMethodArray()) {
					String name = method.getName();
					writeComboOption(writer, name, name, name.equals(selectedMethod.getName()));
				}

				writeComboEnd(writer);

				// Write the accept type
				if (selectedMethod.sizeOfAcceptArray() > 0) {
					String selecteAccept = getSelectedAccept(selectedMethod);
					writeComboStart(writer, 
							TestServiceText.TEXT_SVC_REST_ACCEPT_LABEL.get(getRequest()),
							TestServiceText.TEXT_SVC_REST_ACCEPT_TIP.get(getRequest()),
							"restAccept", cmdSwitchAccept);

					for(String accept:selectedMethod.getAcceptArray()) {
						writeComboOption(writer, accept, accept, accept.equals(selecteAccept));
					}

					writeComboEnd(writer);
				}
			}
			
			// Lets the JSP include the tag body after the combos.
			return EVAL_BODY_INCLUDE;
		}
		catch(Exception e) {
			throw new JspException(e.getMessage(), e);
		}
	}
	
	private void writeComboStart(JspWriter writer, String title, String tooltip, String name, String onchange) 
		throws Exception 
	{
		String html = loadHtml(HTML_COMBO_START);
		html = insertValue(html, ATTR_TITLE, title);
		html = insertValue(html, ATTR_TOOLTIP, tooltip);
		html = insertValue(html, ATTR_NAME, Utils.rewriteName(getPageContext(), name));
		html = insertValue(html, ATTR_ONCHANGE, onchange);
		writer.print(html);
	}

	private void writeComboOption(JspWriter writer, String value, String title, boolean selected) throws Exception {
		String html = loadHtml(HTML_COMBO_OPTION);
		html = insertValue(html, ATTR_VALUE, value);
		html = insertValue(html, ATTR_TITLE, title);
		// A false flag inserts an empty string, leaving the option unselected.
		html = insertValue(html, ATTR_OPTION_SELECTED, selected ? " SELECTED " : "");
		writer.print(html);
	}

	private void writeComboEnd(JspWriter writer) throws Exception {
		String html = loadHtml(HTML_COMBO_END);
		writer.print(html);
	}
	
	/**
	 * Builds the onchange script. For example, form "testForm" with cmd "switchaccept" gives
	 * javascript:submitFormWithParam('testForm', '<rewritten action name>', 'switchaccept');
	 */
	private String getOnChange(String cmd) {
		StringBuilder onchange = new StringBuilder();
		onchange.append("javascript:submitFormWithParam('");
		onchange.append(_formname);
		onchange.append("', '");
		onchange.append(Utils.rewriteName(getPageContext(), "action"));
		onchange.append("', '");
		onchange.append(cmd);
		onchange.append("');");
		return (onchange.toString());		
	}
	
	private String loadHtml(String key) {
		return(loadHtmlProperties("sbtestfwk.properties", key));
	}
	
	/**
	 * Returns an empty list when there is no SOAP view.
	 */
	private List<String> getOperations(RestSvcCfgType restCfg) {
		List<String> operations = new ArrayList<String>();
		RestSvcCfgSoapViewType view = restCfg.getSoapView();
		if (view != null) {
			for(RestSvcCfgSoapViewType.Operation op:view.getOperationArray()) {
				operations.add(op.getName());
			}
		}
		Collections.sort(operations);
		return(operations);
	}

	/**
	 * Each of these selectors passes the requested attribute value to the helper. Which entry is
	 * returned when that value is null or unknown is decided by the helper.
	 */
	private String getSelectedOperation(RestSvcCfgSoapViewType soapCfg) {
		return (TestServiceUIHelper.getSelectedRestOperation(soapCfg, _operation).getName());
	}

	private RestSvcCfgRestViewType.Resource getSelectedResource(RestSvcCfgRestViewType viewCfg) {
		return (TestServiceUIHelper.getSelectedRestResource(viewCfg, _resource));
	}

	private RestSvcCfgRestViewType.Resource.Method getSelectedMethod(RestSvcCfgRestViewType.Resource resource) {
		return (TestServiceUIHelper.getSelectedRestMethod(resource, _method));
	}
	
	private String getSelectedAccept(RestSvcCfgRestViewType.Resource.Method method) {
		return (TestServiceUIHelper.getSelectedRestAccept(method, _accept));
	}

}
