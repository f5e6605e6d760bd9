/*
 * Fetches prebuilt image HTML stored as a JSP attribute, located by an id and a PageContext scope
 * constant.
 */
package com.bea.alsb.console.common.support;

import javax.servlet.jsp.PageContext;

public class Image
{
  protected int scope;
  protected String id;
    
  public Image(String id, int scope)
  {
    this.id = id;
    this.scope = scope;
  }

  public int getScope()
  {
    return this.scope;
  }

  public String getId()
  {
    return this.id;
  }

  /**
   * Any value other than the four PageContext scope constants yields "Unknown".
   */
  public String getScopeAsString()
  {
    if (scope == PageContext.REQUEST_SCOPE) {
      return "Request";
    }
    else if (scope == PageContext.SESSION_SCOPE) {
      return "Session";
    }
    else if (scope == PageContext.PAGE_SCOPE) {
      return "Page";
    }
    else if (scope == PageContext.APPLICATION_SCOPE) {
      return "Application";
    }

    return "Unknown";
  }

  /**
   * Never returns null: a missing attribute yields a message instead, e.g. id "logo" in request
   * scope gives "Image name logo not found in scope Request".
   */
  public static String getImage(Image img, PageContext context)
  {
    String imageHtml = (String)context.getAttribute(img.getId(), img.getScope());
    if (imageHtml == null) {
      imageHtml = "Image name " + img.getId() + " not found in scope " + img.getScopeAsString();
    }

    return imageHtml;
  }
}
