/*
 * Holds one Java callout parameter row, a type string plus a DataExprType expression, and renders
 * it as two table columns.
 */
package com.bea.alsb.stages.transform.ui.properties.javacallout;

import com.bea.alsb.ui.viewer.table.ITableItem;
import com.bea.wli.sb.stages.config.DataExprType;

import org.eclipse.swt.graphics.Image;

/**
 * Item for the Table List
 */
public class JavaCalloutParameterTableItem implements ITableItem {
	private String type;
	private DataExprType expression;

	@SuppressWarnings("unused")
	private JavaCalloutParameterTableItem() {
	}
	
	public JavaCalloutParameterTableItem(String type, DataExprType expression) {
		this.type = type;
		this.expression = expression;
	}

	public Image getColumnImage(int columnIndex) {
		return null;
	}

	public String getColumnText(int columnIndex) {
		switch (columnIndex) {
			case 0:
				// Column 0 is the type followed by " *", e.g. "int" shows "int *"; column 1 reads
				// the expression's XQuery text, so the expression must be non-null to render;
				// other indexes are blank.
				return type + " *";
			case 1:
				return expression.getXqueryText();
			default:
				return "";
		}
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public DataExprType getExpression() {
		return expression;
	}

	public void setExpression(DataExprType expression) {
		this.expression = expression;
	}
}
