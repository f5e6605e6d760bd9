/*
 * Renders the console page for choosing the default UDDI registry and its business entity. The
 * registry and entity lists come from request attributes, and UDDIHelper supplies the current
 * default. Two menus are preselected from the submitted parameters, or from that default when no
 * parameters arrive. The HTML is then written as fixed text blocks interleaved with console tags:
 * page start, task header, a form holding the two menus and two buttons, a status-message script,
 * and finally page end. Any error raised while rendering is passed to the page context, which uses
 * the configured error page.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.uddi.UDDIHelper;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.forms.UDDIImportForm;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.wli.sb.uddi.UDDIConfigurationException;
import com.bea.wli.sb.uddi.registry.exceptions.MultipleDefaultRegistriesException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
 * <p>Title: UDDIDefaultConfiguration.jsp</p>
 * <p>Description: Allows the user to select the default UDDI registry and business entity</p>
 *
 */


public final class __uddidefaultconfiguration extends JspBase implements StaleIndicator
{
   /**
    * Walks from the given tag up through its parents, calling preDestroy on each. Classic Tag
    * instances are also released, and any exception from release is ignored so the walk can reach
    * the root. SimpleTag instances are only used to step to their parent. Passing null does
    * nothing.
    */
   private static void releaseTags(PageContext pageContext, JspTag currentTag) {
     while(currentTag != null) {
       DependencyInjectionHelper.preDestroy(pageContext, currentTag);

       if (currentTag instanceof Tag) {
	 Tag tmpTag = (Tag)currentTag;
	 // The parent is read before release is called, because release may clear the tag's state,
	 // including its parent link.
	 currentTag=((Tag)currentTag).getParent();
	 try {
	   tmpTag.release();
	 } catch (Exception ex) {
	     	     // Do nothing
	 }
       } else {
	 currentTag=((SimpleTag)currentTag).getParent();
       }
     }
   }



    /**
     * Reports whether this page needs reloading by passing the servlet context to the static
     * check. The cast assumes the context also implements StaleChecker.
     */
    public boolean _isStale() {
	boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
	return stale;
    }

