/*
 * Wraps a ParamType as a service callout table row showing the parameter name and its variable.
 * Request parameters store the variable with a leading "$" but show and edit it without one, while
 * response parameters keep the text unchanged, so getVariable and setVariable convert between
 * edited text and stored form.
 */
package com.bea.alsb.stages.transform.ui.properties.servicecallout;

import com.bea.alsb.ui.viewer.table.ITableItem;
import com.bea.wli.sb.stages.transform.config.ParamType;

import org.eclipse.swt.graphics.Image;

/**
 * Item for the Table List
 */
public class ServiceCalloutParameterTableItem implements ITableItem {
	private ParamType parameter;
	private boolean isRequest;

	@SuppressWarnings("unused")
	private ServiceCalloutParameterTableItem() {
	}
	
	public ServiceCalloutParameterTableItem(boolean isRequest,
			ParamType parameter) {
		this.isRequest = isRequest;
		this.parameter = parameter;
	}

	/**
	 * Null becomes an empty string, and only one leading "$" is removed: "$$x" gives "$x".
	 */
	private String removeDollarSign(String variable) {
		if (variable == null) {
			return "";
		}
		
		if (variable.startsWith("$")){
			return variable.substring(1);
		} else {
			return variable;
		}
	}

	private String addDollarSign(String variable) {
		// Null stays null, "body" becomes "$body", and "$body" is kept as is, so saving the same
		// text again adds no further sign.
		if (variable == null || variable.startsWith("$")) {
			return variable;
		} else {
			return "$" + variable;
		}
	}

	public Image getColumnImage(int columnIndex) {
		return null;
	}

	public String getColumnText(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return parameter.getName() + " *";
		case 1:
			// The displayed variable always has its leading "$" removed, for response parameters
			// as well as requests.
			return removeDollarSign(parameter.getVariable());
		default:
			return "";
		}
	}

	public ParamType getParameter() {
		return parameter;
	}

	public void setParameter(ParamType parameter) {
		this.parameter = parameter;
	}

	public String getName() {
		return parameter.getName();
	}

	public void setName(String name) {
		parameter.setName(name);
	}

	public String getVariable() {
		// A request stored as "$body" is edited as "body"; a response variable is returned as
		// stored, with null turned into an empty string.
		if (isRequest) {
			return removeDollarSign(parameter.getVariable());
		} else {
			return (parameter.getVariable() == null) ? ""
					: parameter.getVariable();
		}
	}
	
	public void setVariable(String variable) {
		if (isRequest) {
			// Example: entering "body" for a request stores "$body"; for a response the entered
			// text is stored unchanged.
			parameter.setVariable(addDollarSign(variable));
		} else {
			parameter.setVariable(variable);
		}
	}
}
