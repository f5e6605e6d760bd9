/*
 * Renders the read-only view page for a custom resource kept in the HTTP session. It reads the
 * ResourceObject under "customResourceObject", builds a Ref for it and stores that under
 * "resourceref", then writes fixed text blocks, printed values and a nested run of console tag
 * handlers: page start, a task layout holding a metadata table and a form, and page end. The form
 * holds a frame of field rows and back and edit buttons. Every handler goes through
 * setPageContext, setParent, attributes, doStartTag, an optional body loop, doEndTag, preDestroy
 * and release. A SKIP_PAGE from any doEndTag releases that handler and its ancestors and ends the
 * request.
 */
package jsp_servlet._jsp._resources._custom;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.custom.CustomResourceActions;
import com.bea.alsb.console.resources.custom.CustomResourceConstants;
import com.bea.alsb.console.resources.custom.CustomResourceRepositoryHelper;
import com.bea.alsb.console.resources.custom.CustomResourceUIHelper;
import com.bea.alsb.console.resources.custom.forms.EditCustomResourcesForm;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.presentation.ViewField;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.custom.ResourceDataObject;
import com.bea.wli.sb.util.Refs;

import java.io.IOException;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.utils.StringUtils;

/**
 * Implements the stale-indicator contract so the servlet container can ask, through _isStale,
 * whether this page class must be rebuilt from its source resource.
 */
public final class __viewcustomresource extends JspBase implements weblogic.servlet.jsp.StaleIndicator {

  /**
   * Walks from the given handler up its parent chain, calling preDestroy on each one and release
   * on each classic Tag. For example, starting at a view Banner it visits Banner, Frame,
   * SimpleFormTag and TaskLayout, and stops when getParent returns null. A null start does
   * nothing.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag)t;
        t = tmp.getParent();
        // A failing release is ignored so the walk still reaches and cleans up every ancestor
        // above it.
        try {
          tmp.release();
        }
        catch (Exception e) {
        }
      } else {
        // A SimpleTag has no release method, so it only gets preDestroy before the walk moves to
        // its parent.
        t = ((SimpleTag)t).getParent();
      }
    }
  }

  public boolean _isStale() {
    // The servlet context is cast to StaleChecker, so this works only in a container whose context
    // implements that interface; otherwise the cast throws ClassCastException.
    boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    return _stale;
  }

  /**
   * Passes the page resource path and the recorded long, version string and time zone to the
   * checker and returns its answer unchanged.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    if (sci.isResourceStale("/jsp/resources/custom/ViewCustomResource.jsp", 1354205244000l, "10.3.6.0", "PST8PDT"))
      return true;
    return false;
  }

  /**
   * Starts true and is cleared by _getBytes if the encoding is rejected. It is handed to the
   * writer with the encoding name on every request. It must stay declared before the block fields,
   * or its initializer would run after them and reset a cleared flag back to true.
   */
  private static boolean ENCODED_BYTES_OK = true;
  /**
   * Used both to pre-encode the text blocks and as the writer's initial encoding. The Content-Type
   * header in _jspService spells out "UTF-8" separately, so a change here must be matched there.
   * Declared before the blocks so it is non-null when their initializers call _getBytes.
   */
  private static final String ORIGINAL_ENCODING =
      "UTF-8".intern();