    /**
     * Returns true as soon as either the page source or its included message fragment is reported
     * stale; false only when both checks pass.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
      if (checker.isResourceStale("/jsp/uddi/UDDIDefaultConfiguration.jsp", 1354205244000l,
	       "10.3.6.0", "PST8PDT")) { return true; }
      if (checker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000l,
	       "10.3.6.0", "PST8PDT")) { return true; }
	return false;
    }

    /**
     * Cleared by getBytes if UTF-8 encoding fails, and handed to the writer so it knows whether
     * the byte forms of the text blocks can be used.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n\n";
    /**
     * Encodes a template block as UTF-8. On UnsupportedEncodingException it records the failure
     * and returns null, so the matching block bytes are null.
     */
    private static byte[] getBytes(String str) {
	try {
	    return str.getBytes(originalEncoding);
	} catch (java.io.UnsupportedEncodingException ex) {
	    encodedBytesOk = false;
	    return null;
	}
    }
    /**
     * Each text block is kept as a String and as pre-encoded bytes, and both forms are passed
     * together to ByteWriter.write.
     */
    private static final byte[] block0Bytes =
	    getBytes("\n\n");
    private static final String block1 = "\n";
    private static final byte[] block1Bytes =
	    getBytes("\n");
    /**
     * Opens a script that stores the entity-loading URL, which is printed between this block and
     * the next one.
     */
    private static final String block2 = "\n<script language=\"javascript\">\n    var selectIndividualServicesURL = '";
    private static final byte[] block2Bytes =
	    getBytes("\n<script language=\"javascript\">\n    var selectIndividualServicesURL = '");
    /**
     * Defines loadEntitiesPage, which submits saveDefaultForm to the stored URL. The registry menu
     * calls it from its onchange handler.
     */
    private static final String block3 = "';\n    function loadEntitiesPage(){\n        setActionAndSubmitForm('saveDefaultForm',selectIndividualServicesURL);\n    }\n</script>\n\n";
    private static final byte[] block3Bytes =
	    getBytes("';\n    function loadEntitiesPage(){\n        setActionAndSubmitForm('saveDefaultForm',selectIndividualServicesURL);\n    }\n</script>\n\n");
    private static final String block4 = "\n      ";
    private static final byte[] block4Bytes =
	    getBytes("\n      ");
    private static final String block5 = "\n          ";
    private static final byte[] block5Bytes =
	    getBytes("\n          ");
    private static final String block6 = "\n              ";
    private static final byte[] block6Bytes =
	    getBytes("\n              ");
    private static final String block7 = "\n    ";
    private static final byte[] block7Bytes =
	    getBytes("\n    ");
    private static final String block8 = "\n                ";
    private static final byte[] block8Bytes =
	    getBytes("\n                ");
    private static final String block9 = "\n\n    ";
    private static final byte[] block9Bytes =
	    getBytes("\n\n    ");
    /**
     * Starts the status-message script; the div id and table id are printed between this block and
     * the next ones.
     */
    private static final String block10 = "<script type=\"text/javascript\">\n    var divId = '";
    private static final byte[] block10Bytes =
	    getBytes("<script type=\"text/javascript\">\n    var divId = '");
    private static final String block11 = "';\n    var tableId = '";
    private static final byte[] block11Bytes =
	    getBytes("';\n    var tableId = '");
    private static final String block12 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
    private static final byte[] block12Bytes =
	    getBytes("';\n    var additionalMessages = new Array();\n    var index = 0;\n    ");
    /**
     * Opens one quoted entry of additionalMessages. One copy is written for each status message.
     */
    private static final String block13 = "\n                additionalMessages[index++] = '";
    private static final byte[] block13Bytes =
	    getBytes("\n                additionalMessages[index++] = '");
    private static final String block14 = "';\n    ";
    private static final byte[] block14Bytes =
	    getBytes("';\n    ");
    /**
     * Calls appendStatusMessage only when at least one message was added, so the script does
     * nothing on a normal load.
     */
    private static final String block15 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
    private static final byte[] block15Bytes =
	    getBytes("\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n");
    private static final String block16 = "\n    \n";
    private static final byte[] block16Bytes =
	    getBytes("\n    \n");

    /**
     * Shared mapper instance held for expression-language function calls on this page.
     */
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Sets up the page context, then runs the page body inside a try block so that any failure is
     * routed to the error handling at the end. The body computes the menu data first, then drives
     * each tag through its lifecycle in document order. Nested tags record their enclosing tag as
     * parent, and _activeTag tracks the innermost open tag for cleanup.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	    throws ServletException, IOException
    {
	JspFactory factory = null;
	PageContext pageContext = null;
	ServletConfig config = null;
	JspWriter _originalOut = null;
	JspWriter out = null;
	ByteWriter bw = null;
	Object page = this;
	String exceptionPage = null;
	// When handlePageException runs in the catch block, the page context uses this path as the
	// error page.
	exceptionPage = "/jsp/main/ErrorPage.jsp";
	JspTag _activeTag = null;
	    config = getServletConfig();
	    config.getServletContext();
	    factory = JspFactory.getDefaultFactory();
	    // The arguments request a session, an 8192-byte buffer and auto-flush.
	    pageContext = factory.getPageContext(this, request, response,
		    exceptionPage, true, 8192, true);
	    response.setHeader("Content-Type", "text/html; charset=UTF-8");
	    out = pageContext.getOut();
             // The writer is used as a ByteWriter so the pre-encoded blocks can be written
             // directly; bw must be reassigned whenever out changes.
             bw = (ByteWriter) out;
	    bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
	    _originalOut = out;
	    // Ensures a session exists before any output is written.
	    request.getSession(true);
	try {
	    bw.write(block0Bytes, block0);
	    bw.write(block0Bytes, block0);
	    bw.write(block1Bytes, block1);
	    bw.write(block1Bytes, block1);
	    bw.write(block1Bytes, block1);
	    bw.write(block0Bytes, block0);
// Both collections are placed in request attributes under these keys before this page runs.
Collection<UDDIRegistryForm> uddiRegistries = (Collection) request.getAttribute( "registries" );

Collection<UDDIImportForm> entitiesImpForm = (Collection) request.getAttribute( "busEntities" );

// The two parameters are present when the form posts back, for example after the registry menu
// changes, and they override the stored defaults.
String selectedReg = request.getParameter("refGlobalName");
String selectedBusEntity = request.getParameter("entityKey");

// The registries attribute is dereferenced here, so it has to be set for this page.
UDDIRegistryForm[] regArray= new UDDIRegistryForm[uddiRegistries.size()];

regArray= uddiRegistries.toArray( regArray );
ArrayList<String> statusList = new ArrayList<String>();
String statusMessageHtml = null;
UDDIRegistryForm uddiRegistryForm = new UDDIRegistryForm();

	// The default registry is looked up through UDDIHelper. Either configuration exception is
	// turned into an error status message and collected in statusList rather than stopping the
	// page.
	try {
    	UDDIHelper uddiHelper = new UDDIHelper(request);
        uddiRegistryForm =  uddiHelper.getDefaultRegistry();
	} catch (MultipleDefaultRegistriesException me) {
      StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, (me.getMessage()));
      statusMessageHtml =  Utils.makeStatusMessageHtml(request, status);
  	  statusList.add(statusMessageHtml);
	} catch (UDDIConfigurationException ue) {
      StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, (ue.getMessage()));
      statusMessageHtml =  Utils.makeStatusMessageHtml(request, status);
  	  statusList.add(statusMessageHtml);
    }

