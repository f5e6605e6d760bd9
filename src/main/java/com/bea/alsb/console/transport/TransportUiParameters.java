/*
 * Carries the settings for one transport UI field as a plain mutable bean: the edit field, field
 * and parameter names, a UIObject, the form name, a browser filter, and disabled and nested flags.
 * Accessors only store and return values and check nothing, so unset references stay null and both
 * flags start false.
 */
package com.bea.alsb.console.transport;

import com.bea.alsb.console.support.BrowserFilter;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.UIObject;

public class TransportUiParameters {
	public static String TRANSPORT_UI_PARAMETERS = "TRANSPORT_UI_PARAMETERS";
	/**
	 * Each getter returns the stored reference itself, so a caller that changes a returned
	 * EditField or filter changes the one this object holds.
	 */
	private EditField field;
	private String fieldName;
	private String paramName;
    private UIObject uiObject;
	private boolean disabled;
    private String formName;
    private BrowserFilter.DefaultFilter browserFilter;
	private boolean nested;
	
	
	public EditField getField() {
		return field;
	}
	public void setField(EditField field) {
		this.field = field;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
    public UIObject getUiObject() {
        return uiObject;
    }
    public void setUiObject(UIObject uiObject) {
        this.uiObject = uiObject;
    }
	public boolean isDisabled() {
		return disabled;
	}
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public BrowserFilter.DefaultFilter getBrowserFilter() {
        return browserFilter;
    }

    public void setBrowserFilter(BrowserFilter.DefaultFilter browserFilter) {
        this.browserFilter = browserFilter;
    }

	public boolean isNested() {
		return nested;
	}
	public void setNested(boolean nested) {
		this.nested = nested;
	}
}
