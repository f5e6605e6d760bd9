/*
 * Serves the service-browser popup page. It reads a ResourceSummaryForm from the session and picks
 * title, description, icon and summary texts by the form's service type. It then writes fixed HTML
 * and JavaScript fragments between custom tags nested as: page start, then a summary-table form
 * holding a task header, search fields and an element that wraps a four-column table of service
 * references, then browser action buttons, then page end. Each tag goes through the classic JSP
 * tag lifecycle, and activeTag tracks the innermost open tag so a SKIP_PAGE result or a thrown
 * error can release the whole open chain. Fragments are encoded to UTF-8 once at class load, and
 * _isStale lets the container ask whether the page resource has changed.
 */
package jsp_servlet._jsp._services;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Page servlet for the browser popup; implementing StaleIndicator lets the container call _isStale
 * to decide whether the page must be reloaded.
 */
public final class __servicesbrowser
  extends JspBase
  implements StaleIndicator
{
  /**
   * Releases tag t and every ancestor reached through getParent, calling preDestroy on each first.
   * Used on SKIP_PAGE and when an exception is thrown, so no tag in the open chain is left
   * unreleased; a null t does nothing.
   */
  private static void releaseTags(PageContext pageContext, JspTag t)
  {
    while (t != null)
    {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if ((t instanceof Tag))
      {
        Tag tmp = (Tag)t;
        // The parent is read before release() so the walk can go on whatever state release()
        // resets.
        t = ((Tag)t).getParent();
        try
        {
          // Exceptions from release are swallowed so one failing tag does not stop the rest of the
          // chain from being released.
          tmp.release();
        }
        catch (Exception ignored) {}
      }
      else
      {
        // SimpleTag has no release method in the JSP API, so only preDestroy runs before moving
        // up.
        t = ((SimpleTag)t).getParent();
      }
    }
  }
  
  public boolean _isStale()
  {
    // Relies on the servlet context also implementing StaleChecker; the page-specific check lives
    // in the static method.
    boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }
  
  public static boolean _staticIsStale(StaleChecker sci)
  {
    // Passes the page path together with its recorded stamp values to the checker and returns the
    // checker's answer unchanged.
    if (sci.isResourceStale("/jsp/services/ServicesBrowser.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }
  
  /**
   * Cleared only by getBytes when UTF-8 is unsupported, then handed to the writer in _jspService.
   * It and originalEncoding are declared before every blockNBytes field on purpose: static
   * initializers run in text order, so a later "= true" would overwrite a false already set, and a
   * later originalEncoding would still be null when getBytes runs.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "\n\n";
  

  /**
   * Encodes one fragment in originalEncoding; on UnsupportedEncodingException it returns null and
   * clears encodedBytesOk instead of throwing during class load.
   */
  private static byte[] getBytes(String block)
  {
    try
    {
      return block.getBytes(originalEncoding);
    }
    catch (UnsupportedEncodingException u)
    {
      encodedBytesOk = false;
    }
    
    return null;
  }
  
  /**
   * Each blockN string is paired with blockNBytes holding the same text encoded; every write
   * passes both forms to the ByteWriter.
   */
  private static final byte[] block0Bytes = getBytes("\n\n");
  private static final String block1 = "\n";
  


  private static final byte[] block1Bytes = getBytes("\n");
  
  /**
   * block2 through block5 wrap the form name, input name and browser id to build
   * _onSelectResource: it reads the selected radio value of
   * document.forms['searchform'].<inputName>, and when one is chosen closes the popup and calls
   * opener.onSelectService("<id>", value); it returns false either way.
   */
  private static final String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource()\n    {\n        var ipRdoName = document.forms['";
  

  private static final byte[] block2Bytes = getBytes("\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource()\n    {\n        var ipRdoName = document.forms['");
  
  /**
   * Reused between the form name and the field name in each document.forms expression, e.g.
   * 'searchform' + "']." + inputName gives document.forms['searchform'].inputName.
   */
  private static final String block3 = "'].";
  

  private static final byte[] block3Bytes = getBytes("'].");
  
  private static final String block4 = ";\n        var _selectedRef = getRdoValue(ipRdoName);\n        if (_selectedRef)\n        {\n            closePopupAndWindow();\n            opener.onSelectService(\"";
  

  private static final byte[] block4Bytes = getBytes(";\n        var _selectedRef = getRdoValue(ipRdoName);\n        if (_selectedRef)\n        {\n            closePopupAndWindow();\n            opener.onSelectService(\"");
  
  private static final String block5 = "\", _selectedRef);\n        }\n        return false;\n    }\n\n</script>\n\n";
  

  private static final byte[] block5Bytes = getBytes("\", _selectedRef);\n        }\n        return false;\n    }\n\n</script>\n\n");
  
  /**
   * block6 to block13 carry only whitespace and HTML comments written between the tags.
   */
  private static final String block6 = "\n    <!-- Header details -->\n    ";
  

  private static final byte[] block6Bytes = getBytes("\n    <!-- Header details -->\n    ");
  
  private static final String block7 = "\n    <!-- Search fields -->\n    ";
  

  private static final byte[] block7Bytes = getBytes("\n    <!-- Search fields -->\n    ");
  
  private static final String block8 = "\n    <!--  table of services  -->\n    ";
  

  private static final byte[] block8Bytes = getBytes("\n    <!--  table of services  -->\n    ");
  
  private static final String block9 = "\n        ";
  

  private static final byte[] block9Bytes = getBytes("\n        ");
  
  private static final String block10 = "\n\n            ";
  


  private static final byte[] block10Bytes = getBytes("\n\n            ");
  
  private static final String block11 = "\n\n        ";
  

  private static final byte[] block11Bytes = getBytes("\n\n        ");
  
  private static final String block12 = "\n    ";
  

  private static final byte[] block12Bytes = getBytes("\n    ");
  
  private static final String block13 = "\n    <!-- Action buttons for browser -->\n    ";
  

  private static final byte[] block13Bytes = getBytes("\n    <!-- Action buttons for browser -->\n    ");
  
  /**
   * block14 through block20 build enableOrDisableBrowserSubmitButton: with a radio value selected
   * it enables the form's rewritten "select" field and sets the browser.select.button title to the
   * select text, otherwise it disables that field. The script then calls it once as it loads and
   * calls hiliteSelectedTableRow with form name, input name and row-id format.
   */
  private static final String block14 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
  

  private static final byte[] block14Bytes = getBytes("\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['");
  
  private static final String block15 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
  

  private static final byte[] block15Bytes = getBytes(";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['");
  
  private static final String block16 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
  

  private static final byte[] block16Bytes = getBytes(".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '");
  
  private static final String block17 = "';\n                }\n            } else {\n                document.forms['";
  

  private static final byte[] block17Bytes = getBytes("';\n                }\n            } else {\n                document.forms['");
  
  private static final String block18 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
  

  private static final byte[] block18Bytes = getBytes(".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('");
  
  private static final String block19 = "', '";
  

  private static final byte[] block19Bytes = getBytes("', '");
  
  private static final String block20 = "');\n    </script>\n";
  

  private static final byte[] block20Bytes = getBytes("');\n    </script>\n");
  

  private static JspFunctionMapper _jspx_fnmap_0 = JspFunctionMapper.getInstance();
  

  /**
   * Renders the whole page in one pass; each tag is created, injected, configured, started and
   * ended in document order, and any early return leaves the rest of the page unwritten.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // The error page named here receives exceptions passed to handlePageException; true asks for a
    // session, and output is buffered in 8192 bytes with autoflush.
    PageContext pageContext = 
      JspFactory.getDefaultFactory().getPageContext(this, 
      request, response, "/jsp/main/ErrorPage.jsp", 
      true, 8192, true);
    // Declares UTF-8, the same encoding used for every pre-encoded block, so the bytes and the
    // declared charset agree.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    




    Object out = pageContext.getOut();
    
    // The cast assumes the container's writer is a ByteWriter; every fixed fragment goes through
    // it.
    ByteWriter byteWriter = (ByteWriter)out;
    
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    
    // rootOut remembers the base writer so the catch block can pop pushed bodies back down to it.
    Object rootOut = out;
    





    // true creates a session when none exists, so the attribute lookup below always has a session
    // to read.
    HttpSession session = request.getSession(true);
    
    try
    {
      // Leading whitespace, written before any tag runs.
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block0Bytes, block0);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      byteWriter.write(block1Bytes, block1);
      
      // The form must already be stored under "ServiceBrowserForm"; if it is absent, form is null,
      // the next call throws, and the catch block passes that to handlePageException.
      ResourceSummaryForm form = (ResourceSummaryForm)session.getAttribute("ServiceBrowserForm");
      

      String id = form.getBrowserId();
      // refs feeds both the table's collection and the row count handed to each column delegate.
      List<Ref> refs = form.getViewRefList();
      

      // tableId ties together the radio delegate, the table's id and the row-id format given to
      // hiliteSelectedTableRow in the closing script, so all of them change together.
      String tableId = "browse_svcs";
      

      // Each delegate receives refs.size(); the radio delegate also gets the table id and the
      // form's current resource name.
      SimpleTableColumn.Delegate rdoDlg = new UIHelper.SvcSummaryDelegateRadioButton(refs.size(), tableId, form.getResourcename());
      SimpleTableColumn.Delegate pathDlg = new UIHelper.ResourceDelegatePath(refs.size());
      SimpleTableColumn.Delegate typeDlg = new UIHelper.ResourceDelegateType(refs.size());
      
      int serviceType = form.getServiceType();

      ServiceText title;
      

      ServiceText desc;
      
      Icon icon;
      
      ServiceText summaryTitle;
      ServiceText iconTitle;
      // Texts by service type: 1 uses proxy texts and the proxy icon; 2 uses business texts, the
      // business icon and SERVICES_SUMMARY_TITLE; 3 uses the WSDL title and description with proxy
      // icon and summary; any other value, 0 included, falls to the generic SVC_BROWSER texts with
      // the proxy icon.
      if (serviceType == 1)
      {
        title = ServiceText.PROXY_SVC_BROWSER_TITLE;
        desc = ServiceText.PROXY_SVC_BROWSER_DESC;
        
        icon = Icon.ICON_PROXY_SERVICE;
        summaryTitle = ServiceText.PROXIES_SUMMARY_TITLE;
        iconTitle = ServiceText.PROXY_SERVICE;
      }
      else if (serviceType == 2) {
        title = ServiceText.BUSINESS_SVC_BROWSER_TITLE;
        desc = ServiceText.BUSINESS_SVC_BROWSER_DESC;
        
        icon = Icon.ICON_BUSINESS_SERVICE;
        summaryTitle = ServiceText.SERVICES_SUMMARY_TITLE;
        iconTitle = ServiceText.BUSINESS_SERVICE;
      }
      else if (serviceType == 3)
      {
        title = ServiceText.WSDL_SVC_BROWSER_TITLE;
        desc = ServiceText.WSDL_SVC_BROWSER_DESC;
        icon = Icon.ICON_PROXY_SERVICE;
        summaryTitle = ServiceText.PROXIES_SUMMARY_TITLE;
        iconTitle = ServiceText.PROXY_SERVICE;
      }
      else {
        title = ServiceText.SVC_BROWSER_TITLE;
        desc = ServiceText.SVC_BROWSER_DESC;
        icon = Icon.ICON_PROXY_SERVICE;
        summaryTitle = ServiceText.PROXIES_SUMMARY_TITLE;
        iconTitle = ServiceText.PROXY_SERVICE;
      }
      

      // Computed once and printed into both scripts, so selection, button enabling and row
      // highlighting all address the same field.
      String inputName = Utils.rewriteName(pageContext, "resourcename");
      

      byteWriter.write(block1Bytes, block1);
      
      PageStart pageStartTag = null;
      
      int pageStartResult = 0;
      


      if (pageStartTag == null) {
        pageStartTag = new PageStart();
        

        DependencyInjectionHelper.inject(pageContext, pageStartTag);
      }
      pageStartTag.setPageContext(pageContext);
      pageStartTag.setParent(null);
      // The chosen title becomes the browser title; activeTag now points at this tag until it
      // finishes.
      pageStartTag.setBrowserTitle(title);activeTag = pageStartTag;
      pageStartResult = pageStartTag.doStartTag();
      
      // 5 is Tag.SKIP_PAGE: the tag asked to stop the page, so the open chain is released and
      // nothing more is written.
      if (pageStartTag.doEndTag() == 5)
      {
        activeTag = null;
        
        releaseTags(pageContext, pageStartTag);
        
        return;
      }
      // On normal completion activeTag falls back to the parent, null here, before preDestroy and
      // release; every tag below repeats this pattern.
      activeTag = pageStartTag.getParent();
      
      DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
      
      pageStartTag.release();
      

      // The "searchform" printed into the script must match the name given to summaryTableTag and
      // tableTag, or document.forms finds nothing.
      byteWriter.write(block2Bytes, block2);
      


      ((JspWriter)out).print(String.valueOf("searchform"));
      
      byteWriter.write(block3Bytes, block3);
      
      ((JspWriter)out).print(String.valueOf(inputName));
      
      byteWriter.write(block4Bytes, block4);
      
      ((JspWriter)out).print(String.valueOf(id));
      
      byteWriter.write(block5Bytes, block5);
      


      SummaryTableFormTag summaryTableTag = null;
      
      int summaryTableResult = 0;
      


      if (summaryTableTag == null) {
        summaryTableTag = new SummaryTableFormTag();
        

        DependencyInjectionHelper.inject(pageContext, summaryTableTag);
      }
      summaryTableTag.setPageContext(pageContext);
      summaryTableTag.setParent(null);
      // The form posts to the browser task action, takes initial focus on the rewritten "srname"
      // field, and shows the summary title chosen by service type.
      summaryTableTag.setAction(ServiceActions.ACTION_SERVICE_BROWSER_TASK);
      
      summaryTableTag.setName("searchform");
      
      summaryTableTag.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
      
      summaryTableTag.setStyleClass((String)JspRuntimeUtils.convertType("canvas-browser", String.class, "styleClass"));
      
      summaryTableTag.setSummaryTitle(summaryTitle);activeTag = summaryTableTag;
      // 0 (SKIP_BODY) skips the whole body; 2 (EVAL_BODY_BUFFERED) pushes a BodyContent so the tag
      // captures its body; any other nonzero result writes the body straight to the current
      // writer.
      summaryTableResult = summaryTableTag.doStartTag();
      
      if (summaryTableResult != 0)
      {
        try
        {

          if (summaryTableResult == 2)
          {
            // After pushBody both out and byteWriter point at the new BodyContent, so the body
            // fragments land in the tag's buffer.
            out = pageContext.pushBody();
            
            byteWriter = (ByteWriter)out;
            
            summaryTableTag.setBodyContent((BodyContent)out);
            
            summaryTableTag.doInitBody();
          }
          
          // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN); each pass writes
          // header, search fields, table, buttons and script again.
          do
          {
            byteWriter.write(block6Bytes, block6);
            
            TaskPageHeader taskHeaderTag = null;
            
            int taskHeaderResult = 0;
            


            if (taskHeaderTag == null) {
              taskHeaderTag = new TaskPageHeader();
              

              DependencyInjectionHelper.inject(pageContext, taskHeaderTag);
            }
            taskHeaderTag.setPageContext(pageContext);
            // Children are parented to summaryTableTag, so releaseTags walks from any of them up
            // through the form tag.
            taskHeaderTag.setParent(summaryTableTag);
            taskHeaderTag.setIcon(icon);
            
            taskHeaderTag.setTitle(title);
            
            taskHeaderTag.setIconTitle(iconTitle);
            
            taskHeaderTag.setDescription(desc);activeTag = taskHeaderTag;
            taskHeaderResult = taskHeaderTag.doStartTag();
            
            if (taskHeaderTag.doEndTag() == 5)
            {
              activeTag = null;
              
              releaseTags(pageContext, taskHeaderTag);
              
              return;
            }
            activeTag = taskHeaderTag.getParent();
            
            DependencyInjectionHelper.preDestroy(pageContext, taskHeaderTag);
            
            taskHeaderTag.release();
            

            byteWriter.write(block7Bytes, block7);
            
            ResourceSearchFields searchFieldsTag = null;
            
            int searchFieldsResult = 0;
            


            if (searchFieldsTag == null) {
              searchFieldsTag = new ResourceSearchFields();
              

              DependencyInjectionHelper.inject(pageContext, searchFieldsTag);
            }
            searchFieldsTag.setPageContext(pageContext);
            searchFieldsTag.setParent(summaryTableTag);
            // The search fields tag gets the same session form that supplies the table rows.
            searchFieldsTag.setResourceSummaryForm(form);activeTag = searchFieldsTag;
            searchFieldsResult = searchFieldsTag.doStartTag();
            
            if (searchFieldsTag.doEndTag() == 5)
            {
              activeTag = null;
              
              releaseTags(pageContext, searchFieldsTag);
              
              return;
            }
            activeTag = searchFieldsTag.getParent();
            
            DependencyInjectionHelper.preDestroy(pageContext, searchFieldsTag);
            
            searchFieldsTag.release();
            


            byteWriter.write(block8Bytes, block8);
            
            Element elementTag = null;
            
            int elementResult = 0;
            

            if (elementTag == null) {
              elementTag = new Element();
              

              DependencyInjectionHelper.inject(pageContext, elementTag);
            }
            elementTag.setPageContext(pageContext);
            elementTag.setParent(summaryTableTag);
            // An Element of type "newrowcell" wraps the table and follows the same buffered-body
            // handling as the form tag.
            elementTag.setType((String)JspRuntimeUtils.convertType("newrowcell", String.class, "type"));activeTag = elementTag;
            elementResult = elementTag.doStartTag();
            
            if (elementResult != 0)
            {
              try
              {

                if (elementResult == 2)
                {
                  out = pageContext.pushBody();
                  
                  byteWriter = (ByteWriter)out;
                  
                  elementTag.setBodyContent((BodyContent)out);
                  
                  elementTag.doInitBody();
                }
                
                do
                {
                  byteWriter.write(block9Bytes, block9);
                  
                  SimpleTableTag tableTag = null;
                  
                  int tableResult = 0;
                  


                  if (tableTag == null) {
                    tableTag = new SimpleTableTag();
                    

                    DependencyInjectionHelper.inject(pageContext, tableTag);
                  }
                  tableTag.setPageContext(pageContext);
                  tableTag.setParent(elementTag);
                  // The table shows refs under tableId, with the NO_DATA_SERVICE text given for a
                  // null or empty collection and the sort link pointing at the browser sort
                  // action.
                  tableTag.setId(tableId);
                  
                  tableTag.setCollection(refs);
                  
                  tableTag.setNullOrEmptyString(Text.NO_DATA_SERVICE.get(request));
                  
                  tableTag.setSortLink(ServiceActions.ACTION_SERVICE_BROWSER_PG_SORT);
                  
                  // "15" passes through StringUtils.valueOf and Integer.valueOf, giving a maximum
                  // of 15 rows.
                  tableTag.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
                  
                  tableTag.setFormName("searchform");
                  
                  // Tied to "searchform", the same form the scripts address; the "true" string
                  // becomes Boolean.TRUE.
                  tableTag.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));activeTag = tableTag;
                  tableResult = tableTag.doStartTag();
                  
                  if (tableResult != 0)
                  {
                    try
                    {

                      if (tableResult == 2)
                      {
                        out = pageContext.pushBody();
                        
                        byteWriter = (ByteWriter)out;
                        
                        tableTag.setBodyContent((BodyContent)out);
                        
                        tableTag.doInitBody();
                      }
                      
                      do
                      {
                        // Four columns follow with widths 1% + 42% + 42% + 15% = 100% of the
                        // table.
                        byteWriter.write(block10Bytes, block10);
                        
                        SimpleColumnTag radioColumnTag = null;
                        
                        int radioColumnResult = 0;
                        


                        if (radioColumnTag == null) {
                          radioColumnTag = new SimpleColumnTag();
                          

                          DependencyInjectionHelper.inject(pageContext, radioColumnTag);
                        }
                        radioColumnTag.setPageContext(pageContext);
                        radioColumnTag.setParent(tableTag);
                        // The radio column has an empty attribute and its cells come from rdoDlg.
                        radioColumnTag.setAttribute((String)JspRuntimeUtils.convertType("", String.class, "attribute"));
                        
                        radioColumnTag.setWidth((String)JspRuntimeUtils.convertType("1%", String.class, "width"));
                        
                        radioColumnTag.setDelegate(rdoDlg);activeTag = radioColumnTag;
                        radioColumnResult = radioColumnTag.doStartTag();
                        
                        if (radioColumnTag.doEndTag() == 5)
                        {
                          activeTag = null;
                          
                          releaseTags(pageContext, radioColumnTag);
                          
                          return;
                        }
                        activeTag = radioColumnTag.getParent();
                        
                        DependencyInjectionHelper.preDestroy(pageContext, radioColumnTag);
                        
                        radioColumnTag.release();
                        

                        byteWriter.write(block10Bytes, block10);
                        
                        SimpleColumnTag nameColumnTag = null;
                        
                        int nameColumnResult = 0;
                        


                        if (nameColumnTag == null) {
                          nameColumnTag = new SimpleColumnTag();
                          

                          DependencyInjectionHelper.inject(pageContext, nameColumnTag);
                        }
                        nameColumnTag.setPageContext(pageContext);
                        nameColumnTag.setParent(tableTag);
                        
                        // The name column has a localized header, reads each row with the getter
                        // named getLocalName and sorts ascending.
                        nameColumnTag.setAttribute(ServiceText.SERVICE_NAMES_HEADER.get(request));
                        
                        nameColumnTag.setWidth((String)JspRuntimeUtils.convertType("42%", String.class, "width"));
                        
                        nameColumnTag.setGetter((String)JspRuntimeUtils.convertType("getLocalName", String.class, "getter"));
                        
                        nameColumnTag.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));activeTag = nameColumnTag;
                        nameColumnResult = nameColumnTag.doStartTag();
                        
                        if (nameColumnTag.doEndTag() == 5)
                        {
                          activeTag = null;
                          
                          releaseTags(pageContext, nameColumnTag);
                          
                          return;
                        }
                        activeTag = nameColumnTag.getParent();
                        
                        DependencyInjectionHelper.preDestroy(pageContext, nameColumnTag);
                        
                        nameColumnTag.release();
                        

                        byteWriter.write(block10Bytes, block10);
                        
                        SimpleColumnTag pathColumnTag = null;
                        
                        int pathColumnResult = 0;
                        


                        if (pathColumnTag == null) {
                          pathColumnTag = new SimpleColumnTag();
                          

                          DependencyInjectionHelper.inject(pageContext, pathColumnTag);
                        }
                        pathColumnTag.setPageContext(pageContext);
                        pathColumnTag.setParent(tableTag);
                        
                        // Path cells come from pathDlg rather than a getter.
                        pathColumnTag.setAttribute((String)JspRuntimeUtils.convertType("pathColumn", String.class, "attribute"));
                        
                        pathColumnTag.setWidth((String)JspRuntimeUtils.convertType("42%", String.class, "width"));
                        
                        pathColumnTag.setDelegate(pathDlg);
                        
                        pathColumnTag.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));activeTag = pathColumnTag;
                        pathColumnResult = pathColumnTag.doStartTag();
                        
                        if (pathColumnTag.doEndTag() == 5)
                        {
                          activeTag = null;
                          
                          releaseTags(pageContext, pathColumnTag);
                          
                          return;
                        }
                        activeTag = pathColumnTag.getParent();
                        
                        DependencyInjectionHelper.preDestroy(pageContext, pathColumnTag);
                        
                        pathColumnTag.release();
                        

                        byteWriter.write(block10Bytes, block10);
                        
                        SimpleColumnTag typeColumnTag = null;
                        
                        int typeColumnResult = 0;
                        


                        if (typeColumnTag == null) {
                          typeColumnTag = new SimpleColumnTag();
                          

                          DependencyInjectionHelper.inject(pageContext, typeColumnTag);
                        }
                        typeColumnTag.setPageContext(pageContext);
                        typeColumnTag.setParent(tableTag);
                        
                        // Type cells come from typeDlg, again sorted ascending.
                        typeColumnTag.setAttribute((String)JspRuntimeUtils.convertType("resTypeColumn", String.class, "attribute"));
                        
                        typeColumnTag.setWidth((String)JspRuntimeUtils.convertType("15%", String.class, "width"));
                        
                        typeColumnTag.setDelegate(typeDlg);
                        
                        typeColumnTag.setSorting((String)JspRuntimeUtils.convertType("asc", String.class, "sorting"));activeTag = typeColumnTag;
                        typeColumnResult = typeColumnTag.doStartTag();
                        
                        if (typeColumnTag.doEndTag() == 5)
                        {
                          activeTag = null;
                          
                          releaseTags(pageContext, typeColumnTag);
                          
                          return;
                        }
                        activeTag = typeColumnTag.getParent();
                        
                        DependencyInjectionHelper.preDestroy(pageContext, typeColumnTag);
                        
                        typeColumnTag.release();
                        

                        byteWriter.write(block11Bytes, block11);
                      }
                      while (tableTag.doAfterBody() == 2);
                    } finally {
                      // Pops only when this tag pushed a body, restoring out and byteWriter to the
                      // enclosing writer before doEndTag; popping when nothing was pushed would
                      // strip an outer tag's body.
                      if (tableResult == 2)
                      {
                        out = pageContext.popBody();
                        
                        byteWriter = (ByteWriter)out;
                      }
                    }
                  }
                  
                  // The table ends after its body writer is popped, so the table tag can render
                  // from its buffered content.
                  if (tableTag.doEndTag() == 5)
                  {
                    activeTag = null;
                    
                    releaseTags(pageContext, tableTag);
                    
                    return;
                  }
                  activeTag = tableTag.getParent();
                  
                  DependencyInjectionHelper.preDestroy(pageContext, tableTag);
                  
                  tableTag.release();
                  

                  byteWriter.write(block12Bytes, block12);
                }
                
                while (elementTag.doAfterBody() == 2);
              } finally {
                // Same pop rule as for the table: only a pushed body is popped.
                if (elementResult == 2)
                {
                  out = pageContext.popBody();
                  
                  byteWriter = (ByteWriter)out;
                }
              }
            }
            
            if (elementTag.doEndTag() == 5)
            {
              activeTag = null;
              
              releaseTags(pageContext, elementTag);
              
              return;
            }
            activeTag = elementTag.getParent();
            
            DependencyInjectionHelper.preDestroy(pageContext, elementTag);
            
            elementTag.release();
            

            byteWriter.write(block13Bytes, block13);
            
            // The helper reports SKIP_PAGE from the buttons tag by returning true, and this method
            // then stops at once.
            if (renderActionButtons(request, response, pageContext, activeTag, summaryTableTag)) {
              return;
            }
            // The script comes after the buttons because inline script runs as it is parsed, so
            // the fields it disables or enables must already exist above it.
            byteWriter.write(block14Bytes, block14);
            


            ((JspWriter)out).print(String.valueOf("searchform"));
            
            byteWriter.write(block3Bytes, block3);
            
            ((JspWriter)out).print(String.valueOf(inputName));
            
            byteWriter.write(block15Bytes, block15);
            


            ((JspWriter)out).print(String.valueOf("searchform"));
            
            byteWriter.write(block3Bytes, block3);
            
            ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "select")));
            
            byteWriter.write(block16Bytes, block16);
            



            ((JspWriter)out).print(String.valueOf(Text.BROWSER_SELECT.get(request)));
            
            byteWriter.write(block17Bytes, block17);
            




            ((JspWriter)out).print(String.valueOf("searchform"));
            
            byteWriter.write(block3Bytes, block3);
            
            ((JspWriter)out).print(String.valueOf(Utils.rewriteName(pageContext, "select")));
            
            byteWriter.write(block18Bytes, block18);
            



            ((JspWriter)out).print(String.valueOf("searchform"));
            
            byteWriter.write(block19Bytes, block19);
            
            ((JspWriter)out).print(String.valueOf(inputName));
            
            byteWriter.write(block19Bytes, block19);
            
            ((JspWriter)out).print(String.valueOf(Table.getTableRowIdFormat(tableId)));
            
            byteWriter.write(block20Bytes, block20);
          }
          












          while (summaryTableTag.doAfterBody() == 2);
        }
        finally
        {
          // Restores the writer pushed for the form tag before its doEndTag, as with the inner
          // tags.
          if (summaryTableResult == 2)
          {
            out = pageContext.popBody();
            
            byteWriter = (ByteWriter)out;
          }
        }
      }
      
      if (summaryTableTag.doEndTag() == 5)
      {
        activeTag = null;
        
        releaseTags(pageContext, summaryTableTag);
        
        return;
      }
      // activeTag returns to null, the form tag's parent, before the closing page end.
      activeTag = summaryTableTag.getParent();
      
      DependencyInjectionHelper.preDestroy(pageContext, summaryTableTag);
      
      summaryTableTag.release();
      


      byteWriter.write(block1Bytes, block1);
      
      // Page end runs as a top-level tag; a true result means SKIP_PAGE and nothing follows.
      if (renderPageEnd(request, response, pageContext, activeTag, null)) {
        return;
      }
    }
    catch (Throwable throwable)
    {
      // SkipPageException only stops the page quietly. Any other throwable pops pushed bodies,
      // releases the open tag chain from activeTag upward, then goes to handlePageException and
      // the error page.
      if (!(throwable instanceof SkipPageException))
      {
        // popBody returns the enclosing writer, so the loop unwinds nested BodyContents until out
        // is the base writer again.
        for (; (out != null) && (out != rootOut); out = pageContext.popBody()) {}
        

        releaseTags(pageContext, activeTag);
        
        pageContext.handlePageException(throwable);
      }
    }
  }
  
  /**
   * Renders BrowserActionButtons under the summary form tag, writing through pageContext.getOut(),
   * which is the innermost pushed body when one is open. Returns true only when the tag returns
   * SKIP_PAGE, after releasing it and its ancestors; otherwise it releases just this tag and
   * returns false.
   */
  private boolean renderActionButtons(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SummaryTableFormTag parent)
    throws Throwable
  {
    JspTag currentTag = activeTag;
    
    JspWriter out = pageContext.getOut();
    
    ByteWriter byteWriter = (ByteWriter)out;
    
    BrowserActionButtons actionButtonsTag = null;
    
    int actionButtonsResult = 0;
    


    if (actionButtonsTag == null) {
      actionButtonsTag = new BrowserActionButtons();
      

      DependencyInjectionHelper.inject(pageContext, actionButtonsTag);
    }
    actionButtonsTag.setPageContext(pageContext);
    actionButtonsTag.setParent(parent);
    // Buttons start disabled; the following script enables the select field once a radio value is
    // present.
    actionButtonsTag.setDisabled((String)JspRuntimeUtils.convertType("true", String.class, "disabled"));currentTag = actionButtonsTag;
    actionButtonsResult = actionButtonsTag.doStartTag();
    
    // 5 is Tag.SKIP_PAGE; the caller stops rendering when this returns true.
    if (actionButtonsTag.doEndTag() == 5)
    {
      currentTag = null;
      
      releaseTags(pageContext, actionButtonsTag);
      
      return true;
    }
    currentTag = actionButtonsTag.getParent();
    
    DependencyInjectionHelper.preDestroy(pageContext, actionButtonsTag);
    
    actionButtonsTag.release();
    
    return false;
  }
  
  /**
   * Renders the closing PageEnd tag with no parent; returns true only when it reports SKIP_PAGE,
   * after releasing it, and false after a normal release.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
    throws Throwable
  {
    JspTag currentTag = activeTag;
    
    JspWriter out = pageContext.getOut();
    
    ByteWriter byteWriter = (ByteWriter)out;
    
    PageEnd pageEndTag = null;
    
    int pageEndResult = 0;
    


    if (pageEndTag == null) {
      pageEndTag = new PageEnd();
      

      DependencyInjectionHelper.inject(pageContext, pageEndTag);
    }
    pageEndTag.setPageContext(pageContext);
    pageEndTag.setParent(null);currentTag = pageEndTag;
    pageEndResult = pageEndTag.doStartTag();
    
    // 5 is Tag.SKIP_PAGE; releaseTags here reaches only this tag, since its parent is null.
    if (pageEndTag.doEndTag() == 5)
    {
      currentTag = null;
      
      releaseTags(pageContext, pageEndTag);
      
      return true;
    }
    currentTag = pageEndTag.getParent();
    
    DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
    
    pageEndTag.release();
    
    return false;
  }
}