  // Both defaults start as the localized "none selected" text. That text is kept only when
  // getDefaultRegistry returns null. If an exception was caught, the empty form created above is
  // still in place, so the values come from that form instead.
  String defaultRegName = UDDIText.NONE_SELECTED.get(request);
  String defaultBusinessEntity = UDDIText.NONE_SELECTED.get(request);
  if (uddiRegistryForm != null) {
	defaultRegName = uddiRegistryForm.getRefGlobalName();
	defaultBusinessEntity = uddiRegistryForm.getDefaultBusinessEntityKey();
  }
PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(request);
// The portlet instance label is appended right after "&", so each "_actionOverride=..." suffix
// below joins it as one parameter name. For example, a label of p1 yields
// "&p1_actionOverride=/...".
String urlPrefix = ActionUrl.createPageURL(request, response) + "&" + ppc.getInstanceLabel();
String viewRegistriesURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/getRegistries_config";
CommandId viewRegistriesCommand = new CommandId(viewRegistriesURL,null, AuthorizationConstants.UDDI_CONFIG);
// The Back button navigates to the registry list with setLocation and does not submit the form.
String viewAllClick = "JavaScript:setLocation('"+viewRegistriesURL+"')";

String saveAsDefaultURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/setDefaultRegistry";
// Make Default submits saveDefaultForm to the setDefaultRegistry action, so the chosen menu values
// are posted with it.
String saveAsDefaultClick = "JavaScript:setActionAndSubmitForm('saveDefaultForm','"+saveAsDefaultURL+"')";
CommandId saveAsDefaultCommand = new CommandId(saveAsDefaultURL,null,true, AuthorizationConstants.UDDI_CONFIG);

String loadEntitiesURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/selectDefaultRegistryEntity";
// URL for reloading the page with the business entities of the newly chosen registry; it is
// written into the script as selectIndividualServicesURL.
String selectIndividualServicesUrl = "JavaScript:setActionAndSubmitForm('saveDefaultForm','"+loadEntitiesURL+"')";
CommandId selectIndividualServicesCommand = new CommandId(loadEntitiesURL,null,true, AuthorizationConstants.UDDI_CONFIG);

// The "None" pair is added first to both option lists, so each menu always offers it, even when no
// registries or entities were supplied.
ObjectPair none = new ObjectPair(UDDIText.NONE.get(request),"None");
Collection registriesList = new ArrayList();
registriesList.add(none);
	 if (uddiRegistries != null && uddiRegistries.size() != 0) {
      Iterator<UDDIRegistryForm> iterator = uddiRegistries.iterator();
      while( iterator.hasNext() ) {
        UDDIRegistryForm uddiRegistryForm1 = iterator.next();
        // Each option shows the registry name and carries the global reference name as its value,
        // which matches the refGlobalName parameter and the default.
        ObjectPair obj = new ObjectPair( uddiRegistryForm1.getRegistryName(), uddiRegistryForm1.getRefGlobalName() );
        registriesList.add(obj);
      }
    }
    List selectedRegValue = new ArrayList( 1 );
    List selectedBusEntityValue = new ArrayList( 1 );

