package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Utils;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/** 
 * Holds the actual, HTML and sort values of a table column cell.
 */
public class ColumnValueComponents {
  /**
   * Shared instances with a null sort value, reused across cells.
   */
  public static final ColumnValueComponents SPACE =
    new ColumnValueComponents("", "&nbsp;", null);
  public static final ColumnValueComponents RAW_NULL =
    new ColumnValueComponents(null, "&lt;null&gt;", null);

  private Object actualValue;
  private String htmlValue;
  protected Object sortValue;
  private boolean isColumnValueMatching = false;
  public int size;
  
  /**
   * A null HTML value becomes "&nbsp;" so that a cell never renders empty.
   */
  public ColumnValueComponents(final Object actualValue, final String htmlValue,
    final Object sortValue) {
    this.actualValue = actualValue;
    this.htmlValue = htmlValue == null ? "&nbsp;" : htmlValue;
    this.sortValue = sortValue;
  }
  
  public ColumnValueComponents(final Object actualValue, final String htmlValue,
	    final Object sortValue, boolean isColumnValueMatching) {
	  this(actualValue, htmlValue, sortValue);
	  this.isColumnValueMatching = isColumnValueMatching;
  }

  /**
   * Leaves every field null or zero. Subclasses that override the getters use this, and
   * getHtmlValue still returns "&nbsp;".
   */
  public ColumnValueComponents() {
	  	this.actualValue = null;
	    this.htmlValue = null;
	    this.sortValue = null;
		this.isColumnValueMatching = false;
		this.size = 0;
  }
	
  /** Sets {@link #actualValue} and {@link #sortValue} to the argument;
  * {@link #htmlValue} to the HTML-encoded toString() of the argument. */
  public ColumnValueComponents(final Object actualValue) {
	  // The same object is both the actual value and the sort value.
	  this(actualValue, actualValue == null ? "&nbsp;" : Utils.encodeHTML(actualValue.toString()) , actualValue);
  }
  
  public Object getActualValue(final HttpServletRequest req) {
    return this.actualValue;
  }

  public Object getSortValue(final HttpServletRequest req) {
    return this.sortValue;
  }

  /**
   * Empty HTML is replaced at read time too, covering the no-arg constructor.
   */
  public String getHtmlValue(final HttpServletRequest req) {
    return htmlValue == null || htmlValue.length() == 0 ? "&nbsp;" : htmlValue;
  }
    
  /**
   * The first link, images and links that disallow a separator get two spaces in front; all others
   * get ", ". For example, text links A, B, C give "  A, B, C". The array and its elements must be
   * non-null.
   */
  protected static String getHtmlValue(final HttpServletRequest req, final HRef[] hrefs) {
    final StringBuffer buf = new StringBuffer();
    for (int i=0; i<hrefs.length; i++) {
      if ((i == 0) || hrefs[i].isImage() || !hrefs[i].isHrefSeparatorAllowed()) {
        buf.append("  ");
      } else {
        buf.append(", ");
      }
      buf.append(hrefs[i].toString(req));
    }
    return buf.toString();
  }
  
  public boolean isColumnValueMatching() {
	return isColumnValueMatching;
  }

  public void setColumnValueMatching(boolean isColumnValueMatching) {
    this.isColumnValueMatching = isColumnValueMatching;
  }

  public void setSize(int size) {
	this.size = size;
  }

  public int getSize() {
	return this.size;
  }
  
  /** A simple implementation of {@link ColumnValueComponents} containing not any
   * HTML code. */
  public static class Simple extends ColumnValueComponents {
    private final Object actualValue;
    private final Object sortValue;
    private String htmlValue; // lazy-initialized
    
    public Simple(final Object actualValue, final Object sortValue) {
      this.actualValue = actualValue;
      this.sortValue = sortValue;
    }

    public Simple(final Object actualValue) {
      this.actualValue = actualValue;
      // Dates sort by epoch milliseconds, boxed as a Long.
      if (actualValue instanceof Date) {
        this.sortValue = ((Date) actualValue).getTime();
      } else {
        this.sortValue = actualValue;
      }
    }
    
    public Object getActualValue(final HttpServletRequest req) {
      return this.actualValue;
    }
    
    public Object getSortValue(final HttpServletRequest req) {
      return this.sortValue;
    }
    
    public String getHtmlValue(final HttpServletRequest req) {
      // Computed once and cached. An encoded value of length zero is stored as "&nbsp;".
      if (htmlValue == null) {
        this.htmlValue = actualValue == null ? "&nbsp;" : 
          Utils.encodeHTML(actualValue.toString());
        if (htmlValue.length() == 0) {
          htmlValue = "&nbsp;";
        }
      }
      return this.htmlValue;
    }
  }

  /** A special version of {@link ColumnValueComponents} for a value
   * containing a list of html {@link HRef} elements. */
  public static class Link extends ColumnValueComponents {
    private final HRef[] hrefs;
    private String sortValue; // lazy-initialized
    private String htmlValue; // lazy-initialized
		
    /**
     * Only the array is checked for null, not its elements.
     */
    public Link(final HRef[] hrefs) {
      if (hrefs == null) {
        throw new IllegalArgumentException("null links");
      }
      this.hrefs = hrefs;
    }

    public Link(final HRef href) {
      // this(...) must come first, so a null link is wrapped into the array before it is rejected.
      this(new HRef[] { href });
      if (href == null) {
        throw new IllegalArgumentException("null link");
      }
    }
    
    public Object getActualValue(final HttpServletRequest req) {
      return this.hrefs;
    }
    
    public Object getSortValue(final HttpServletRequest req) {
      // Cached on first use, so the locale of the first request is kept for later requests.
      if (sortValue == null) {
        sortValue = getText(req, this.hrefs);
      }
      return this.sortValue;
    }
    
    public String getHtmlValue(final HttpServletRequest req) {
      if (htmlValue == null) {
        htmlValue = getHtmlValue(req, this.hrefs);
      }
      return this.htmlValue;
    }
        
    /**
     * Joins link texts with a bare "," and no space, unlike the HTML form.
     */
    private String getText(final HttpServletRequest req, final HRef[] hrefs) {
      StringBuffer buf = new StringBuffer();
      for (int i=0; i<hrefs.length; i++) {
        if (i > 0) {
          buf.append(",");
        }
        buf.append(hrefs[i].getText(req.getLocale()));
      }
      return buf.toString();
    }
  }
}
