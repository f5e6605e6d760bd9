/*
 * JSP tag that renders one data cell, with or without a label, turning a scalar, an array or raw
 * bytes into display HTML. doStartTag chooses getArrayValue or getScalarValue, then fills one of
 * three view.properties templates depending on whether a label and a URL are set. getRep gives the
 * locale-specific text of each value. getArrayValue lays array elements out as a comma separated
 * list or as a nested table of arrayStyle columns with blank spacer columns between them, and
 * reset restores the defaults at construction and in release.
 */
package com.bea.alsb.console.common.taglibs.view;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.Duration;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.Date;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

public class Element extends OamBaseTag {
	public static final long serialVersionUID = 1L;

	public static final String ATTR_URI = "URL";
	private static final String ATTR_WIDTH = "WIDTH";
	/**
	 * Values for arrayStyle: CSV (0) joins elements with commas, and any other value is the column
	 * count of the nested table.
	 */
	public static final int CSV = 0;
	public static final int COLUMN1 = 1;
	public static final int COLUMN2 = 2;
	public static final int COLUMN3 = 3;
	public static final int COLUMN5 = 5;
	public static final int COLUMN8 = 8;
	public static final int COLUMN10 = 10;
	private static final int DEFAULT_ARRAY_STYLE = COLUMN5;
	private static final String HTML_VIEW_DATA_WITH_LABEL =
			"oam.viewdata.withlabel";
	private static final String HTML_VIEW_DATA_NO_LABEL =
			"oam.viewdata.nolabel";
	private static final String ATTR_CLASS = "CLASS";
	private static final String HTML_VIEW_DATA_WITH_LABELURI =
			"oam.viewdata.withlabeluri";
	private static final String DEFAULT_STYLE = "table_cell_data";
	private Object url;
	private Object label;
	private Object value;
	private byte[] rawdata; // must be an array of single byte values (0-255)
	private long numericValue;
	private boolean numericValueSet;
	private String style;
	private Object nullValueString; // Either BaseText or String
	private int arrayStyle;
	private String labelWidth;

	public Element() {
		reset();
	}

	public void release() {
		super.release();
		reset();
	}

	private void reset() {
		url = null;
		label = null;
		value = null;
		numericValue = 0;
		numericValueSet = false;
		nullValueString = null;
		arrayStyle = DEFAULT_ARRAY_STYLE;
		style = DEFAULT_STYLE;
		labelWidth=null;
	}

	public void setLabel(Object t) {
		label = t;
	}

	public void setValue(Object o) {
		value = o;
	}

	public void setUrl(Object o) {
		url = o;
	}

	/**
	 * Copies rd element by element, so later changes to the caller's array do not show here; a
	 * null rd throws NullPointerException.
	 */
	public void setRawData(byte[] rd) {
		rawdata = new byte[rd.length];
		for (int i = 0; i < rawdata.length; i++) {
			rawdata[i] = rd[i];
		}

	}

	/**
	 * The flag tells an explicit 0 apart from no numeric value at all.
	 */
	public void setNumericValue(long l) {
		numericValue = l;
		numericValueSet = true;
	}

	public void setNullValueString(Object o) {
		nullValueString = o;
	}

	public void setArrayStyle(int i) {
		arrayStyle = i;
	}
	
	public void setStyle(String style){
		this.style = style;
	}

	public void setLabelWidth(String labelWidth) {
		this.labelWidth = labelWidth;
	}