    // Exactly one checked value is chosen for each menu. For example, posting refGlobalName=regA
    // selects regA whatever the stored default is.
    if (selectedReg != null) {
    	selectedRegValue.add(selectedReg);
    } else {
     selectedRegValue.add(defaultRegName);
    }

    if (selectedBusEntity != null) {
    	selectedBusEntityValue.add(selectedBusEntity);
    } else {
        selectedBusEntityValue.add(defaultBusinessEntity);
    }

    Collection entityNames = new ArrayList();
    entityNames.add(none);
    // A null or empty entity collection leaves only the None option.
    if (entitiesImpForm != null && entitiesImpForm.size() != 0) {
      Iterator<UDDIImportForm> iterator = entitiesImpForm.iterator();
      while( iterator.hasNext() ) {
        UDDIImportForm uddiImportForm = iterator.next();
        ObjectPair obj = new ObjectPair(uddiImportForm.getName(), uddiImportForm.getKey());
        entityNames.add(obj);
      }
    }
	// The validation result from a previous submit, if any, is given to the form table.
	ValidationResult vr=(ValidationResult)request.getAttribute("vrslt");
	bw.write(block0Bytes, block0);
// Every tag below follows the same lifecycle: set the page context, parent and attributes, then
// call doStartTag and doEndTag. If doEndTag returns SKIP_PAGE, the tag and its ancestors are
// released and the method returns. Otherwise _activeTag moves back to the parent, and preDestroy
// and release run on the finished tag.
com.bea.alsb.console.common.taglibs.core.PageStart __pagestart8 = null;
int ___tagResult9 = 0;
if (__pagestart8 == null) {
    __pagestart8 = new com.bea.alsb.console.common.taglibs.core.PageStart();
  DependencyInjectionHelper.inject(pageContext, __pagestart8);
}
__pagestart8.setPageContext(pageContext);
__pagestart8.setParent(null);
__pagestart8.setBrowserTitle(UDDIText.UDDI_SELECT_DEFAULT_REGISTRY_TITLE);
__pagestart8.setJspId("UDDIConfiguration_ConfigurationsListing");
_activeTag = __pagestart8;
___tagResult9 = __pagestart8.doStartTag();
if (__pagestart8.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
releaseTags(pageContext,__pagestart8);
    return;
}
// Pointing _activeTag at the parent before releasing this tag keeps the catch-block cleanup from
// visiting a tag that is already released.
_activeTag = __pagestart8.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __pagestart8);
__pagestart8.release();
	bw.write(block2Bytes, block2);
// Supplies the value assigned to selectIndividualServicesURL in the script block.
out.print( String.valueOf(loadEntitiesURL) );
	bw.write(block3Bytes, block3);
