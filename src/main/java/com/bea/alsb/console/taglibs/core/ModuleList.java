/*
 * Lays out a grid of module cells. doStartTag writes the layout start template with the column
 * count, title, description and optional page data, then writes one cell per Module, adding a row
 * break each time a row is full. doEndTag writes the closing layout template, so the start and end
 * calls pair to give balanced markup. Templates come from the single-argument loadHtmlProperties.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.support.Module;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public class ModuleList extends OamBaseTag {
  private static final String HTML_MODULE_LAYOUT_START = "oam.framework.modulelayout.start";
  private static final String HTML_MODULE_LAYOUT_END = "oam.framework.modulelayout.end";
  private static final String HTML_ACTIVE_MODULE = "oam.framework.module.active";  
  private static final String HTML_ROW = "oam.framework.modulelayout.row";
  private static final String HTML_PAGE_DATA = "oam.framework.modulelayout.pagedata";
  
  private static final String ATTR_URL = "URL";
  private static final String ATTR_ID = "ID";
  private static final String ATTR_TITLE = "TITLE";
  private static final String ATTR_COLUMNS = "COLUMNS";
  private static final String ATTR_IMAGE_DIR = "IMAGE_DIR";
  private static final String ATTR_DESCRIPTION = "DESCRIPTION";
  private static final String ATTR_PAGEDATA = "PAGEDATA";
  private static final String ATTR_IMAGE_TOP = "IMAGE_TOP";
  private static final String ATTR_IMAGE_BOTTOM = "IMAGE_BOTTOM";  
  
  private static final int DEFAULT_NUMBER_COLUMNS = 2;
  
  /**
   * Number of cells per row before a row break; defaults to 2 and is also written into the COLUMNS
   * slots.
   */
  private int m_iColumns = DEFAULT_NUMBER_COLUMNS;
  private String m_strTitle = null;
  private String m_strDescription = null;
  /**
   * May hold anything; null entries and non-Module objects are skipped.
   */
  private Collection m_Modules = null;
  
  public ModuleList() {
  }
  
  public int doStartTag() throws JspException {
    try {
      JspWriter writer = pageContext.getOut();
      
      /*
       * Emit frame header
       */
      String layout = loadHtmlProperties(HTML_MODULE_LAYOUT_START);
      layout = insertValue(layout, ATTR_COLUMNS, Integer.toString(m_iColumns));
      layout = insertValue(layout, ATTR_TITLE, m_strTitle);
      layout = insertValue(layout, ATTR_DESCRIPTION, m_strDescription);
      // buildPageData returns null unless both title and description are non-empty, so PAGEDATA
      // then receives null.
      layout = insertValue(layout, ATTR_PAGEDATA, buildPageData());
      
      writer.println(layout);
      
      /*
       * Emit each cell
       */
      String imageDir = getRequest().getContextPath() + "/images/sb";
      
      // With no modules, only the start template and, later, the end template are written.
      if(m_Modules!=null) {
        Iterator iter = m_Modules.iterator();
        int count = 0;
        
        // Both templates are loaded once and reused for every cell and row break.
        String active = loadHtmlProperties(HTML_ACTIVE_MODULE);
        String newrow = loadHtmlProperties(HTML_ROW);
        while(iter.hasNext()) {
          Object o = iter.next();
          
          // Skipped entries do not advance count, so they take no grid position.
          if(o!=null && (o instanceof Module)) {
            // A break is written before a cell, not after, so no trailing break follows a full
            // last row; with 2 columns and 5 modules the output is cell, cell, break, cell, cell,
            // break, cell.
            if(count==m_iColumns) {
              writer.println(newrow);
              count=0;
            }
            
            Module m = (Module)o;
            // Each cell starts again from the unfilled template; strings are immutable, so filling
            // earlier cells never alters it.
            String h = active;
            h = insertValue(h, ATTR_TITLE, m.getTitle().get(getLocale()));
            // The icon name fills both IMAGE_TOP and IMAGE_BOTTOM, while IMAGE_DIR supplies the
            // context path plus /images/sb.
            h = insertValue(h, ATTR_IMAGE_TOP, m.getIconName());
            h = insertValue(h, ATTR_IMAGE_BOTTOM, m.getIconName());
            h = insertValue(h, ATTR_URL, m.getUrl());
            h = insertValue(h, ATTR_DESCRIPTION, m.getDescription().get(getLocale()));
            h = insertValue(h, ATTR_IMAGE_DIR, imageDir);
            writer.println(h);
            
            count++;
          }
        }
      }
      

    }
    catch(Exception ex) {
      throw new JspTagException(ex.getMessage());
    }
    
    return BodyTag.EVAL_BODY_INCLUDE;
  }
  
  public int doEndTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      
      // Closes the markup opened in doStartTag; a failure is rethrown as a JspTagException
      // carrying only the message.
      String layout = loadHtmlProperties(HTML_MODULE_LAYOUT_END);
      out.println(layout);
      
      return Tag.EVAL_PAGE;
    }
    catch(Exception ex) {
      throw new JspTagException(ex.getMessage());
    }
  }
  
  /*
   * Getter/Setters
   */
  public int getColumns() {
    return m_iColumns;
  }
  
  public void setColumns(int cols) {
    m_iColumns = cols;
  }
  
  public String getTitle() {
    return m_strTitle;
  }
  
  public void setTitle(String title) {
    m_strTitle = title;
  }
  
  public String getDescription() {
    return m_strDescription;
  }
  
  public void setDescription(String description) {
    m_strDescription = description;
  }
  
  public void setModules(Collection modules) {
    m_Modules = modules;
  }
  
  public Collection getModules() {
    return m_Modules;
  }
  
  /*
   * Private methods
   */
  private String buildPageData() {
    try {
      if(m_strTitle == null || m_strTitle.length() == 0 ||
          m_strDescription == null || m_strDescription.length() == 0) {
          return null;
      }
      else {
        String pagedata = loadHtmlProperties(HTML_PAGE_DATA);
        pagedata = insertValue(pagedata, ATTR_COLUMNS, Integer.toString(m_iColumns));
        pagedata = insertValue(pagedata, ATTR_TITLE, m_strTitle);
        pagedata = insertValue(pagedata, ATTR_DESCRIPTION, m_strDescription);
        return pagedata;
      }
    }
    catch(Exception e) {
      return null;
    }
  }  
}