	public int doStartTag() throws JspException {
		try {
			String html = null;
			String valueText = null;
			// Non-empty raw data always takes the array path; otherwise only a value that is
			// itself an array does, and a null value goes to getScalarValue so nullValueString can
			// be shown.
			if (rawdata != null && rawdata.length > 0) {
				valueText = getArrayValue();
			} else if (value == null) {
				valueText = getScalarValue();
			} else {
				if (value.getClass().isArray()) {
					valueText = getArrayValue();
				} else {
					valueText = getScalarValue();
				}
			}
			// Without a label the value-only template is used even when a URL is set; the label
			// width, defaulting to 30%, is used only by the labelled template without a URL.
			if (label == null) {
				html = loadHtmlProperties("view.properties", HTML_VIEW_DATA_NO_LABEL);
				html = insertValue(html, "VALUE", valueText);
			} else if (url == null) {
				html = loadHtmlProperties("view.properties", HTML_VIEW_DATA_WITH_LABEL);
				if(label instanceof BaseText){
				    html = insertValue(html, "LABEL", ((BaseText)label).get(getLocale()));
				}else{
				    // A label that is neither BaseText nor String fails this cast; the exception
				    // goes to Utils.debug below and nothing is printed.
				    html = insertValue(html, "LABEL", (String)label);
				}
				html = insertValue(html, "VALUE", valueText);
				html = insertValue(html, ATTR_WIDTH,(labelWidth==null)?"30%":labelWidth);
			} else {
				html = loadHtmlProperties("view.properties", HTML_VIEW_DATA_WITH_LABELURI);
				if(label instanceof BaseText){
				    html = insertValue(html, "LABEL", ((BaseText)label).get(getLocale()));
				}else{
				    html = insertValue(html, "LABEL", (String)label);
				}
				html = insertValue(html, "VALUE", valueText);
				html = insertValue(html, ATTR_URI, url.toString());
			}

			html = insertValue(html, ATTR_CLASS, style);
			pageContext.getOut().print(html);
		} catch (Exception e) {
			// Failures are not rethrown, so the page goes on rendering without this cell.
			Utils.debug(e);
		}

		// The tag body is rendered after the cell HTML.
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspTagException {
		return EVAL_PAGE;
	}

	// arrayStyle is the number of columns used in a nested table

	private String getArrayValue() throws Exception {
		// A scalar value is ignored here. A primitive array is copied into an Object array.
		Object[] array = null;
		// A non-empty value array takes precedence over rawdata; the raw bytes are used only when
		// value supplies no elements.
		if (value instanceof Object[]) {
			array = (Object[]) value;
		} else if (value != null && value.getClass().isArray()) {
			array = new Object[Array.getLength(value)];
			for (int i = 0; i < array.length; i++) {
				array[i] = Array.get(value, i);
			}
		}
		if (array == null || array.length == 0) {
			if (rawdata != null && rawdata.length > 0) {
				array = new BigInteger[rawdata.length];
				for (int i = 0; i < array.length; i++) {
					// Each byte becomes an unsigned BigInteger, so byte -1 becomes 255, which
					// getRep prints in hex as "ff".
					array[i] = new BigInteger(1, new byte[]{rawdata[i]});   // ensure the BigInteger is positive...
				}
			} else {
				return "&nbsp;";
			}
		}
		String[] values = new String[array.length];
		for (int i = 0; i < array.length; i++) {
			values[i] = getRep(array[i]);
		}
		// For example, the values a, b and c give "a, b, c".
		if (arrayStyle == CSV) {
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < values.length; i++) {
				if (i > 0) {
					buf.append(", ");
				}
				buf.append(values[i]);
			}
			return buf.toString();

		} else {
			// arrange in table values into "arrayStyle" columns
			int numCols = arrayStyle;
			// With 7 values and 5 columns: numRows = 6/5+1 = 2, numFullCols = 7%5 = 2 and
			// numFullRows = 1, so row 0 holds 5 values and row 1 holds 2 followed by 3 &nbsp;
			// cells. With 10 values the remainder is 0, numFullCols becomes 5 and both rows are
			// full.
			int numRows = (values.length - 1) / numCols + 1;
			int numFullCols = values.length % numCols;
			if (numFullCols == 0) {
				numFullCols = numCols;
			}
			int numFullRows = ((numFullCols == numCols) ?
					numRows :
					(numRows - 1));
			String[][] cells = new String[numRows][numCols];
			int count = 0;
			for (int row = 0; row < numFullRows; row++) {
				for (int col = 0; col < numCols; col++) {
					cells[row][col] = values[count++];
				}
			}
			if (numFullRows != numRows) {
				for (int col = 0; col < numFullCols; col++) {
					cells[numFullRows][col] = values[count++];
				}
				for (int col = numFullCols; col < numCols; col++) {
					cells[numFullRows][col] = "&nbsp;";
				}
			}
			// insert empty columns between the value cells
			String[][] spacedCells =
					new String[numRows][2 * numCols - 1];
			// Even columns carry the values and odd columns a spacer, so 5 value columns become 9
			// before the grid is passed to buildTable.
			for (int col = 0; col < 2 * numCols - 1; col++) {
				for (int row = 0; row < numRows; row++) {
					if (col % 2 == 0) {
						spacedCells[row][col] = cells[row][col / 2];
					} else {
						spacedCells[row][col] = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
					}
				}
			}
			return buildTable(spacedCells);
		}

	}

	/**
	 * A set numeric value overrides value. If value is null, nullValueString is shown instead. A
	 * blank result becomes &nbsp;, since an empty cell would otherwise collapse.
	 */
	private String getScalarValue() {
		String result = null;
		if (numericValueSet) {
			result = Long.toString(numericValue);
		} else {
			if (value == null) {
				if (nullValueString != null) {
					result = getRep(nullValueString);
				}
			} else {
				result = getRep(value);
			}

		}
		if (result == null || result.trim().length() == 0) {
			return "&nbsp;";
		}
		return Utils.injectZeroWidthSpace(result, 20);
	}

	// These function both get a locale specific string representation of
	// the value, and we also force any embedded line breaks to be translated
	// into html line breaks

	private String getRep(Object o) {
		// Strings are HTML-encoded line by line as breaks are converted, so the inserted break
		// markup is not escaped. BigInteger is printed in hex.
		if (o == null) {
			// A null array element becomes an empty cell string.
			return "";
		} else if (o instanceof String) {
			return HtmlProperties.encodeBreak((String)o);
		} else if (o instanceof BaseText) {
			return HtmlProperties.encodeBreak(((BaseText)o).get(getLocale()));
		} else if (o instanceof Date) {
			return Utils.formatFull(getLocale(), (Date)o);
		} else if (o instanceof HRef) {
			return ((HRef)o).toString(getRequest(), 10000000);
		} else if (o instanceof Duration) {
			return ((Duration)o).toString(getLocale(), false, false);
		} else if (o instanceof BigInteger) {
			return ((BigInteger)o).toString(16);
		}
		return Utils.encodeHTML(o.toString());
	}


}