com.bea.alsb.console.common.taglibs.core.TaskPageHeader __taskpageheader10 = null;
int ___tagResult11 = 0;
if (__taskpageheader10 == null) {
    __taskpageheader10 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
  DependencyInjectionHelper.inject(pageContext, __taskpageheader10);
}
__taskpageheader10.setPageContext(pageContext);
__taskpageheader10.setParent(null);
__taskpageheader10.setIcon(Icon.ICON_UDDI_16);
__taskpageheader10.setTitle(UDDIText.UDDI_SELECT_DEFAULT_REGISTRY_TITLE);
__taskpageheader10.setIconTitle(UDDIText.UDDI_SELECT_DEFAULT_REGISTRY_TITLE_HELP);
__taskpageheader10.setDescription(UDDIText.UDDI_SELECT_DEFAULT_REGISTRY_TITLE_HELP);
__taskpageheader10.setClass((String ) JspRuntimeUtils.convertType( "taskPageHeader_no_bottom_border", String.class, "class"));
_activeTag = __taskpageheader10;
___tagResult11 = __taskpageheader10.doStartTag();
if (__taskpageheader10.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
releaseTags(pageContext,__taskpageheader10);
    return;
}
_activeTag = __taskpageheader10.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __taskpageheader10);
__taskpageheader10.release();
	bw.write(block0Bytes, block0);
