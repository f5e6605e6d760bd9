package com.bea.alsb.console.common.taglibs.input;

import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;

/**
 * InputChooserTag is used to display a chooser with an available and a chosen list
 */
public class InputChooserTag extends OamBaseTag {
	public static final long serialVersionUID = 1L;                                                                                   
	
	/**
	 * HTML tags for the chooser
	 */
	private static final String HTML_CHOOSEROPTION = "oam.forms.chooser.option";
	private static final String HTML_CHOOSER = "oam.forms.chooser.body";
	
	
	/**
	 * star-substitution keys
	 */
	private static final String ATTR_AVAILABLE_LIST = "AVAILABLE_LIST";
	private static final String ATTR_CHOSEN_LIST  = "CHOSEN_LIST";
	private static final String ATTR_NAME =  "NAME";
	private static final String ATTR_SIZE = "SIZE";
	private static final String ATTR_TEXT = "TEXT";
	private static final String ATTR_VALUE = "VALUE";
	private static final String ATTR_LABEL1 = "LABEL1";
	private static final String ATTR_LABEL2 = "LABEL2";
	private static final String ATTR_SORTED = "XSORTED";
	private static final String ATTR_CONTEXT = "CONTEXT";
	

	/**
	 * the left (available) items
	 */
	private Collection leftCollection;
	
	
	/**
	 * the right (chosen) items
	 */
	private Collection rightCollection;

	
	/**
	 * the left label
	 */
	private Object leftLabel;
	
	
	/**
	 * the right label
	 */
	private Object rightLabel;
	
	
	/**
	 * the field name
	 */
	private String name;
	
	
	/**
	 * the number of selections visible
	 */
	private int size;
	
	
	/**
	 * is this chooser being used in a table?
	 */
	private boolean isTableElement;
	
	
	/**
	 * should the chooser be sorted?
	 */
	private boolean isSorted;
	
    
	/**
	 * constructor
	 */
	public InputChooserTag() {
		resetValues();
	}
	
	
	/**
	 * see OamBaseTag#release
	 */
	public void release() {
		super.release();
		resetValues();
	}
	
	
	/**
	 * reset the field values to avoid stale data
	 */
	private void resetValues() {
		leftCollection = null;
		rightCollection = null;
		this.leftLabel = null;
		this.rightLabel = null;
		this.name = null;
		// The defaults are 10 visible rows and a sorted chooser.
		this.size = 10;
		isTableElement = false;
		isSorted = true;
	}
	
	
	/**
	 * set the left (available) collection
	 * @param leftCollection
	 */
	public void setLeftCollection(Collection leftCollection) {
		this.leftCollection = leftCollection;
	}
	
	
	/**
	 * set the right (chosen) collection
	 * @param rightCollection
	 */
	public void setRightCollection(Collection rightCollection) {
		this.rightCollection = rightCollection;		
	}
	
	
	/**
	 * set the left label
	 * @param leftLabel
	 */
	public void setLeftLabel(Object leftLabel) {
		this.leftLabel = leftLabel;
	}
	
	
	/**
	 * set the right label
	 * @param rightLabel
	 */
	public void setRightLabel(Object rightLabel) {
		this.rightLabel = rightLabel;		
	}
	
	
	/**
	 * set the name
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	
	/**
	 * set the number of visible selections
	 * @param size
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Indicates if used inside a table
	 * 
	 */
	public void setIsTableElement(boolean isTableElement) {
		this.isTableElement = isTableElement;
	}
	
	
	/**
	 * Indicates that the chooser should be sorted
	 */
	public void setIsSorted(boolean isSorted) {
		this.isSorted = isSorted;
	}
	
	/**
	 * Starts tag processing
	 * @return	The chooser is included into the page
	 * @throws	JspException
	 */
	public int doStartTag() throws JspException {
		try {
			String html = loadHtmlProperties(HTML_CHOOSER);
			
			//set left and right lists
			html = insertValue(html, ATTR_AVAILABLE_LIST, buildChooserList(leftCollection));
			html = insertValue(html, ATTR_CONTEXT, getContextPath());
			html = insertValue(html, ATTR_CHOSEN_LIST, buildChooserList(rightCollection));
			
			//set labels
			if (leftLabel instanceof BaseText)
				html = insertValue(html, ATTR_LABEL1, ((BaseText)leftLabel).get(getLocale()));
			else 
				html = insertValue(html, ATTR_LABEL1, (String)leftLabel);
			
			// A BaseText label is resolved for the locale. Anything else is cast to String, and a
			// failed cast ends up in the catch below.
			if (rightLabel instanceof BaseText)
				html = insertValue(html, ATTR_LABEL2, ((BaseText)rightLabel).get(getLocale()));
			else
				html = insertValue(html, ATTR_LABEL2, (String)rightLabel);

			
			//set name and size
			html = insertValue(html, ATTR_NAME, name);
			html = insertValue(html, ATTR_SIZE, Integer.toString(size));
			// The XSORTED slot receives "sorted" when sorting is on and "x" when it is off.
			html = insertValue(html, ATTR_SORTED, (isSorted ? "sorted" : "x"));

			// As a table element, the chooser is wrapped in its own cell.
			if( isTableElement ) {
			    pageContext.getOut().println("<td>");
			}
			pageContext.getOut().println(html);
			if( isTableElement ) {
				pageContext.getOut().println("</td>");
			}
		}
		catch (Exception e) {
			// Failures are only logged. The tag still returns EVAL_BODY_INCLUDE, so the page keeps
			// rendering without the chooser.
			Utils.debug(e);
		}

		return EVAL_BODY_INCLUDE;
	}
	
	
	/**
	 * Ends tag processing
	 * @return	Skip the body
	 * @throws	JspException
	 */
	public int doEndTag() throws JspException {
		return SKIP_BODY;
	}
	
	
	/**
	 * Each item becomes an option whose text and value are the same string. A null collection
	 * gives "". Items must be Strings; an exception stops the loop but keeps the options already
	 * built. For example, a non-String third item yields only the first two options.
	 */
	private String buildChooserList(Collection list) {
		final StringBuffer buffer = new StringBuffer();
		
		try {
		//fill collection with options
		if (list != null) {
			for (final Iterator iterator = list.iterator(); iterator.hasNext();) {
				final String item = (String)iterator.next();
	
				//append selection
				String html = loadHtmlProperties(HTML_CHOOSEROPTION);
				html = insertValue(html, ATTR_TEXT, item);
				html = insertValue(html, ATTR_VALUE, item);
				buffer.append(html);
			}
		}
		}
		catch (Exception e){}
		
		return buffer.toString();
	}
}