  /**
   * Runs from static initializers in textual order. Returns the block encoded with
   * ORIGINAL_ENCODING, or null after clearing ENCODED_BYTES_OK when the JVM does not support that
   * encoding.
   */
  private static byte[] _getBytes(String block) {
    try {
      return block.getBytes(ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException ex) {
      ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   * Each static text block is kept both as a String and as its pre-encoded bytes, and every write
   * call passes both forms of the same block.
   */
  private static final String block0 = "\n\n";
  private static final byte[] block0Bytes = _getBytes(block0);

  private static final String block1 = "\n";
  private static final byte[] block1Bytes = _getBytes(block1);

  private static final String block2 = "                               \n";
  private static final byte[] block2Bytes = _getBytes(block2);

  /**
   * Blocks 3 to 5 wrap two printed values into a script. The boolean printed after block 3 becomes
   * the if condition, and the URL printed after block 4 lands inside single quotes as the new
   * document.location.href.
   */
  private static final String block3 = "\n\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
  private static final byte[] block3Bytes = _getBytes(block3);

  private static final String block4 = "){\n        document.location.href = '";
  private static final byte[] block4Bytes = _getBytes(block4);

  private static final String block5 = "';\n    }\n\n</script>\n";
  private static final byte[] block5Bytes = _getBytes(block5);

  /**
   * Blocks 6 to 10 frame the help script. The fixed page id follows block 6, the provider id
   * follows block 7, a boolean follows block 8 and the help URL is printed inside the double
   * quotes opened by block 9.
   */
  private static final String block6 = "\n<script>\n    // used in help\n    var jspId = '";
  private static final byte[] block6Bytes = _getBytes(block6);

  private static final String block7 = "';\n    var nativeJspId = jspId + '_' + '";
  private static final byte[] block7Bytes = _getBytes(block7);

  /**
   * In the emitted script, provider id P gives nativeJspId "Resources_ViewCustomResource_P". That
   * id is used if getHelpIndex returns 0 or more; otherwise jspId becomes
   * "Resources_ViewCustomResource_$$CUSTOM$$".
   */
  private static final String block8 = "';\n    var ix = getHelpIndex(nativeJspId);\n    if( ix >= 0 ) {\n        jspId = nativeJspId;\n    } else {\n        jspId = jspId + '_$$CUSTOM$$';\n    }\n    // global vars defined in wlihelp.js\n    hasCustomProviderHelp = ";
  private static final byte[] block8Bytes = _getBytes(block8);

  private static final String block9 = ";\n    fullCustomProviderHelpURL = \"\";\n    if( hasCustomProviderHelp ) {\n        fullCustomProviderHelpURL = \"";
  private static final byte[] block9Bytes = _getBytes(block9);

  private static final String block10 = "\";\n    }\n</script>\n";
  private static final byte[] block10Bytes = _getBytes(block10);

  /**
   * Blocks 11 to 18 carry only whitespace and HTML comments placed between tag outputs, so editing
   * them changes layout text only.
   */
  private static final String block11 = "\n    <!-- Meta data table -->\n    ";
  private static final byte[] block11Bytes = _getBytes(block11);

  private static final String block12 = "\n\n            ";
  private static final byte[] block12Bytes = _getBytes(block12);

  private static final String block13 = "\n\n    ";
  private static final byte[] block13Bytes = _getBytes(block13);

  private static final String block14 = "\n\n        ";
  private static final byte[] block14Bytes = _getBytes(block14);

  private static final String block15 = "\n                ";
  private static final byte[] block15Bytes = _getBytes(block15);

  private static final String block16 = "\n        ";
  private static final byte[] block16Bytes = _getBytes(block16);

  private static final String block17 = "\n                        ";
  private static final byte[] block17Bytes = _getBytes(block17);

  private static final String block18 = "\n\n        <!-- command buttons -->\n        ";
  private static final byte[] block18Bytes = _getBytes(block18);

  private static JspFunctionMapper functionMap = JspFunctionMapper.getInstance();
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    // Holds the innermost handler that is open. It is set before each doStartTag and moved back to
    // the parent after each doEndTag, so the catch block can release exactly the chain still open
    // when something throws.
    JspTag activeTag = null;

    Object page = this;
    javax.servlet.jsp.JspWriter out = null;

    // The arguments name the error page that handlePageException uses, ask for a session, and set
    // an 8192-character output buffer that flushes automatically.
    final PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
      this, request, response,
      "/jsp/main/ErrorPage.jsp", true, 8192, true);

    // Declares the same charset as ORIGINAL_ENCODING so the pre-encoded bytes match what the
    // browser decodes.
    response.setHeader("Content-Type", new StringBuffer("text/html;").append(" charset=").append("UTF-8").toString());
    out = pageContext.getOut();
    // The page writer must be a ByteWriter so the pre-encoded blocks can be written directly;
    // byteWriter is reassigned whenever out changes.
    ByteWriter byteWriter = (ByteWriter)out;
    byteWriter.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);


    // Keeps the outermost writer so the catch block can pop any pushed body buffers back down to
    // it.
    Object baseOut = out;

      // Creates a session if none exists. The page reads its resource and form from session
      // attributes and also writes the ref there.
      HttpSession session = request.getSession(true);
      try {
        byteWriter.write(block0Bytes, block0);

        byteWriter.write(block0Bytes, block0);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block0Bytes, block0);
        byteWriter.write(block2Bytes, block2);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block1Bytes, block1);
        byteWriter.write(block3Bytes, block3);
        // Printed as the literal true or false that decides whether the script reloads the page.
        out.print(String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
        byteWriter.write(block4Bytes, block4);
        // The refresh URL for the view action becomes the reload target in the script.
        out.print(String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext,CustomResourceActions.ACTION_VIEW)));
        byteWriter.write(block5Bytes, block5);
        // Shared by SimpleFormTag.setName and SubmitButton.setForm; the two must match so the edit
        // button submits this form.
        final String
          formName = "theform";
        // Everything below depends on the resource object stored in the session under
        // "customResourceObject". Its entry is cast to ResourceDataObject to read the description,
        // and its type id is used as the provider id.
        ResourceObject resObj = (ResourceObject)session.getAttribute("customResourceObject");
        ResourceDataObject entry = (ResourceDataObject) resObj.getEntry();
        String providerId = resObj.getTypeId();
        String description = entry.getDesc();

    // build ref to be used by ProjectExplorerReference
        description = (description != null && description.trim().length() != 0) ? description : CustomResourceConstants.TEXT_RESOURCE_NO_DESC.get(request);
        // The ref combines the provider id with the parent ref and the local name, both taken from
        // the resource's full name. It is stored in the session and later handed to the metadata
        // scripts and the ProjectExplorerReference tag.
        final Ref ref = Refs.makeCustomResourceRef(providerId, Refs.makeParentRef(resObj.getFullName()), Ref.getLocalNamePart(resObj.getFullName()));
        session.setAttribute("resourceref", ref);

    // get default view from model
        final Object storedForm = session.getAttribute("EditCustomResourceForm");
        final EditCustomResourcesForm form =
            (storedForm instanceof EditCustomResourcesForm) ?
                (EditCustomResourcesForm)storedForm : new EditCustomResourcesForm(resObj);
        // The view fields decide what the frame shows: a null or empty array skips the
        // configuration banner and all rows.
        final ViewField[] viewPage = form.getViewPage();
        final String providerIdText =  form.getProviderNameLocalized();
        // The browser title, page title and configuration title all embed the localized provider
        // name; the page title adds the ref's full name and the configuration title its local
        // name.
        final String browserTitle = CustomResourceConstants.CUSTOM_RESOURCE_VIEW_TITLE1.get(request, providerIdText);
        final String title = CustomResourceConstants.CUSTOM_RESOURCE_VIEW_TITLE.get(request, providerIdText, ref.getFullName());
        final String configTitle = CustomResourceConstants.CUSTOM_RESOURCE_CONFIGURATION_TITLE.get(request, providerIdText, ref.getLocalName());
        final String configDesc = CustomResourceConstants.CUSTOM_RESOURCE_CONFIGURATION_DESC.get(request, providerIdText);
        // The back URL and tooltip feed the Back action button near the end of the page.
        final String backUrl = ReturnLocation.getBackToParentUrl(request);
        final Text backTitle = ReturnLocation.getBackToolTip(session);


        byteWriter.write(block6Bytes, block6);
        out.print(String.valueOf("Resources_ViewCustomResource"));
        byteWriter.write(block7Bytes, block7);
        out.print(String.valueOf(providerId));
        byteWriter.write(block8Bytes, block8);
        out.print(String.valueOf(CustomResourceRepositoryHelper.isCustomHelpProvider(providerId)));
        byteWriter.write(block9Bytes, block9);
        out.print(String.valueOf(CustomResourceUIHelper.getCustomResourceHelpUrl(providerId, request)));
        byteWriter.write(block10Bytes, block10);

        // PageStart is top-level with no parent and no body. Only its doEndTag result matters:
        // SKIP_PAGE releases it and ends the request before any layout is written.
        com.bea.alsb.console.common.taglibs.core.PageStart __tagPageStart = null;
        int evalPageStart;
        if (__tagPageStart == null) {
          __tagPageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
          DependencyInjectionHelper.inject(pageContext, __tagPageStart);
        }
  __tagPageStart.setPageContext(pageContext);
  __tagPageStart.setParent(null);
 __tagPageStart.setBrowserTitle(browserTitle);
        activeTag = __tagPageStart;
        evalPageStart = __tagPageStart.doStartTag();
        if (__tagPageStart.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagPageStart);
          return;
        }
        // Once a handler is finished, activeTag moves back to its parent (null here), and
        // preDestroy and release follow so the instance is not reused with stale attributes.
        activeTag = __tagPageStart.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagPageStart);
  __tagPageStart.release();

        byteWriter.write(block0Bytes, block0);

        // TaskLayout encloses the metadata table, a spacer row and the form. Its title and
        // description are converted from empty strings.
        com.bea.alsb.console.common.taglibs.core.TaskLayout __tagTaskLayout = null;
        int evalTaskLayout;
        if (__tagTaskLayout == null) {
          __tagTaskLayout = new com.bea.alsb.console.common.taglibs.core.TaskLayout();
          DependencyInjectionHelper.inject(pageContext, __tagTaskLayout);
        }
  __tagTaskLayout.setPageContext(pageContext);
  __tagTaskLayout.setParent(null);
 __tagTaskLayout.setIcon(com.bea.alsb.console.common.support.Icon.ICON_CLEAR);
 __tagTaskLayout.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
 __tagTaskLayout.setDescription(JspRuntimeUtils.convertType("", Object.class, "description"));
        activeTag = __tagTaskLayout;
        evalTaskLayout = __tagTaskLayout.doStartTag();
        // Body protocol used by every enclosing tag. SKIP_BODY skips the block, EVAL_BODY_BUFFERED
        // pushes a body buffer and calls doInitBody, and the do-while repeats the body while
        // doAfterBody returns EVAL_BODY_AGAIN.
        if (evalTaskLayout != Tag.SKIP_BODY) {
            try {
              if (evalTaskLayout == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                // out and byteWriter must both point at the pushed buffer, or static blocks and
                // printed values would go to different writers and come out of order.
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                __tagTaskLayout.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __tagTaskLayout.doInitBody();
              }

              do {

        byteWriter.write(block11Bytes, block11);

        // The metadata table sits inside TaskLayout, shows the title and localized view
        // description, and gets the metadata request scripts chosen by the ref's type id.
        com.bea.alsb.console.common.taglibs.table.TaskTableTag __tagTaskTableTag = null;
        int evalTaskTableTag;
        if (__tagTaskTableTag == null) {
          __tagTaskTableTag = new com.bea.alsb.console.common.taglibs.table.TaskTableTag();
          DependencyInjectionHelper.inject(pageContext, __tagTaskTableTag);
        }
  __tagTaskTableTag.setPageContext(pageContext);
  __tagTaskTableTag.setParent(__tagTaskLayout);
 __tagTaskTableTag.setIcon(Icon.ICON_RESOURCES_CUSTOM_RESOURCE_16);
 __tagTaskTableTag.setTitle(title);
 __tagTaskTableTag.setDescription(CustomResourceConstants.CUSTOM_RESOURCE_VIEW_DESC.get(request, providerIdText));
 __tagTaskTableTag.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
 __tagTaskTableTag.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
 __tagTaskTableTag.setHspace((String)JspRuntimeUtils.convertType("100%", String.class, "hspace"));
 __tagTaskTableTag.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
 __tagTaskTableTag.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
        activeTag = __tagTaskTableTag;
        evalTaskTableTag = __tagTaskTableTag.doStartTag();
        if (evalTaskTableTag != Tag.SKIP_BODY) {
            try {
              if (evalTaskTableTag == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                __tagTaskTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __tagTaskTableTag.doInitBody();
              }

              do {

        byteWriter.write(block12Bytes, block12);

        // A bodiless project-explorer entry for the ref, using the computed description and the
        // "/resources/ResourceReference" link. Its name and text attributes are converted from
        // empty strings.
        com.bea.alsb.console.taglibs.projects.ProjectExplorerReference __tagProjectExplorerReference = null;
        int evalProjectExplorerReference;
        if (__tagProjectExplorerReference == null) {
          __tagProjectExplorerReference = new com.bea.alsb.console.taglibs.projects.ProjectExplorerReference();
          DependencyInjectionHelper.inject(pageContext, __tagProjectExplorerReference);
        }
  __tagProjectExplorerReference.setPageContext(pageContext);
  __tagProjectExplorerReference.setParent(__tagTaskTableTag);
 __tagProjectExplorerReference.setName((String)JspRuntimeUtils.convertType("", String.class, "name"));
 __tagProjectExplorerReference.setIcon(Icon.ICON_PAGE);
 __tagProjectExplorerReference.setIconText(JspRuntimeUtils.convertType("", Object.class, "iconText"));
 __tagProjectExplorerReference.setTitle(JspRuntimeUtils.convertType("", Object.class, "title"));
 __tagProjectExplorerReference.setTitleText(JspRuntimeUtils.convertType("", Object.class, "titleText"));
 __tagProjectExplorerReference.setDescription(description);
 __tagProjectExplorerReference.setRef(ref);
 __tagProjectExplorerReference.setRefurl("/resources/ResourceReference");
 __tagProjectExplorerReference.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
        activeTag = __tagProjectExplorerReference;
        evalProjectExplorerReference = __tagProjectExplorerReference.doStartTag();
        if (__tagProjectExplorerReference.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagProjectExplorerReference);
          return;
        }
        activeTag = __tagProjectExplorerReference.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagProjectExplorerReference);
  __tagProjectExplorerReference.release();

        // Written inside the table's body loop, so it repeats each time doAfterBody asks for
        // another pass.
        byteWriter.write(block13Bytes, block13);
              } while (__tagTaskTableTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            } finally {
              // Runs even if the body throws, so the writer is restored before doEndTag or before
              // the outer catch pops the remaining buffers.
              if (evalTaskTableTag == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
              }
            }
        }
        if (__tagTaskTableTag.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagTaskTableTag);
          return;
        }
        activeTag = __tagTaskTableTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagTaskTableTag);
  __tagTaskTableTag.release();

        byteWriter.write(block13Bytes, block13);
        // The spacer row runs in a helper that reads the current writer from pageContext. A true
        // result means SKIP_PAGE already released the row and its ancestors. The enclosing finally
        // still pops TaskLayout's buffer as the method returns.
        if (writeNewRow4(request, response, pageContext, activeTag , __tagTaskLayout)) return;

        byteWriter.write(block13Bytes, block13);

        // The form posts to the manage-resource action, is named formName and holds the field
        // frame, a spacer row and the command buttons.
        com.bea.alsb.console.common.taglibs.form.SimpleFormTag __tagSimpleFormTag = null;
        int evalSimpleFormTag;
        if (__tagSimpleFormTag == null) {
          __tagSimpleFormTag = new com.bea.alsb.console.common.taglibs.form.SimpleFormTag();
          DependencyInjectionHelper.inject(pageContext, __tagSimpleFormTag);
        }
  __tagSimpleFormTag.setPageContext(pageContext);
  __tagSimpleFormTag.setParent(__tagTaskLayout);
 __tagSimpleFormTag.setAction(CustomResourceActions.ACTION_MANAGE_RESOURCE);
 __tagSimpleFormTag.setName(formName);
 __tagSimpleFormTag.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
        activeTag = __tagSimpleFormTag;
        evalSimpleFormTag = __tagSimpleFormTag.doStartTag();
        if (evalSimpleFormTag != Tag.SKIP_BODY) {
            try {
              if (evalSimpleFormTag == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                __tagSimpleFormTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __tagSimpleFormTag.doInitBody();
              }

              do {

        byteWriter.write(block14Bytes, block14);

        // The frame takes no attributes; its body holds the optional banner and one view Element
        // per field.
        com.bea.alsb.console.common.taglibs.view.Frame __tagFrame = null;
        int evalFrame;
        if (__tagFrame == null) {
          __tagFrame = new com.bea.alsb.console.common.taglibs.view.Frame();
          DependencyInjectionHelper.inject(pageContext, __tagFrame);
        }
  __tagFrame.setPageContext(pageContext);
  __tagFrame.setParent(__tagSimpleFormTag);
        activeTag = __tagFrame;
        evalFrame = __tagFrame.doStartTag();
        if (evalFrame != Tag.SKIP_BODY) {
            try {
              if (evalFrame == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                __tagFrame.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __tagFrame.doInitBody();
              }

              do {

        byteWriter.write(block14Bytes, block14);
        // With a null or zero-length viewPage the frame body holds only whitespace.
        if (viewPage!=null && viewPage.length>0) {

        byteWriter.write(block15Bytes, block15);

        com.bea.alsb.console.common.taglibs.view.Banner __tagBanner = null;
        int evalBanner;
        if (__tagBanner == null) {
          __tagBanner = new com.bea.alsb.console.common.taglibs.view.Banner();
          DependencyInjectionHelper.inject(pageContext, __tagBanner);
        }
  __tagBanner.setPageContext(pageContext);
  __tagBanner.setParent(__tagFrame);
 // The banner shows the configuration title and description derived from the provider name and the
 // ref's local name.
 __tagBanner.setTitle(configTitle);
 __tagBanner.setDescription(configDesc);
        activeTag = __tagBanner;
        evalBanner = __tagBanner.doStartTag();
        if (__tagBanner.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagBanner);
          return;
        }
        activeTag = __tagBanner.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagBanner);
  __tagBanner.release();

        byteWriter.write(block16Bytes, block16);
          // Each field is turned into view data by UIHelper. Its label, value and array style fill
          // one view Element, so three fields create, run and release three Element handlers in
          // turn.
          ViewField[] fields = viewPage;
          int length = viewPage.length;
          for (int i = 0; i < length; i++) {
          final ViewField property = fields[i];
          final UIHelper.ViewData viewData = UIHelper.getTransportViewData(property);

        byteWriter.write(block17Bytes, block17);

        // A fresh view Element handler is created for every field and released at the end of the
        // iteration, so no attribute carries over to the next row.
        com.bea.alsb.console.common.taglibs.view.Element __tagElement = null;
        int evalElement;
        if (__tagElement == null) {
          __tagElement = new com.bea.alsb.console.common.taglibs.view.Element();
          DependencyInjectionHelper.inject(pageContext, __tagElement);
        }
  __tagElement.setPageContext(pageContext);
  __tagElement.setParent(__tagFrame);
 __tagElement.setLabel(property.getLabel());
 __tagElement.setValue(viewData.value);
 __tagElement.setArrayStyle(viewData.arrayStyle);
        activeTag = __tagElement;
        evalElement = __tagElement.doStartTag();
        // A SKIP_PAGE here ends the request partway through the field loop, after releasing this
        // element and the frame, form and layout above it.
        if (__tagElement.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagElement);
          return;
        }
        activeTag = __tagElement.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagElement);
  __tagElement.release();

        byteWriter.write(block16Bytes, block16);
        }}

        byteWriter.write(block14Bytes, block14);
              } while (__tagFrame.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (evalFrame == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
              }
            }
        }
        if (__tagFrame.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagFrame);
          return;
        }
        activeTag = __tagFrame.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagFrame);
  __tagFrame.release();

        byteWriter.write(block14Bytes, block14);
        // Adds a spacer row between the field frame and the buttons, parented to the form.
        if (writeNewRow9(request, response, pageContext, activeTag , __tagSimpleFormTag)) return;

        byteWriter.write(block18Bytes, block18);

        // An "include" form element groups the buttons. It is a form Element, separate from the
        // view Element used for field rows.
        com.bea.alsb.console.common.taglibs.form.Element __tagElement2 = null;
        int evalElement2;
        if (__tagElement2 == null) {
          __tagElement2 = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(pageContext, __tagElement2);
        }
  __tagElement2.setPageContext(pageContext);
  __tagElement2.setParent(__tagSimpleFormTag);
 __tagElement2.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
        activeTag = __tagElement2;
        evalElement2 = __tagElement2.doStartTag();
        if (evalElement2 != Tag.SKIP_BODY) {
            try {
              if (evalElement2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                byteWriter = (ByteWriter)out;
                __tagElement2.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                __tagElement2.doInitBody();
              }

              do {

        byteWriter.write(block12Bytes, block12);

        com.bea.alsb.console.common.taglibs.form.ActionButton __tagActionButton = null;
        int evalActionButton;
        if (__tagActionButton == null) {
          __tagActionButton = new com.bea.alsb.console.common.taglibs.form.ActionButton();
          DependencyInjectionHelper.inject(pageContext, __tagActionButton);
        }
  __tagActionButton.setPageContext(pageContext);
  __tagActionButton.setParent(__tagElement2);
 // The Back button goes to the parent URL computed earlier and shows the session-derived tooltip.
 __tagActionButton.setLabel(com.bea.alsb.console.common.messages.Text.BACK);
 __tagActionButton.setAction(backUrl);
 __tagActionButton.setTitle(backTitle);
        activeTag = __tagActionButton;
        evalActionButton = __tagActionButton.doStartTag();
        if (__tagActionButton.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagActionButton);
          return;
        }
        activeTag = __tagActionButton.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagActionButton);
  __tagActionButton.release();

        byteWriter.write(block12Bytes, block12);

        com.bea.alsb.console.common.taglibs.form.Element __tagElement3 = null;
        int evalElement3;
        if (__tagElement3 == null) {
          __tagElement3 = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(pageContext, __tagElement3);
        }
  __tagElement3.setPageContext(pageContext);
  __tagElement3.setParent(__tagElement2);
 // An icon-type element that draws a separator between the Back and Edit buttons.
 __tagElement3.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
 __tagElement3.setIcon(com.bea.alsb.console.common.support.Icon.ICON_WIZ_SEP);
        activeTag = __tagElement3;
        evalElement3 = __tagElement3.doStartTag();
        if (__tagElement3.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagElement3);
          return;
        }
        activeTag = __tagElement3.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagElement3);
  __tagElement3.release();

        byteWriter.write(block12Bytes, block12);

        com.bea.alsb.console.common.taglibs.form.SubmitButton __tagSubmitButton = null;
        int evalSubmitButton;
        if (__tagSubmitButton == null) {
          __tagSubmitButton = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
          DependencyInjectionHelper.inject(pageContext, __tagSubmitButton);
        }
  __tagSubmitButton.setPageContext(pageContext);
  __tagSubmitButton.setParent(__tagElement2);
 // Edit submits the form named formName with the manage-resource command and the button name
 // "edit".
 __tagSubmitButton.setForm(formName);
 __tagSubmitButton.setLabel(com.bea.alsb.console.common.messages.Text.EDIT);
 __tagSubmitButton.setCommand(CustomResourceActions.ACTION_MANAGE_RESOURCE);
 __tagSubmitButton.setName("edit");
        activeTag = __tagSubmitButton;
        evalSubmitButton = __tagSubmitButton.doStartTag();
        if (__tagSubmitButton.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagSubmitButton);
          return;
        }
        activeTag = __tagSubmitButton.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagSubmitButton);
  __tagSubmitButton.release();

        byteWriter.write(block14Bytes, block14);
              } while (__tagElement2.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (evalElement2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
              }
            }
        }
        if (__tagElement2.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagElement2);
          return;
        }
        activeTag = __tagElement2.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagElement2);
  __tagElement2.release();

        byteWriter.write(block14Bytes, block14);
        // Adds a final spacer row after the buttons, still inside the form.
        if (writeNewRow14(request, response, pageContext, activeTag , __tagSimpleFormTag)) return;

        byteWriter.write(block13Bytes, block13);
              } while (__tagSimpleFormTag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (evalSimpleFormTag == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
              }
            }
        }
        if (__tagSimpleFormTag.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagSimpleFormTag);
          return;
        }
        activeTag = __tagSimpleFormTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagSimpleFormTag);
  __tagSimpleFormTag.release();

        byteWriter.write(block0Bytes, block0);
              } while (__tagTaskLayout.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            } finally {
              if (evalTaskLayout == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.popBody();
                byteWriter = (ByteWriter)out;
              }
            }
        }
        // Closing TaskLayout ends the main content; activeTag returns to null because the layout
        // has no parent.
        if (__tagTaskLayout.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagTaskLayout);
          return;
        }
        activeTag = __tagTaskLayout.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagTaskLayout);
  __tagTaskLayout.release();

        byteWriter.write(block0Bytes, block0);
        // PageEnd is written last and top-level; like the other helpers it returns true when the
        // request must stop.
        if (writePageEnd(request, response, pageContext, activeTag , null)) return;

        byteWriter.write(block1Bytes, block1);

      } catch( Throwable __ee ) {
        // A SkipPageException ends the page quietly without the error page.
        if( __ee instanceof SkipPageException ) {
        } else {
          // Pops body buffers until the writer is the outermost one again, so the error page is
          // not captured inside a tag's body content.
          while( out != null && out != baseOut ) {
            out = pageContext.popBody();
          }
          // Releases whatever chain was open when the failure happened, starting from the
          // innermost handler.
          _releaseTags(pageContext, activeTag);
          // Hands the failure to the page context, which uses the error page given to
          // getPageContext.
          pageContext.handlePageException( __ee );
        }
      }
  }

  /**
   * Renders a bodiless "newrow" form element under TaskLayout. Returns true only when its doEndTag
   * asks for SKIP_PAGE, after the element and its ancestors have been released; returns false
   * after normal cleanup so the caller carries on.
   */
  private boolean writeNewRow4( ServletRequest request, ServletResponse response, PageContext pageContext,
    JspTag __initialTag, com.bea.alsb.console.common.taglibs.core.TaskLayout __tagTaskLayout) throws Throwable {
    JspTag activeTag = __initialTag;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

        com.bea.alsb.console.common.taglibs.form.Element __tagElement = null;
        int evalElement;
        if (__tagElement == null) {
          __tagElement = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(pageContext, __tagElement);
        }
  __tagElement.setPageContext(pageContext);
  __tagElement.setParent(__tagTaskLayout);
 __tagElement.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
 // Spacing is given as the Integer parsed from "10"; the last row helper sets no spacing.
 __tagElement.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        activeTag = __tagElement;
        evalElement = __tagElement.doStartTag();
        if (__tagElement.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagElement);
          return true;
        }
        activeTag = __tagElement.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagElement);
  __tagElement.release();
    return false;
  }
  /**
   * Same as writeNewRow4, but the row is parented to the form and placed between the field frame
   * and the buttons.
   */
  private boolean writeNewRow9( ServletRequest request, ServletResponse response, PageContext pageContext,
    JspTag __initialTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag __tagSimpleFormTag) throws Throwable {
    JspTag activeTag = __initialTag;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

        com.bea.alsb.console.common.taglibs.form.Element __tagElement4 = null;
        int evalElement4;
        if (__tagElement4 == null) {
          __tagElement4 = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(pageContext, __tagElement4);
        }
  __tagElement4.setPageContext(pageContext);
  __tagElement4.setParent(__tagSimpleFormTag);
 __tagElement4.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
 __tagElement4.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        activeTag = __tagElement4;
        evalElement4 = __tagElement4.doStartTag();
        if (__tagElement4.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagElement4);
          return true;
        }
        activeTag = __tagElement4.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagElement4);
  __tagElement4.release();
    return false;
  }
  /**
   * Like writeNewRow9 with the form as parent, but it sets no spacing; used after the button
   * group.
   */
  private boolean writeNewRow14( ServletRequest request, ServletResponse response, PageContext pageContext,
    JspTag __initialTag, com.bea.alsb.console.common.taglibs.form.SimpleFormTag __tagSimpleFormTag) throws Throwable {
    JspTag activeTag = __initialTag;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

        com.bea.alsb.console.common.taglibs.form.Element __tagElement5 = null;
        int evalElement5;
        if (__tagElement5 == null) {
          __tagElement5 = new com.bea.alsb.console.common.taglibs.form.Element();
          DependencyInjectionHelper.inject(pageContext, __tagElement5);
        }
  __tagElement5.setPageContext(pageContext);
  __tagElement5.setParent(__tagSimpleFormTag);
 __tagElement5.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
        activeTag = __tagElement5;
        evalElement5 = __tagElement5.doStartTag();
        if (__tagElement5.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagElement5);
          return true;
        }
        activeTag = __tagElement5.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagElement5);
  __tagElement5.release();
    return false;
  }
  /**
   * Runs the top-level PageEnd tag with a null parent, whatever is passed as __handlerParent.
   * Returns true when its doEndTag asks for SKIP_PAGE, after releasing it.
   */
  private boolean writePageEnd( ServletRequest request, ServletResponse response, PageContext pageContext,
    JspTag __initialTag, JspTag __handlerParent) throws Throwable {
    JspTag activeTag = __initialTag;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter)out;

        com.bea.alsb.console.common.taglibs.core.PageEnd __tagPageEnd = null;
        int evalPageEnd;
        if (__tagPageEnd == null) {
          __tagPageEnd = new com.bea.alsb.console.common.taglibs.core.PageEnd();
          DependencyInjectionHelper.inject(pageContext, __tagPageEnd);
        }
  __tagPageEnd.setPageContext(pageContext);
  __tagPageEnd.setParent(null);
        activeTag = __tagPageEnd;
        evalPageEnd = __tagPageEnd.doStartTag();
        if (__tagPageEnd.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          _releaseTags(pageContext, __tagPageEnd);
          return true;
        }
        activeTag = __tagPageEnd.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tagPageEnd);
  __tagPageEnd.release();
    return false;
  }

}