// The form tag named saveDefaultForm is the target of both script submissions. Its body holds the
// table, the button row and the status script.
com.bea.alsb.console.common.taglibs.form.SimpleFormTag __simpleformtag16 = null;
int ___tagResult17 = 0;
if (__simpleformtag16 == null) {
    __simpleformtag16 = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
  DependencyInjectionHelper.inject(pageContext, __simpleformtag16);
}
__simpleformtag16.setPageContext(pageContext);
__simpleformtag16.setParent(null);
__simpleformtag16.setAction(saveAsDefaultCommand);
__simpleformtag16.setName((String ) JspRuntimeUtils.convertType( "saveDefaultForm", String.class, "name"));
__simpleformtag16.setWidth((String ) JspRuntimeUtils.convertType( "100%", String.class, "width"));
_activeTag = __simpleformtag16;
___tagResult17 = __simpleformtag16.doStartTag();
// Body handling shared by the container tags: the body is skipped on SKIP_BODY. On
// EVAL_BODY_BUFFERED the output is redirected into a pushed BodyContent, which the finally block
// pops. The body repeats while doAfterBody returns 2, the EVAL_BODY_AGAIN value.
if (___tagResult17 != Tag.SKIP_BODY) {
    try {
	if (___tagResult17 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	    // out and bw must switch together, or later blocks would be written to the outer writer
	    // instead of the tag's buffered body.
	    out = pageContext.pushBody();
             bw = (ByteWriter)out;
	    __simpleformtag16.setBodyContent((BodyContent) out);
	    __simpleformtag16.doInitBody();
	}
	do {
	    bw.write(block4Bytes, block4);
com.bea.alsb.console.common.taglibs.form.FormTable __formtable18 = null;
int ___tagResult19 = 0;
if (__formtable18 == null) {
    __formtable18 = new com.bea.alsb.console.common.taglibs.form.FormTable();
  DependencyInjectionHelper.inject(pageContext, __formtable18);
}
__formtable18.setPageContext(pageContext);
__formtable18.setParent(__simpleformtag16);
// Nested tags name the enclosing tag as parent so they can find it, and so releaseTags can climb
// from them.
__formtable18.setValidator(vr);
_activeTag = __formtable18;
___tagResult19 = __formtable18.doStartTag();
if (___tagResult19 != Tag.SKIP_BODY) {
    try {
	if (___tagResult19 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	    out = pageContext.pushBody();
             bw = (ByteWriter)out;
	    __formtable18.setBodyContent((BodyContent) out);
	    __formtable18.doInitBody();
	}
	do {
	    bw.write(block5Bytes, block5);
com.bea.alsb.console.common.taglibs.form.SimpleFormRow __simpleformrow20 = null;
int ___tagResult21 = 0;
if (__simpleformrow20 == null) {
    __simpleformrow20 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
  DependencyInjectionHelper.inject(pageContext, __simpleformrow20);
}
__simpleformrow20.setPageContext(pageContext);
__simpleformrow20.setParent(__formtable18);
__simpleformrow20.setLabel(UDDIText.DEFAULT_REGISTRY_NAME);
__simpleformrow20.setDescription(UDDIText.DEFAULT_REGISTRY_NAME);
_activeTag = __simpleformrow20;
___tagResult21 = __simpleformrow20.doStartTag();
if (___tagResult21 != Tag.SKIP_BODY) {
    try {
	if (___tagResult21 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	    out = pageContext.pushBody();
             bw = (ByteWriter)out;
	    __simpleformrow20.setBodyContent((BodyContent) out);
	    __simpleformrow20.doInitBody();
	}
	do {
	    bw.write(block6Bytes, block6);
com.bea.alsb.console.common.taglibs.form.Element __element22 = null;
int ___tagResult23 = 0;
if (__element22 == null) {
    __element22 = new com.bea.alsb.console.common.taglibs.form.Element();
  DependencyInjectionHelper.inject(pageContext, __element22);
}
__element22.setPageContext(pageContext);
__element22.setParent(__simpleformrow20);
// The menu name matches the request parameter read earlier, which is why a posted choice is shown
// again as selected.
__element22.setName("refGlobalName");
__element22.setType((String ) JspRuntimeUtils.convertType( "menu", String.class, "type"));
__element22.setSize( Integer.valueOf(StringUtils.valueOf( "1")));
__element22.setList(registriesList);
__element22.setCheckedValues(selectedRegValue);
// Changing the registry runs loadEntitiesPage, which posts the form to the entity-loading action.
__element22.setEvent((String ) JspRuntimeUtils.convertType( "onchange='loadEntitiesPage()'", String.class, "event"));
_activeTag = __element22;
___tagResult23 = __element22.doStartTag();
if (__element22.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
releaseTags(pageContext,__element22);
    return;
}
_activeTag = __element22.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __element22);
__element22.release();
	    bw.write(block5Bytes, block5);
	} while (__simpleformrow20.doAfterBody() == 2);
    } finally {
	if (___tagResult21 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	    out = pageContext.popBody();
             bw = (ByteWriter)out;
	}
    }
}
if (__simpleformrow20.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
releaseTags(pageContext,__simpleformrow20);
    return;
}
_activeTag = __simpleformrow20.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __simpleformrow20);
__simpleformrow20.release();
	    bw.write(block5Bytes, block5);
com.bea.alsb.console.common.taglibs.form.SimpleFormRow __simpleformrow24 = null;
int ___tagResult25 = 0;
if (__simpleformrow24 == null) {
    __simpleformrow24 = new com.bea.alsb.console.common.taglibs.form.SimpleFormRow();
  DependencyInjectionHelper.inject(pageContext, __simpleformrow24);
}
__simpleformrow24.setPageContext(pageContext);
__simpleformrow24.setParent(__formtable18);
__simpleformrow24.setLabel(UDDIText.BUSINESS_ENTITY);
__simpleformrow24.setDescription(UDDIText.BUSINESS_ENTITY);
_activeTag = __simpleformrow24;
___tagResult25 = __simpleformrow24.doStartTag();
if (___tagResult25 != Tag.SKIP_BODY) {
    try {
	if (___tagResult25 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	    out = pageContext.pushBody();
             bw = (ByteWriter)out;
	    __simpleformrow24.setBodyContent((BodyContent) out);
	    __simpleformrow24.doInitBody();
	}
	do {
	    bw.write(block6Bytes, block6);
com.bea.alsb.console.common.taglibs.form.Element __element26 = null;
int ___tagResult27 = 0;
if (__element26 == null) {
    __element26 = new com.bea.alsb.console.common.taglibs.form.Element();
  DependencyInjectionHelper.inject(pageContext, __element26);
}
__element26.setPageContext(pageContext);
__element26.setParent(__simpleformrow24);
// The entity menu posts as entityKey, which the page reads back on the next load.
__element26.setName("entityKey");
__element26.setType((String ) JspRuntimeUtils.convertType( "menu", String.class, "type"));
__element26.setSize( Integer.valueOf(StringUtils.valueOf( "1")));
__element26.setList(entityNames);
__element26.setCheckedValues(selectedBusEntityValue);
_activeTag = __element26;
___tagResult27 = __element26.doStartTag();
if (__element26.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
releaseTags(pageContext,__element26);
    return;
}
_activeTag = __element26.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __element26);
__element26.release();
	    bw.write(block5Bytes, block5);
	} while (__simpleformrow24.doAfterBody() == 2);
    } finally {
	if (___tagResult25 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	    out = pageContext.popBody();
             bw = (ByteWriter)out;
	}
    }
}
if (__simpleformrow24.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
releaseTags(pageContext,__simpleformrow24);
    return;
}
_activeTag = __simpleformrow24.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __simpleformrow24);
__simpleformrow24.release();
	    bw.write(block4Bytes, block4);
	} while (__formtable18.doAfterBody() == 2);
    } finally {
	if (___tagResult19 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	    out = pageContext.popBody();
             bw = (ByteWriter)out;
	}
    }
}
if (__formtable18.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
releaseTags(pageContext,__formtable18);
    return;
}
_activeTag = __formtable18.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __formtable18);
__formtable18.release();
	    bw.write(block7Bytes, block7);
