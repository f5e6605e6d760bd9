/*
 * Renders the task details header around a tag body: doStartTag prints the opening template with
 * icon, title, description, optional height and a navigation box, then the body is included, and
 * doEndTag prints the closing template. The navigation box combines a link list with a go button
 * posting to the action URL, plus one or more search fields. The setters must be called before
 * doStartTag, since every value is read only then.
 */
package com.bea.alsb.console.taglibs.core;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.SearchBox;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class TaskDetails extends OamBaseTag {

  private static final String HTML_START_DETAILS = 
    "oam.framework.taskdetails.begin";
  private static final String HTML_END_DETAILS = 
    "oam.framework.taskdetails.end";
  private static final String HTML_NAVBOX = 
    "oam.framework.taskdetails.navbox";
  private static final String HTML_NAVBOX_LINK =
    "oam.framework.taskdetails.navbox.link";
  private static final String HTML_TASKDETAILS_ICON =
    "oam.framework.taskdetails.icon";
  private static final String HTML_TASKDETAILS_SEARCH_ELEMENT =
    "oam.framework.taskdetails.navbox.searchelement";
  private static final String HTML_TASKDETAILS_LINK_ELEMENT =
    "oam.framework.taskdetails.navbox.linkelement";

  private static final String ATTR_TITLE = "TITLE";
  private static final String ATTR_DESCRIPTION = "DESCRIPTION";
  private static final String ATTR_URL = "URL";
  private static final String ATTR_NAVBOX = "NAVBOX";
  private static final String ATTR_LINKTEXT = "LINKTEXT";
  private static final String ATTR_LINKURL = "LINKURL";
  private static final String ATTR_LINKS = "LINKS";
  private static final String ATTR_VALUE = "VALUE";
  private static final String ATTR_ICON = "ICON";
  private static final String ATTR_GO = "GO";
  private static final String ATTR_SEARCH = "SEARCH";
  private static final String ATTR_NAME = "NAME";
  private static final String ATTR_SEARCH_ELEMENT = "SEARCH_ELEMENT";
  private static final String ATTR_LINK_ELEMENT = "LINK_ELEMENT";
  private static final String ATTR_CONTEXT = "CONTEXT";
  private static final String ATTR_CRUMBS = "CRUMBS";
  private static final String ATTR_ICON_URL = "ICON_URL";
  private static final String ATTR_DESC_HEIGHT = "DESC_HEIGHT";
  
  /**
   * Holds either a string already resolved by setTitle or any other object, which doStartTag turns
   * into text.
   */
  private Object m_Title = null;
  private CommandId m_Action = null;
  private Object m_Description = null;
  private HRef[] m_Links = null;
  private String m_Icon = null;
  private SearchBox[] m_searchBoxes;
  /**
   * Only positive values emit a height attribute; zero or negative leaves the token null.
   */
  private int m_DescHeight = 0;
  
  public TaskDetails() {
    super();
  }
  
  public int doStartTag() throws JspException {

    try {      
      JspWriter writer = pageContext.getOut();
      String html = loadHtmlProperties(HTML_START_DETAILS);

      // substitute the tokens in the HTML
      String icon = null;
      //Replace the icon, if one was given
      String context = getContextPath();
      if (m_Icon != null) {
        icon = loadHtmlProperties(HTML_TASKDETAILS_ICON);
        icon = insertValue(icon, ATTR_ICON_URL, m_Icon );        
      }
      //Replace the task title
      String titleStr = null;
      // A null title becomes an empty string, a Text is resolved with the tag's locale and
      // anything else uses toString.
      if (m_Title == null) {
         titleStr = "";
      }
      else if (m_Title instanceof Text) {
         titleStr = ((Text)m_Title).get(getLocale());
      }
      else {
         titleStr = m_Title.toString();
      }   
      //Replace the task description
      String descStr = null;
      if (m_Description == null) {
         descStr = "";
      }
      else if (m_Description instanceof Text) {
        descStr = ((Text)m_Description).get(getLocale());
      }
      else {
        descStr = m_Description.toString();
      } 

      String descHeight = null;
      // For example m_DescHeight 40 yields height="40".
      if (m_DescHeight > 0) {
        descHeight = "height=\"" + Integer.toString(m_DescHeight) + "\"";
      }
     
      html = insertValue(html,ATTR_DESC_HEIGHT, descHeight); 
      // The crumbs token is always filled with null here.
      html = insertValue(html, ATTR_CRUMBS, null);
      html = insertValue(html, ATTR_ICON, icon);        
      html = insertValue(html, ATTR_TITLE, titleStr);
      // buildNavBox may return null when there is nothing to navigate to.
      html = insertValue(html, ATTR_NAVBOX, buildNavBox());
      html = insertValue(html, ATTR_DESCRIPTION, descStr);      
      html = insertValue(html, ATTR_CONTEXT,context);
      
      // write the HTML to the page
      writer.println(html);
      
    } catch (Exception ex) {
      Utils.debug(ex);
      throw new JspTagException(ex.getMessage());
    }
  
    // The opening markup has already been written, so the body appears inside the details section.
    return EVAL_BODY_INCLUDE;
  }
  
  public int doEndTag() throws JspException {
    try {
      JspWriter out = pageContext.getOut();
      String html = loadHtmlProperties(HTML_END_DETAILS);

      // write the HTML to the page
      out.println(html);
      return EVAL_PAGE;
    } catch (Exception ex) {
      throw new JspTagException(ex.getMessage());
    }
  }


  
  /**
   * A Text is resolved with the request locale at set time, so doStartTag sees a plain string.
   */
  public void setTitle(Object title) {
    if(title instanceof Text) {
      m_Title = ((Text)title).get(pageContext.getRequest().getLocale());
    }
    else {
      m_Title = title;
    }
  }
  
  /**
   * An Icon named "foo" becomes the context path plus "/images/sb/foo.gif"; any other value is
   * cast to String, so a different type throws ClassCastException.
   */
  public void setIcon(Object icon) {    
    if(icon instanceof Icon) {
      m_Icon = getContextPath() + "/images/sb/" +
               ((Icon)icon).getName() + ".gif";
    }
    else {
      m_Icon = (String)icon;
    }
  }

  public void setDescription(Object description) {    
    if(description instanceof Text) {
      m_Description = ((Text)description).get(pageContext.getRequest().getLocale());
    }
    else {
      m_Description = description;
    }          
  }
      
  public void setAction(CommandId action) {
    m_Action = action;
  }

  public void setSearchBoxElements(SearchBox[] searchBoxes) {
    m_searchBoxes = searchBoxes;
  }

  
  public void setLinks(HRef[] links) {
    m_Links = links;
  }

  public void setDescHeight(int value) {
    m_DescHeight = value;
  }

  
  /**
   * Returns null only when links, action and search boxes are all absent. A non-null but empty
   * link array still builds the box, with an empty link element.
   */
  private String buildNavBox() throws Exception {
    //No nav box without links, an action or search boxes
    if (m_Links == null && m_Action == null && (m_searchBoxes == null || m_searchBoxes.length == 0))
      return null;

    String navbox = loadHtmlProperties(HTML_NAVBOX);
    //Generate the action element and replace the
    //tokens
    String linkElement = buildLinkElement(m_Action == null ? null : m_Action.getAction(),Text.GO.get(getLocale()));
    navbox = insertValue(navbox, ATTR_LINK_ELEMENT, linkElement);
    //Generate the search box element.
    if ( m_searchBoxes == null || m_searchBoxes.length == 0) {      
      String searchElement = null;
      if (m_Action != null) {
        String actionURL = ActionUrl.getURL(pageContext, m_Action);
        searchElement = 
           buildSearchElement(new SearchBox(actionURL, "sstr", Text.SEARCH));
      }
      
      navbox = insertValue(navbox, ATTR_SEARCH_ELEMENT, searchElement);
    } else {
       StringBuffer searchElements = new StringBuffer();
       // Search boxes are rendered in array order and joined without separators.
       for (int i=0; i<m_searchBoxes.length; i++) {
          searchElements.append(buildSearchElement(m_searchBoxes[i]));
       }
       navbox = insertValue(navbox, ATTR_SEARCH_ELEMENT, searchElements.toString());

    }
    return navbox;
  }

  private String buildLinkElement(String action, String goButtonText) throws Exception {
    // The action URL is resolved before the link check, so a failing lookup throws even when no
    // links will be shown.
    String actionURL = action == null ? null : ActionUrl.getURL(pageContext, action);
    if (m_Links == null || m_Links.length == 0) {
       return "";
    }
    String linkElement = loadHtmlProperties(HTML_TASKDETAILS_LINK_ELEMENT);
    linkElement = insertValue(linkElement,ATTR_URL,actionURL);
    linkElement = insertValue(linkElement,ATTR_GO,goButtonText);
    String linkList = buildLinkList();
    linkElement = insertValue(linkElement, ATTR_LINKS, linkList);
    return linkElement;
  }
  /**
   * Each link copies the template and fills its URL and its text localized with the tag's locale.
   */
  private String buildLinkList() throws Exception{
    //Process the links elements if they exist
    
    StringBuffer buffer = new StringBuffer();
    if (m_Links == null || m_Links.length == 0)
      return buffer.toString();
    
    String link = loadHtmlProperties(HTML_NAVBOX_LINK);  
        
    for(int i = 0; i < m_Links.length; i++) {      
      String s = link;
      s = insertValue(s,ATTR_LINKURL,m_Links[i].getURL());
      s = insertValue(s,ATTR_LINKTEXT,m_Links[i].getText(getLocale()));
      buffer.append(s);
    }
    return buffer.toString(); 
  }


  private String buildSearchElement(SearchBox searchBox) throws Exception {
    // The field is prefilled from the request parameter, falling back to a request attribute of
    // the same name; a non-String attribute throws ClassCastException.
    String defaultValue = getRequest().getParameter(searchBox.getSearchParamName());
    if (defaultValue == null) {
      defaultValue = (String)getRequest().getAttribute(searchBox.getSearchParamName());
    }
    String searchElement = loadHtmlProperties(HTML_TASKDETAILS_SEARCH_ELEMENT);
    searchElement = insertValue(searchElement,ATTR_URL,searchBox.getActionURL(getRequest(),getResponse()));
    searchElement = insertValue(searchElement,ATTR_NAME,searchBox.getSearchParamName());
    // The prefilled value is HTML-encoded; when it is absent the value token gets null.
    searchElement = insertValue(searchElement,ATTR_VALUE,
      defaultValue == null ? null : Utils.encodeHTML(defaultValue));
    searchElement = insertValue(searchElement,ATTR_SEARCH,searchBox.getSearchButtonText());
    return searchElement;
  }
}
