/*
 * Renders a read-only HTML view of one UDDI registry configuration, taking its values from the
 * UDDIRegistryForm stored in the session as "regForm". _jspService writes fixed whitespace blocks
 * and runs a nested tree of console tags: a page start, then a task layout holding a metadata
 * table, an actions header, and a form that frames labelled rows plus Back and Edit buttons, then
 * a page end. Each private render helper runs one bodyless tag and returns true when that tag asks
 * to skip the page, so the caller returns at once. The local activeTag tracks the innermost open
 * tag, so a failure can release that tag chain.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.ActionsHeaderTag;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.Refs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
 * Keeps no per-request state in fields. Each request builds its own tag instances inside
 * _jspService and the render helpers. The static fields are fixed text blocks and their UTF-8
 * bytes, set once when the class is initialized.
 */
public final class __viewuddiconfiguration
  extends JspBase
  implements StaleIndicator
{
  // Walks up the tag hierarchy, releasing each classic tag on the way.
  private static void releaseTags(PageContext pageContext, JspTag tag)
  {
    // Walks from the given tag through getParent until it reaches a tag whose parent is null; a
    // null start tag releases nothing. For example, releasing a row Element under frame,
    // simpleForm and taskLayout releases four tags: the element, frame, simpleForm and taskLayout,
    // whose parent is null.
    while (tag != null)
    {
      // preDestroy runs for every tag in the chain, classic or simple, before that tag's release.
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if ((tag instanceof Tag)) {
        Tag tagToRelease = (Tag)tag;
        // The parent is read before release so the walk does not depend on what release leaves
        // behind in the tag.
        tag = ((Tag)tag).getParent();
        try
        {
          // Any exception from release is swallowed, so one failing tag does not stop the rest of
          // the chain from being released.
          tagToRelease.release();
        }
        catch (Exception e) {}
      } else {
        // A SimpleTag has no release method, so the walk only steps past it through its own
        // getParent.
        tag = ((SimpleTag)tag).getParent();
      }
    }
  }
  
  public boolean _isStale()
  {
    // Casts the servlet context to StaleChecker and delegates to the static method, so the same
    // check can run without an instance.
    boolean stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    return stale;
  }
  
  public static boolean _staticIsStale(StaleChecker checker)
  {
    // Asks the checker whether the page resource at this path no longer matches the fixed values
    // passed with it; true means the loaded class is out of date for that resource.
    if (checker.isResourceStale("/jsp/uddi/ViewUDDIConfiguration.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }
  
  /**
   * Starts true and is set false only inside toBytes, when UTF-8 encoding fails. It is declared
   * above the byte-array fields on purpose: static initializers run in source order, so if it were
   * declared below them, its initializer would reset it to true after a failure.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Must also stay above the byte-array fields. toBytes reads it while those fields initialize,
   * and if it were declared later it would still be null at that point.
   */
  private static final String ORIGINAL_ENCODING = "UTF-8".intern();
  
  private static final String textBlock0 = "\n\n";
  
  /**
   * Encodes one literal text block with the page encoding. On UnsupportedEncodingException it
   * records the failure in encodedBytesOk and returns null for that block, instead of throwing
   * from class initialization.
   */
  private static byte[] toBytes(String block)
  {
    try
    {
      return block.getBytes(ORIGINAL_ENCODING);
    }
    catch (UnsupportedEncodingException e)
    {
      encodedBytesOk = false;
      return null;
    }
  }
  
  /**
   * Each text block is kept both as a String and as its UTF-8 bytes. Every write call below passes
   * the matching pair, so the bytes and the String for a block must always be edited together.
   */
  private static final byte[] textBlock0Bytes = toBytes("\n\n");
  private static final String textBlock1 = "\n";
  private static final byte[] textBlock1Bytes = toBytes("\n");
  private static final String textBlock2 = "\n\n\n";
  private static final byte[] textBlock2Bytes = toBytes("\n\n\n");
  
  private static final String textBlock3 = "\n\n   <!-- Meta data table     -->\n   ";
  private static final byte[] textBlock3Bytes = toBytes("\n\n   <!-- Meta data table     -->\n   ");
  
  private static final String textBlock4 = "\n\n        ";
  private static final byte[] textBlock4Bytes = toBytes("\n\n        ");
  
  private static final String textBlock5 = "\n\n    ";
  private static final byte[] textBlock5Bytes = toBytes("\n\n    ");
  
  private static final String textBlock6 = "\n                         \n    ";
  private static final byte[] textBlock6Bytes = toBytes("\n                         \n    ");
  
  private static final String textBlock7 = "\n\n        <!--  view frame  -->\n        ";
  private static final byte[] textBlock7Bytes = toBytes("\n\n        <!--  view frame  -->\n        ");
  
  private static final String textBlock8 = "\n            ";
  private static final byte[] textBlock8Bytes = toBytes("\n            ");
  
  private static final String textBlock9 = "\n        ";
  private static final byte[] textBlock9Bytes = toBytes("\n        ");
  
  private static final String textBlock10 = "\n\n\n        <!-- command buttons -->\n        ";
  private static final byte[] textBlock10Bytes = toBytes("\n\n\n        <!-- command buttons -->\n        ");
  
  private static final String textBlock11 = "\n\n            ";
  private static final byte[] textBlock11Bytes = toBytes("\n\n            ");
  
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
  
  /**
   * Renders the page for one request. The order of the writes and tag calls fixes the order of the
   * HTML. Whenever any tag's doEndTag returns SKIP_PAGE, the method releases that tag and its
   * ancestors and returns without writing anything more.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    
    JspTag activeTag = null;
    Object page = this;
    
    // Gets the page context with "/jsp/main/ErrorPage.jsp" as the error page, session support on,
    // an 8192-byte buffer and autoflush on. handlePageException in the catch block relies on this
    // error page.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    
    // Sets the header directly, so the response declares UTF-8 to match the encoding of the
    // precomputed byte blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    // The writer is cast to ByteWriter so the precomputed bytes can be written. From here on, out
    // and byteWriter are always reassigned together whenever a body is pushed or popped.
    Object out = pageContext.getOut();ByteWriter byteWriter = (ByteWriter)out;
    // Tells the writer which encoding the precomputed byte blocks use and whether encoding them
    // succeeded at class initialization.
    byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, encodedBytesOk);
    // Remembers the top-level writer so the catch block can pop buffered bodies until it gets back
    // to it.
    Object originalOut = out;
    
    // Creates a session if there is none; the registry form is read from it below.
    HttpSession session = request.getSession(true);
    
    try
    {
      // Static whitespace comes first, before any data is read, so these blocks reach the buffer
      // even if the form lookup fails afterwards.
      byteWriter.write(textBlock0Bytes, textBlock0);
      
      byteWriter.write(textBlock1Bytes, textBlock1);
      
      byteWriter.write(textBlock1Bytes, textBlock1);
      
      byteWriter.write(textBlock0Bytes, textBlock0);
      
      byteWriter.write(textBlock1Bytes, textBlock1);
      
      byteWriter.write(textBlock1Bytes, textBlock1);
      
      byteWriter.write(textBlock1Bytes, textBlock1);
      
      byteWriter.write(textBlock1Bytes, textBlock1);
      

      byteWriter.write(textBlock0Bytes, textBlock0);
      


      // Precondition: the session must hold a UDDIRegistryForm under "regForm" before this page is
      // shown. If it is absent, the next call on it throws, and the catch block hands the
      // exception to the error page.
      UDDIRegistryForm regForm = (UDDIRegistryForm)session.getAttribute("regForm");
      
      // Builds the registry reference from the registry name. Its local name feeds the table title
      // and description, and its type id selects the table scripts.
      Ref ref = Refs.makeUDDIRegistryRef(regForm.getRegistryName());
      
      String globalName = regForm.getRefGlobalName();
      
      // The presentation context supplies the portlet instance label used when building the edit
      // URL.
      PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(request);
      

      // Example: a page URL "P" and instance label "L" give "P&L". The next line appends
      // "_actionOverride=..." with no separator, so the resulting parameter name is
      // "L_actionOverride".
      String urlPrefix = ActionUrl.createPageURL(request, response) + "&" + ppc.getInstanceLabel();
      // Continuing the example, editURL becomes
      // "P&L_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/editRegistry&N=G". Here N
      // is the rewritten name for "refGlobalName" and G is the global name, appended as it is.
      String editURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/editRegistry&" + 
      
        Utils.rewriteName(pageContext, "refGlobalName") + "=" + globalName;
      // This one CommandId, which carries the EDIT_UDDI_REGISTRY authorization constant, serves as
      // both the form action and the Edit button command, so both point at editURL.
      CommandId editCommand = new CommandId(editURL, null, true, AuthorizationConstants.EDIT_UDDI_REGISTRY);
      

      // The Back button's target URL and tooltip both come from the return location kept for this
      // request and session.
      String backUrl = ReturnLocation.getBackToParentUrl(request);
      Text backTitle = ReturnLocation.getBackToolTip(session);
      
      // The actions header title is the configuration title text formatted with the registry name.
      String actionHeaderTitle = UDDIText.UDDI_REGISTRY_CONFIGURATION_TITLE.get(request, regForm.getRegistryName());
      

      byteWriter.write(textBlock2Bytes, textBlock2);
      

      // Every tag below follows the same sequence: create it, inject dependencies, set the page
      // context and parent (null here, since it is top level), set attributes, then call
      // doStartTag and doEndTag. For this tag the start result is not used to process a body; only
      // the end result matters.
      PageStart pageStart = null;
      int pageStartResult = 0;
      
      if (pageStart == null) {
        pageStart = new PageStart();
        
        DependencyInjectionHelper.inject(pageContext, pageStart);
      }
      pageStart.setPageContext(pageContext);
      pageStart.setParent(null);
      
      pageStart.setBrowserTitle(UDDIText.UDDI_VIEW_REGISTRY1);
      pageStart.setJspId("UDDIConfiguration_ViewConfiguration");
      activeTag = pageStart;
      pageStartResult = pageStart.doStartTag();
      // 5 is Tag.SKIP_PAGE, meaning the tag asks that the rest of the page not be evaluated. The
      // chain from this tag upward is released and the method returns, so nothing more is written.
      if (pageStart.doEndTag() == 5)
      {
        activeTag = null;
        releaseTags(pageContext, pageStart);
        return;
      }
      // On the normal path, activeTag steps back to the parent before release, so a later
      // exception releases only tags that are still open. PageStart has a null parent, so
      // activeTag becomes null here.
      activeTag = pageStart.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, pageStart);
      pageStart.release();
      
      byteWriter.write(textBlock0Bytes, textBlock0);
      

      TaskLayout taskLayout = null;
      int taskLayoutResult = 0;
      
      if (taskLayout == null) {
        taskLayout = new TaskLayout();
        
        DependencyInjectionHelper.inject(pageContext, taskLayout);
      }
      taskLayout.setPageContext(pageContext);
      taskLayout.setParent(null);
      
      taskLayout.setIcon(Icon.ICON_CLEAR);
      // The empty title and description are passed through convertType as Object values.
      taskLayout.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
      
      taskLayout.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
      activeTag = taskLayout;
      taskLayoutResult = taskLayout.doStartTag();
      // 0 is Tag.SKIP_BODY. Any other start result runs the body loop below.
      if (taskLayoutResult != 0) {
        try {
          // 2 is BodyTag.EVAL_BODY_BUFFERED. pushBody swaps in a BodyContent so everything the
          // body writes is buffered for the tag, and doInitBody runs before the first pass. Any
          // other nonzero result writes the body straight to the current writer.
          if (taskLayoutResult == 2)
          {
            out = pageContext.pushBody();byteWriter = (ByteWriter)out;
            taskLayout.setBodyContent((BodyContent)out);
            taskLayout.doInitBody();
          }
          // The body is written at least once and repeats while doAfterBody returns 2
          // (EVAL_BODY_AGAIN). Each pass creates fresh child tags.
          do
          {
            byteWriter.write(textBlock3Bytes, textBlock3);
            

            TaskTableTag taskTable = null;
            int taskTableResult = 0;
            
            if (taskTable == null) {
              taskTable = new TaskTableTag();
              
              DependencyInjectionHelper.inject(pageContext, taskTable);
            }
            taskTable.setPageContext(pageContext);
            // The table's parent is taskLayout, so the table reaches its enclosing layout through
            // getParent, and a release chain started at the table continues through the layout.
            taskTable.setParent(taskLayout);
            
            taskTable.setIcon(Icon.ICON_UDDI_16);
            
            // Both the title and the description show the registry's local name. The title is
            // formatted with the request; the description uses the request locale and an argument
            // array.
            taskTable.setTitle(UDDIText.UDDI_VIEW_REGISTRY.get(request, ref.getLocalName()));
            
            taskTable.setDescription(UDDIText.VIEW_REGISTRY_DETAILS.get(request.getLocale(), new Object[] { ref.getLocalName() }));
            
            taskTable.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
            taskTable.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
            taskTable.setHspace((String)JspRuntimeUtils.convertType("100%", String.class, "hspace"));
            taskTable.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
            // The table scripts are looked up by the registry reference's type id.
            taskTable.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
            activeTag = taskTable;
            taskTableResult = taskTable.doStartTag();
            if (taskTableResult != 0) {
              try {
                if (taskTableResult == 2)
                {
                  out = pageContext.pushBody();byteWriter = (ByteWriter)out;
                  taskTable.setBodyContent((BodyContent)out);
                  taskTable.doInitBody();
                }
                do
                {
                  byteWriter.write(textBlock4Bytes, textBlock4);
                  

                  ProjectExplorerReference projectRef = null;
                  int projectRefResult = 0;
                  
                  if (projectRef == null) {
                    projectRef = new ProjectExplorerReference();
                    
                    DependencyInjectionHelper.inject(pageContext, projectRef);
                  }
                  projectRef.setPageContext(pageContext);
                  projectRef.setParent(taskTable);
                  
                  // Name, icon text, title and title text are all empty strings. The description
                  // from the form, the reference and the reference URL carry the actual data.
                  projectRef.setName((String)JspRuntimeUtils.convertType("", String.class, "name"));
                  
                  projectRef.setIcon(Icon.ICON_PAGE);
                  projectRef.setIconText(JspRuntimeUtils.convertType("", Object.class, "iconText"));
                  
                  projectRef.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
                  
                  projectRef.setTitleText(JspRuntimeUtils.convertType("", Object.class, "titleText"));
                  
                  projectRef.setDescription(regForm.getRegistryDescription());
                  
                  // The reference built from the registry name is handed to this tag together with
                  // the fixed reference URL "/resources/ResourceReference".
                  projectRef.setRef(ref);
                  projectRef.setRefurl("/resources/ResourceReference");
                  
                  projectRef.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                  activeTag = projectRef;
                  projectRefResult = projectRef.doStartTag();
                  if (projectRef.doEndTag() == 5)
                  {
                    activeTag = null;
                    releaseTags(pageContext, projectRef);
                    // Returning from inside nested bodies still runs every enclosing finally
                    // block, and each of those pops a pushed body.
                    return;
                  }
                  activeTag = projectRef.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, projectRef);
                  projectRef.release();
                  
                  byteWriter.write(textBlock5Bytes, textBlock5);
                } while (taskTable.doAfterBody() == 2);
              } finally {
                // Pops only when this tag pushed a body, which restores the enclosing writer even
                // when the body throws. out and byteWriter are both reset to the restored writer.
                if (taskTableResult == 2) {
                  out = pageContext.popBody();byteWriter = (ByteWriter)out;
                }
              }
            }
            // The table's end tag is checked only after its body loop has finished and its
            // buffered body has been popped.
            if (taskTable.doEndTag() == 5)
            {
              activeTag = null;
              releaseTags(pageContext, taskTable);
              return;
            }
            activeTag = taskTable.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskTable);
            taskTable.release();
            
            byteWriter.write(textBlock5Bytes, textBlock5);
            
            // Each render helper returns true when its tag asked to skip the page, and returning
            // here stops all further output. This one adds a new row with spacing 10 between the
            // table and the actions header. The helper reads the current writer from pageContext,
            // so it writes into whatever body is pushed at this point.
            if (renderLayoutRow10(request, response, pageContext, activeTag, taskLayout)) {
              return;
            }
            
            byteWriter.write(textBlock5Bytes, textBlock5);
            

            ActionsHeaderTag actionsHeader = null;
            int actionsHeaderResult = 0;
            
            if (actionsHeader == null) {
              actionsHeader = new ActionsHeaderTag();
              
              DependencyInjectionHelper.inject(pageContext, actionsHeader);
            }
            actionsHeader.setPageContext(pageContext);
            actionsHeader.setParent(taskLayout);
            
            // The header title was formatted earlier with the registry name; the description is a
            // fixed text constant.
            actionsHeader.setTitle(actionHeaderTitle);
            actionsHeader.setDescription(UDDIText.UDDI_REGISTRY_CONFIGURATION_DESC);
            activeTag = actionsHeader;
            actionsHeaderResult = actionsHeader.doStartTag();
            if (actionsHeader.doEndTag() == 5)
            {
              activeTag = null;
              releaseTags(pageContext, actionsHeader);
              return;
            }
            activeTag = actionsHeader.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, actionsHeader);
            actionsHeader.release();
            
            byteWriter.write(textBlock6Bytes, textBlock6);
            
            // Adds a plain new row, with no spacing value, between the actions header and the
            // form.
            if (renderLayoutRow(request, response, pageContext, activeTag, taskLayout)) {
              return;
            }
            byteWriter.write(textBlock5Bytes, textBlock5);
            


            SimpleFormTag simpleForm = null;
            int simpleFormResult = 0;
            
            if (simpleForm == null) {
              simpleForm = new SimpleFormTag();
              
              DependencyInjectionHelper.inject(pageContext, simpleForm);
            }
            simpleForm.setPageContext(pageContext);
            simpleForm.setParent(taskLayout);
            
            // The form submits through the edit command, and it is named "theform".
            simpleForm.setAction(editCommand);
            simpleForm.setName("theform");
            simpleForm.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
            activeTag = simpleForm;
            simpleFormResult = simpleForm.doStartTag();
            if (simpleFormResult != 0) {
              try {
                if (simpleFormResult == 2)
                {
                  out = pageContext.pushBody();byteWriter = (ByteWriter)out;
                  simpleForm.setBodyContent((BodyContent)out);
                  simpleForm.doInitBody();
                }
                do
                {
                  byteWriter.write(textBlock7Bytes, textBlock7);
                  

                  Frame frame = null;
                  int frameResult = 0;
                  
                  if (frame == null) {
                    frame = new Frame();
                    
                    DependencyInjectionHelper.inject(pageContext, frame);
                  }
                  frame.setPageContext(pageContext);
                  // The frame's parent is the form, so a release chain started in the frame runs
                  // through simpleForm and then taskLayout.
                  frame.setParent(simpleForm);
                  
                  activeTag = frame;
                  frameResult = frame.doStartTag();
                  if (frameResult != 0) {
                    try {
                      if (frameResult == 2)
                      {
                        out = pageContext.pushBody();byteWriter = (ByteWriter)out;
                        frame.setBodyContent((BodyContent)out);
                        frame.doInitBody();
                      }
                      do
                      {
                        byteWriter.write(textBlock8Bytes, textBlock8);
                        

                        // Six Element rows follow. Each sits under the frame, takes its label from
                        // UDDIText and its value from the form, and uses a 15% label width. Each
                        // row is released before the next is created, so activeTag is back at the
                        // frame between rows.
                        Element registryNameElement = null;
                        int registryNameResult = 0;
                        
                        if (registryNameElement == null) {
                          registryNameElement = new Element();
                          
                          DependencyInjectionHelper.inject(pageContext, registryNameElement);
                        }
                        registryNameElement.setPageContext(pageContext);
                        registryNameElement.setParent(frame);
                        
                        registryNameElement.setLabel(UDDIText.REGISTRY_NAME);
                        registryNameElement.setValue(regForm.getRegistryName());
                        registryNameElement.setLabelWidth((String)JspRuntimeUtils.convertType("15%", String.class, "labelWidth"));
                        
                        activeTag = registryNameElement;
                        registryNameResult = registryNameElement.doStartTag();
                        if (registryNameElement.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, registryNameElement);
                          return;
                        }
                        activeTag = registryNameElement.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, registryNameElement);
                        registryNameElement.release();
                        
                        byteWriter.write(textBlock8Bytes, textBlock8);
                        

                        Element userNameElement = null;
                        int userNameResult = 0;
                        
                        if (userNameElement == null) {
                          userNameElement = new Element();
                          
                          DependencyInjectionHelper.inject(pageContext, userNameElement);
                        }
                        userNameElement.setPageContext(pageContext);
                        userNameElement.setParent(frame);
                        
                        userNameElement.setLabel(UDDIText.USER_NAME);
                        // The username comes from the session form just like the other rows; no
                        // value on this page is read from the request.
                        userNameElement.setValue(regForm.getUsername());
                        userNameElement.setLabelWidth((String)JspRuntimeUtils.convertType("15%", String.class, "labelWidth"));
                        
                        activeTag = userNameElement;
                        userNameResult = userNameElement.doStartTag();
                        if (userNameElement.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, userNameElement);
                          return;
                        }
                        activeTag = userNameElement.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, userNameElement);
                        userNameElement.release();
                        
                        byteWriter.write(textBlock8Bytes, textBlock8);
                        

                        Element registryUrlElement = null;
                        int registryUrlResult = 0;
                        
                        if (registryUrlElement == null) {
                          registryUrlElement = new Element();
                          
                          DependencyInjectionHelper.inject(pageContext, registryUrlElement);
                        }
                        registryUrlElement.setPageContext(pageContext);
                        registryUrlElement.setParent(frame);
                        
                        registryUrlElement.setLabel(UDDIText.REGISTRY_URL);
                        registryUrlElement.setValue(regForm.getRegistryURL());
                        registryUrlElement.setLabelWidth((String)JspRuntimeUtils.convertType("15%", String.class, "labelWidth"));
                        
                        activeTag = registryUrlElement;
                        registryUrlResult = registryUrlElement.doStartTag();
                        if (registryUrlElement.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, registryUrlElement);
                          return;
                        }
                        activeTag = registryUrlElement.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, registryUrlElement);
                        registryUrlElement.release();
                        
                        byteWriter.write(textBlock8Bytes, textBlock8);
                        

                        Element publishUrlElement = null;
                        int publishUrlResult = 0;
                        
                        if (publishUrlElement == null) {
                          publishUrlElement = new Element();
                          
                          DependencyInjectionHelper.inject(pageContext, publishUrlElement);
                        }
                        publishUrlElement.setPageContext(pageContext);
                        publishUrlElement.setParent(frame);
                        
                        publishUrlElement.setLabel(UDDIText.PUBLISH_URL);
                        publishUrlElement.setValue(regForm.getPublishURL());
                        publishUrlElement.setLabelWidth((String)JspRuntimeUtils.convertType("15%", String.class, "labelWidth"));
                        
                        activeTag = publishUrlElement;
                        publishUrlResult = publishUrlElement.doStartTag();
                        if (publishUrlElement.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, publishUrlElement);
                          return;
                        }
                        activeTag = publishUrlElement.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, publishUrlElement);
                        publishUrlElement.release();
                        
                        byteWriter.write(textBlock8Bytes, textBlock8);
                        

                        Element securityUrlElement = null;
                        int securityUrlResult = 0;
                        
                        if (securityUrlElement == null) {
                          securityUrlElement = new Element();
                          
                          DependencyInjectionHelper.inject(pageContext, securityUrlElement);
                        }
                        securityUrlElement.setPageContext(pageContext);
                        securityUrlElement.setParent(frame);
                        
                        securityUrlElement.setLabel(UDDIText.SECURITY_URL);
                        securityUrlElement.setValue(regForm.getSecurityURL());
                        securityUrlElement.setLabelWidth((String)JspRuntimeUtils.convertType("15%", String.class, "labelWidth"));
                        
                        activeTag = securityUrlElement;
                        securityUrlResult = securityUrlElement.doStartTag();
                        if (securityUrlElement.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, securityUrlElement);
                          return;
                        }
                        activeTag = securityUrlElement.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, securityUrlElement);
                        securityUrlElement.release();
                        
                        byteWriter.write(textBlock8Bytes, textBlock8);
                        

                        Element subscriptionUrlElement = null;
                        int subscriptionUrlResult = 0;
                        
                        if (subscriptionUrlElement == null) {
                          subscriptionUrlElement = new Element();
                          
                          DependencyInjectionHelper.inject(pageContext, subscriptionUrlElement);
                        }
                        subscriptionUrlElement.setPageContext(pageContext);
                        subscriptionUrlElement.setParent(frame);
                        
                        subscriptionUrlElement.setLabel(UDDIText.SUBSCRIPTION_URL);
                        subscriptionUrlElement.setValue(regForm.getSubscriptionURL());
                        subscriptionUrlElement.setLabelWidth((String)JspRuntimeUtils.convertType("15%", String.class, "labelWidth"));
                        
                        activeTag = subscriptionUrlElement;
                        subscriptionUrlResult = subscriptionUrlElement.doStartTag();
                        if (subscriptionUrlElement.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, subscriptionUrlElement);
                          return;
                        }
                        activeTag = subscriptionUrlElement.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, subscriptionUrlElement);
                        subscriptionUrlElement.release();
                        
                        byteWriter.write(textBlock8Bytes, textBlock8);
                        

                        Element autoSyncElement = null;
                        int autoSyncResult = 0;
                        
                        if (autoSyncElement == null) {
                          autoSyncElement = new Element();
                          
                          DependencyInjectionHelper.inject(pageContext, autoSyncElement);
                        }
                        autoSyncElement.setPageContext(pageContext);
                        autoSyncElement.setParent(frame);
                        
                        autoSyncElement.setLabel(UDDIText.AUTO_SYNCHRONIZATION);
                        // This is the one row whose value comes from isAutoImportEnabled rather
                        // than from a name or URL getter.
                        autoSyncElement.setValue(regForm.isAutoImportEnabled());
                        autoSyncElement.setLabelWidth((String)JspRuntimeUtils.convertType("15%", String.class, "labelWidth"));
                        
                        activeTag = autoSyncElement;
                        autoSyncResult = autoSyncElement.doStartTag();
                        if (autoSyncElement.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, autoSyncElement);
                          return;
                        }
                        activeTag = autoSyncElement.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, autoSyncElement);
                        autoSyncElement.release();
                        
                        byteWriter.write(textBlock4Bytes, textBlock4);
                      } while (frame.doAfterBody() == 2);
                    } finally {
                      if (frameResult == 2) {
                        out = pageContext.popBody();byteWriter = (ByteWriter)out;
                      }
                    }
                  }
                  // The frame ends only after all six rows have been written in its body and any
                  // pushed body has been popped.
                  if (frame.doEndTag() == 5)
                  {
                    activeTag = null;
                    releaseTags(pageContext, frame);
                    return;
                  }
                  activeTag = frame.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, frame);
                  frame.release();
                  
                  byteWriter.write(textBlock9Bytes, textBlock9);
                  
                  // Adds a new row with spacing 20 inside the form, between the frame and the
                  // buttons.
                  if (renderFormRow20(request, response, pageContext, activeTag, simpleForm)) {
                    return;
                  }
                  
                  byteWriter.write(textBlock10Bytes, textBlock10);
                  


                  // Fully qualified because this form Element shares its simple name with the view
                  // Element imported above.
                  com.bea.alsb.console.common.taglibs.form.Element buttonsElement = null;
                  int buttonsElementResult = 0;
                  
                  if (buttonsElement == null) {
                    buttonsElement = new com.bea.alsb.console.common.taglibs.form.Element();
                    
                    DependencyInjectionHelper.inject(pageContext, buttonsElement);
                  }
                  buttonsElement.setPageContext(pageContext);
                  buttonsElement.setParent(simpleForm);
                  
                  // The buttons element has type "include"; its body holds the Back button, a
                  // separator element and the Edit button.
                  buttonsElement.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                  activeTag = buttonsElement;
                  buttonsElementResult = buttonsElement.doStartTag();
                  if (buttonsElementResult != 0) {
                    try {
                      if (buttonsElementResult == 2)
                      {
                        out = pageContext.pushBody();byteWriter = (ByteWriter)out;
                        buttonsElement.setBodyContent((BodyContent)out);
                        buttonsElement.doInitBody();
                      }
                      do
                      {
                        byteWriter.write(textBlock11Bytes, textBlock11);
                        


                        ActionButton backButton = null;
                        int backButtonResult = 0;
                        
                        if (backButton == null) {
                          backButton = new ActionButton();
                          
                          DependencyInjectionHelper.inject(pageContext, backButton);
                        }
                        backButton.setPageContext(pageContext);
                        backButton.setParent(buttonsElement);
                        
                        // The Back button uses the return location's URL and tooltip computed
                        // before any output.
                        backButton.setLabel(Text.BACK);
                        backButton.setTitle(backTitle);
                        backButton.setAction(backUrl);
                        activeTag = backButton;
                        backButtonResult = backButton.doStartTag();
                        if (backButton.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, backButton);
                          return;
                        }
                        activeTag = backButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, backButton);
                        backButton.release();
                        
                        byteWriter.write(textBlock11Bytes, textBlock11);
                        
                        // Adds an element whose type is the literal string "null", not a null
                        // reference, between the two buttons.
                        if (renderEmptyRow(request, response, pageContext, activeTag, buttonsElement)) {
                          return;
                        }
                        byteWriter.write(textBlock11Bytes, textBlock11);
                        


                        ActionButton editButton = null;
                        int editButtonResult = 0;
                        
                        if (editButton == null) {
                          editButton = new ActionButton();
                          
                          DependencyInjectionHelper.inject(pageContext, editButton);
                        }
                        editButton.setPageContext(pageContext);
                        editButton.setParent(buttonsElement);
                        
                        editButton.setLabel(Text.EDIT);
                        // The Edit button gets both the command, with its authorization constant,
                        // and the same editURL as its action.
                        editButton.setCommand(editCommand);
                        editButton.setAction(editURL);
                        activeTag = editButton;
                        editButtonResult = editButton.doStartTag();
                        if (editButton.doEndTag() == 5)
                        {
                          activeTag = null;
                          releaseTags(pageContext, editButton);
                          return;
                        }
                        activeTag = editButton.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, editButton);
                        editButton.release();
                        
                        byteWriter.write(textBlock4Bytes, textBlock4);
                      } while (buttonsElement.doAfterBody() == 2);
                    } finally {
                      if (buttonsElementResult == 2) {
                        out = pageContext.popBody();byteWriter = (ByteWriter)out;
                      }
                    }
                  }
                  if (buttonsElement.doEndTag() == 5)
                  {
                    activeTag = null;
                    releaseTags(pageContext, buttonsElement);
                    return;
                  }
                  activeTag = buttonsElement.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, buttonsElement);
                  buttonsElement.release();
                  
                  byteWriter.write(textBlock4Bytes, textBlock4);
                  // Adds a final plain new row inside the form, after the buttons.
                  if (renderFormRow(request, response, pageContext, activeTag, simpleForm)) {
                    return;
                  }
                  byteWriter.write(textBlock5Bytes, textBlock5);
                } while (simpleForm.doAfterBody() == 2);
              } finally {
                if (simpleFormResult == 2) {
                  out = pageContext.popBody();byteWriter = (ByteWriter)out;
                }
              }
            }
            if (simpleForm.doEndTag() == 5)
            {
              activeTag = null;
              releaseTags(pageContext, simpleForm);
              return;
            }
            activeTag = simpleForm.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, simpleForm);
            simpleForm.release();
            
            byteWriter.write(textBlock0Bytes, textBlock0);
          } while (taskLayout.doAfterBody() == 2);
        } finally {
          if (taskLayoutResult == 2) {
            out = pageContext.popBody();byteWriter = (ByteWriter)out;
          }
        }
      }
      // The layout's end tag runs after everything it holds has been released, so a SKIP_PAGE here
      // releases only the layout.
      if (taskLayout.doEndTag() == 5)
      {
        activeTag = null;
        releaseTags(pageContext, taskLayout);
        return;
      }
      activeTag = taskLayout.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
      taskLayout.release();
      
      byteWriter.write(textBlock1Bytes, textBlock1);
      
      // The page end runs last, at top level, with a null parent.
      if (renderPageEnd(request, response, pageContext, activeTag, null)) {
        return;
      }
    }
    catch (Throwable exception) {
      // SkipPageException is swallowed, so the page simply stops. Any other Throwable unwinds the
      // pushed bodies, releases the open tag chain from activeTag, and goes to
      // handlePageException, which uses the error page given to getPageContext.
      if (!(exception instanceof SkipPageException))
      {
        while ((out != null) && (out != originalOut)) out = pageContext.popBody();
        // When activeTag is null, for example after all tags have closed, releaseTags does
        // nothing.
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(exception);
      }
    }
  }
  
  /**
   * Runs one bodyless form Element of type "newrow" with spacing 10 under the task layout. It
   * returns true only when doEndTag returns SKIP_PAGE, after releasing the element and its
   * ancestors, including the still-open layout. Otherwise it returns false after a normal release.
   * Changes to its local activeTag do not reach the caller, and exceptions propagate to the
   * caller's catch block.
   */
  private boolean renderLayoutRow10(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag currentTag, TaskLayout parent)
    throws Throwable
  {
    JspTag activeTag = currentTag;
    JspWriter out = pageContext.getOut();ByteWriter byteWriter = (ByteWriter)out;
    


    com.bea.alsb.console.common.taglibs.form.Element rowElement = null;
    int rowElementResult = 0;
    
    if (rowElement == null) {
      rowElement = new com.bea.alsb.console.common.taglibs.form.Element();
      
      DependencyInjectionHelper.inject(pageContext, rowElement);
    }
    rowElement.setPageContext(pageContext);
    rowElement.setParent(parent);
    
    rowElement.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
    
    // The spacing is the Integer 10, converted from the literal string "10".
    rowElement.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
    activeTag = rowElement;
    rowElementResult = rowElement.doStartTag();
    if (rowElement.doEndTag() == 5)
    {
      activeTag = null;
      releaseTags(pageContext, rowElement);
      return true;
    }
    activeTag = rowElement.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, rowElement);
    rowElement.release();
    
    return false;
  }
  
  /**
   * Same lifecycle as renderLayoutRow10, but with no spacing value; the caller uses it between the
   * actions header and the form.
   */
  private boolean renderLayoutRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag currentTag, TaskLayout parent)
    throws Throwable
  {
    JspTag activeTag = currentTag;
    JspWriter out = pageContext.getOut();ByteWriter byteWriter = (ByteWriter)out;
    


    com.bea.alsb.console.common.taglibs.form.Element rowElement = null;
    int rowElementResult = 0;
    
    if (rowElement == null) {
      rowElement = new com.bea.alsb.console.common.taglibs.form.Element();
      
      DependencyInjectionHelper.inject(pageContext, rowElement);
    }
    rowElement.setPageContext(pageContext);
    rowElement.setParent(parent);
    
    rowElement.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
    
    activeTag = rowElement;
    rowElementResult = rowElement.doStartTag();
    if (rowElement.doEndTag() == 5)
    {
      activeTag = null;
      releaseTags(pageContext, rowElement);
      return true;
    }
    activeTag = rowElement.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, rowElement);
    rowElement.release();
    
    return false;
  }
  
  /**
   * Same lifecycle with spacing 20, but the parent is the form. A SKIP_PAGE here therefore
   * releases the row, simpleForm and taskLayout.
   */
  private boolean renderFormRow20(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag currentTag, SimpleFormTag parent)
    throws Throwable
  {
    JspTag activeTag = currentTag;
    JspWriter out = pageContext.getOut();ByteWriter byteWriter = (ByteWriter)out;
    


    com.bea.alsb.console.common.taglibs.form.Element rowElement = null;
    int rowElementResult = 0;
    
    if (rowElement == null) {
      rowElement = new com.bea.alsb.console.common.taglibs.form.Element();
      
      DependencyInjectionHelper.inject(pageContext, rowElement);
    }
    rowElement.setPageContext(pageContext);
    rowElement.setParent(parent);
    
    rowElement.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
    
    rowElement.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
    activeTag = rowElement;
    rowElementResult = rowElement.doStartTag();
    if (rowElement.doEndTag() == 5)
    {
      activeTag = null;
      releaseTags(pageContext, rowElement);
      return true;
    }
    activeTag = rowElement.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, rowElement);
    rowElement.release();
    
    return false;
  }
  
  /**
   * Runs a form Element whose type is converted from the string "null", with the buttons element
   * as parent. On SKIP_PAGE the release chain runs through the buttons element, the form and the
   * layout.
   */
  private boolean renderEmptyRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag currentTag, com.bea.alsb.console.common.taglibs.form.Element parent)
    throws Throwable
  {
    JspTag activeTag = currentTag;
    JspWriter out = pageContext.getOut();ByteWriter byteWriter = (ByteWriter)out;
    


    com.bea.alsb.console.common.taglibs.form.Element rowElement = null;
    int rowElementResult = 0;
    
    if (rowElement == null) {
      rowElement = new com.bea.alsb.console.common.taglibs.form.Element();
      
      DependencyInjectionHelper.inject(pageContext, rowElement);
    }
    rowElement.setPageContext(pageContext);
    rowElement.setParent(parent);
    
    rowElement.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
    
    activeTag = rowElement;
    rowElementResult = rowElement.doStartTag();
    if (rowElement.doEndTag() == 5)
    {
      activeTag = null;
      releaseTags(pageContext, rowElement);
      return true;
    }
    activeTag = rowElement.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, rowElement);
    rowElement.release();
    
    return false;
  }
  
  /**
   * A new row under the form with no spacing value, written after the buttons element has closed.
   */
  private boolean renderFormRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag currentTag, SimpleFormTag parent)
    throws Throwable
  {
    JspTag activeTag = currentTag;
    JspWriter out = pageContext.getOut();ByteWriter byteWriter = (ByteWriter)out;
    


    com.bea.alsb.console.common.taglibs.form.Element rowElement = null;
    int rowElementResult = 0;
    
    if (rowElement == null) {
      rowElement = new com.bea.alsb.console.common.taglibs.form.Element();
      
      DependencyInjectionHelper.inject(pageContext, rowElement);
    }
    rowElement.setPageContext(pageContext);
    rowElement.setParent(parent);
    
    rowElement.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
    
    activeTag = rowElement;
    rowElementResult = rowElement.doStartTag();
    if (rowElement.doEndTag() == 5)
    {
      activeTag = null;
      releaseTags(pageContext, rowElement);
      return true;
    }
    activeTag = rowElement.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, rowElement);
    rowElement.release();
    
    return false;
  }
  
  /**
   * Runs the PageEnd tag at top level. It returns true only if its doEndTag asks to skip the page;
   * either way it is the last output the request produces.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag currentTag, JspTag parent)
    throws Throwable
  {
    JspTag activeTag = currentTag;
    JspWriter out = pageContext.getOut();ByteWriter byteWriter = (ByteWriter)out;
    

    PageEnd pageEnd = null;
    int pageEndResult = 0;
    
    if (pageEnd == null) {
      pageEnd = new PageEnd();
      
      DependencyInjectionHelper.inject(pageContext, pageEnd);
    }
    pageEnd.setPageContext(pageContext);
    // The parent is set to null directly instead of using the parent argument; the caller passes
    // null as well.
    pageEnd.setParent(null);
    activeTag = pageEnd;
    pageEndResult = pageEnd.doStartTag();
    if (pageEnd.doEndTag() == 5)
    {
      activeTag = null;
      releaseTags(pageContext, pageEnd);
      return true;
    }
    activeTag = pageEnd.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
    pageEnd.release();
    
    return false;
  }
}