// A separate cell after the form table holds the two buttons side by side.
com.bea.alsb.console.common.taglibs.form.Element __element28 = null;
int ___tagResult29 = 0;
if (__element28 == null) {
    __element28 = new com.bea.alsb.console.common.taglibs.form.Element();
  DependencyInjectionHelper.inject(pageContext, __element28);
}
__element28.setPageContext(pageContext);
__element28.setParent(__simpleformtag16);
__element28.setType((String ) JspRuntimeUtils.convertType( "newrowcell", String.class, "type"));
__element28.setHeight((String ) JspRuntimeUtils.convertType( "29", String.class, "height"));
__element28.setClass((String ) JspRuntimeUtils.convertType( "buttons_no_top_border", String.class, "class"));
_activeTag = __element28;
___tagResult29 = __element28.doStartTag();
if (___tagResult29 != Tag.SKIP_BODY) {
    try {
	if (___tagResult29 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	    out = pageContext.pushBody();
             bw = (ByteWriter)out;
	    __element28.setBodyContent((BodyContent) out);
	    __element28.doInitBody();
	}
	do {
	    bw.write(block8Bytes, block8);
com.bea.alsb.console.common.taglibs.form.Element __element30 = null;
int ___tagResult31 = 0;
if (__element30 == null) {
    __element30 = new com.bea.alsb.console.common.taglibs.form.Element();
  DependencyInjectionHelper.inject(pageContext, __element30);
}
__element30.setPageContext(pageContext);
__element30.setParent(__element28);
__element30.setType((String ) JspRuntimeUtils.convertType( "buttonControlOnly", String.class, "type"));
__element30.setName((String ) JspRuntimeUtils.convertType( "MakeDefault", String.class, "name"));
__element30.setValue(UDDIText.MAKE_DEFAULT);
__element30.setOnClick(saveAsDefaultClick);
__element30.setAlign((String ) JspRuntimeUtils.convertType( "left", String.class, "align"));
// Both buttons carry a CommandId built with the UDDI configuration authorization constant,
// alongside their click handlers.
__element30.setCommandId(saveAsDefaultCommand);
_activeTag = __element30;
___tagResult31 = __element30.doStartTag();
if (__element30.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
releaseTags(pageContext,__element30);
    return;
}
_activeTag = __element30.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __element30);
__element30.release();
	    bw.write(block8Bytes, block8);
com.bea.alsb.console.common.taglibs.form.Element __element32 = null;
int ___tagResult33 = 0;
if (__element32 == null) {
    __element32 = new com.bea.alsb.console.common.taglibs.form.Element();
  DependencyInjectionHelper.inject(pageContext, __element32);
}
__element32.setPageContext(pageContext);
__element32.setParent(__element28);
__element32.setType((String ) JspRuntimeUtils.convertType( "buttonControlOnly", String.class, "type"));
__element32.setName((String ) JspRuntimeUtils.convertType( "ClearSelection", String.class, "name"));
__element32.setValue(UDDIText.BACK);
__element32.setOnClick(viewAllClick);
__element32.setAlign((String ) JspRuntimeUtils.convertType( "left", String.class, "align"));
__element32.setCommandId(viewRegistriesCommand);
_activeTag = __element32;
___tagResult33 = __element32.doStartTag();
if (__element32.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
releaseTags(pageContext,__element32);
    return;
}
_activeTag = __element32.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __element32);
__element32.release();
	    bw.write(block7Bytes, block7);
	} while (__element28.doAfterBody() == 2);
    } finally {
	if (___tagResult29 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	    out = pageContext.popBody();
             bw = (ByteWriter)out;
	}
    }
}
if (__element28.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
releaseTags(pageContext,__element28);
    return;
}
_activeTag = __element28.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __element28);
__element28.release();
	    bw.write(block9Bytes, block9);
	    bw.write(block10Bytes, block10);
// The two literal ids are what the status script passes to appendStatusMessage as divId and
// tableId.
out.print( String.valueOf("status_message_div") );
	    bw.write(block11Bytes, block11);
out.print( String.valueOf("status_messages_table") );
	    bw.write(block12Bytes, block12);
// Writes each collected status HTML string as one quoted entry of the additionalMessages array;
// when the list is empty, no entries are written.
if (statusList.size() > 0) {
							String statusMessageText;
							for (Iterator iter = statusList.iterator(); iter.hasNext(); ) {
								statusMessageText = (String) iter.next();
	    bw.write(block13Bytes, block13);
out.print( String.valueOf(statusMessageText) );
	    bw.write(block14Bytes, block14);
}
}
	    bw.write(block15Bytes, block15);
	    bw.write(block16Bytes, block16);
	} while (__simpleformtag16.doAfterBody() == 2);
    } finally {
	if (___tagResult17 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
	    out = pageContext.popBody();
             bw = (ByteWriter)out;
	}
    }
}
if (__simpleformtag16.doEndTag() == Tag.SKIP_PAGE) {
    _activeTag = null;
releaseTags(pageContext,__simpleformtag16);
    return;
}
_activeTag = __simpleformtag16.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __simpleformtag16);
__simpleformtag16.release();
    	    bw.write(block0Bytes, block0);
// writePageEnd returns true only when the page-end tag asks to skip the page. Nothing follows this
// call, so the method ends on either result.
if (writePageEnd (request, response, pageContext, _activeTag, null) == false) {
    return;
}
	} catch (Throwable _ex) {
	    // A SkipPageException ends the page silently. Any other throwable first pops buffered
	    // bodies back to the original writer and releases the open tag chain, then goes to
	    // handlePageException.
	    if (!(_ex instanceof SkipPageException)){
		//--------------------
		// clean up AFTER ourselves
		//--------------------
		while (out != null && out != _originalOut)
		    out = pageContext.popBody();
		releaseTags(pageContext, _activeTag);
		//----------------------
		// do the error handling
		//----------------------
		pageContext.handlePageException(_ex);
	    }
	}
    }

    /**
     * Writes the closing page-end tag with no parent tag, using whichever writer the page context
     * currently holds.
     */
    private boolean writePageEnd (ServletRequest request, ServletResponse response,PageContext pageContext, JspTag _activeTag, JspTag jspParent)
	throws Throwable
    {
	JspTag currentTag = _activeTag;
	JspWriter out = pageContext.getOut();
	ByteWriter bw = (ByteWriter) out;
com.bea.alsb.console.common.taglibs.core.PageEnd __pageend34 = null;
int ___tagResult35 = 0;
if (__pageend34 == null) {
    __pageend34 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
  DependencyInjectionHelper.inject(pageContext, __pageend34);
}
__pageend34.setPageContext(pageContext);
__pageend34.setParent(null);
currentTag = __pageend34;
___tagResult35 = __pageend34.doStartTag();
// A SKIP_PAGE result releases the tag and reports true; a normal end releases it and reports
// false.
if (__pageend34.doEndTag() == Tag.SKIP_PAGE) {
    currentTag = null;
releaseTags(pageContext,__pageend34);
    return true;
}
currentTag = __pageend34.getParent();
DependencyInjectionHelper.preDestroy(pageContext, __pageend34);
__pageend34.release();
	return false;
    }
}
