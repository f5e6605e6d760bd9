/*
 * Renders the console page for editing the transport authorization policy of a proxy service. It
 * is a servlet whose _jspService method writes fixed HTML blocks and drives tag handlers in
 * document order. The service name comes from the session attribute sb_servicename. The transport
 * provider, when the service definition can be looked up, selects the introduction text. A
 * SetBundle tag stores a message bundle in page scope as current_bundle before the Template layout
 * starts, and every MessageTag inside the layout reads it back through EL, so that call has to
 * come first. Most nested tags are driven by private _jsp__tagN helpers that return true when a
 * tag asked to skip the rest of the page, and every caller returns at once on true.
 */
package jsp_servlet._jsp._authorization;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.security.SecurityText;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.console.taglib.html.SetBundle;
import com.bea.console.taglib.widget.ButtonBarButtonTag;
import com.bea.console.taglib.widget.ButtonBarTag;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServiceDefinition;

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
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.beehive.netui.tags.template.Section;
import org.apache.beehive.netui.tags.template.Template;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.struts.taglib.logic.NotEqualTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ELHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Servlet for the policy editor page. Implementing StaleIndicator lets the container call
 * _isStale, which checks the page resource against the values recorded in _staticIsStale.
 */
public final class __editproxytransportpolicy
  extends JspBase
  implements StaleIndicator
{
  /**
   * Walks from t up through its parent chain. On each tag it runs DependencyInjectionHelper
   * pre-destroy handling, and on classic Tag handlers it also calls release(). It is used whenever
   * output stops early, on a SKIP_PAGE result or a caught throwable, so every open ancestor of the
   * active tag is released and not only the tag itself. A null t makes the loop do nothing, which
   * is the case when no tag was active.
   */
  private static void _releaseTags(PageContext pageContext, JspTag t)
  {
    while (t != null)
    {
      // Pre-destroy handling runs for every tag in the chain, simple or classic, and for classic
      // tags it comes before release().
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if ((t instanceof Tag))
      {
        // The parent is read into t before release() is called, so the upward walk does not depend
        // on what release() leaves in the handler's fields.
        Tag tmp = (Tag)t;t = ((Tag)t).getParent();
        // A failure in one handler's release() is swallowed so that the remaining ancestors are
        // still released.
        try
        {
          tmp.release();
        }
        catch (Exception e) {}
      }
      else
      {
        // Any tag that is not a classic Tag is treated as a SimpleTag. Those have no release(), so
        // the loop only moves on to the parent.
        t = ((SimpleTag)t).getParent();
      }
    }
  }
  
  /**
   * Precondition: the servlet context must implement StaleChecker, because it is cast directly
   * before the static check is delegated to.
   */
  public boolean _isStale()
  {
    boolean _stale = false;
    StaleChecker checker = (StaleChecker)getServletConfig().getServletContext();
    _stale = _staticIsStale(checker);
    return _stale;
  }
  
  /**
   * Static form of the staleness test, so it can run without an instance. It hands the resource
   * path, the recorded number, the version string and the time-zone id to isResourceStale and
   * returns that answer unchanged.
   */
  public static boolean _staticIsStale(StaleChecker checker)
  {
    if (checker.isResourceStale("/jsp/authorization/EditProxyTransportPolicy.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }
  
  /**
   * Cleared by _getBytes if the encoding is rejected, and passed by _jspService to
   * setInitCharacterEncoding with the encoding name. It is declared and set to true before the
   * byte arrays are built, because an initialiser placed later would overwrite a false set while
   * they were being built.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Must stay above the _wl_block*Bytes fields. Static fields initialise in textual order and
   * _getBytes reads this value; if it came later it would still be null, and getBytes(null) throws
   * NullPointerException.
   */
  private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
  private static final String _wl_block0 = "\n";
  
  /**
   * Encodes a text block as UTF-8 once, during class initialisation, so the write calls can be
   * handed ready-made bytes. UTF-8 is a charset every Java platform must support, so the catch
   * branch, which clears the flag and returns null, only runs on a non-conforming runtime.
   */
  private static byte[] _getBytes(String block)
  {
    try
    {
      return block.getBytes(_WL_ORIGINAL_ENCODING);
    }
    catch (UnsupportedEncodingException e)
    {
      _WL_ENCODED_BYTES_OK = false;
    }
    return null;
  }
  
  /**
   * Each text block is kept twice, as a String and as its UTF-8 bytes, and every _bw.write call
   * passes the matching pair. A block that is edited must change in both fields, because each byte
   * field is built from its own copy of the literal and not from the String constant.
   */
  private static final byte[] _wl_block0Bytes = _getBytes("\n");
  private static final String _wl_block1 = "\n\n\n";
  private static final byte[] _wl_block1Bytes = _getBytes("\n\n\n");
  private static final String _wl_block2 = "\n\n";
  private static final byte[] _wl_block2Bytes = _getBytes("\n\n");
  /**
   * Blocks 3 and 4 enclose the browser title. Block 3 opens a script and a quoted document.title
   * assignment, _jspService prints the title between them, and block 4 closes the quote, sets the
   * help id jspId and opens the header table.
   */
  private static final String _wl_block3 = "\n\n<script language=\"javascript\">\n    document.title = '";
  private static final byte[] _wl_block3Bytes = _getBytes("\n\n<script language=\"javascript\">\n    document.title = '");
  private static final String _wl_block4 = "';\n    // used in help\n    var jspId = 'SecurityConfiguration_AccessControl_EditTransportAuthorizationPolicies';\n</script>\n\n<table width=\"100%\">\n        <tr>\n            ";
  private static final byte[] _wl_block4Bytes = _getBytes("';\n    // used in help\n    var jspId = 'SecurityConfiguration_AccessControl_EditTransportAuthorizationPolicies';\n</script>\n\n<table width=\"100%\">\n        <tr>\n            ");
  /**
   * Blocks 5 and 10 are always written around the optional service-name row. Blocks 6 to 9 are
   * written only on the path where a service name is present.
   */
  private static final String _wl_block5 = "\n        </tr>\n<!--  service name display  -->\n";
  private static final byte[] _wl_block5Bytes = _getBytes("\n        </tr>\n<!--  service name display  -->\n");
  private static final String _wl_block6 = "\n        <tr>\n            ";
  private static final byte[] _wl_block6Bytes = _getBytes("\n        <tr>\n            ");
  private static final String _wl_block7 = "\n                ";
  private static final byte[] _wl_block7Bytes = _getBytes("\n                ");
  private static final String _wl_block8 = "\n            ";
  private static final byte[] _wl_block8Bytes = _getBytes("\n            ");
  private static final String _wl_block9 = "\n        </tr>\n";
  private static final byte[] _wl_block9Bytes = _getBytes("\n        </tr>\n");
  private static final String _wl_block10 = "\n</table>\n\n\n";
  private static final byte[] _wl_block10Bytes = _getBytes("\n</table>\n\n\n");
  /**
   * Blocks 11 to 15 are whitespace written between the Template sections and around their bodies.
   */
  private static final String _wl_block11 = "\n\n  ";
  private static final byte[] _wl_block11Bytes = _getBytes("\n\n  ");
  private static final String _wl_block12 = "\n    ";
  private static final byte[] _wl_block12Bytes = _getBytes("\n    ");
  private static final String _wl_block13 = "\n      ";
  private static final byte[] _wl_block13Bytes = _getBytes("\n      ");
  private static final String _wl_block14 = "\n  ";
  private static final byte[] _wl_block14Bytes = _getBytes("\n  ");
  private static final String _wl_block15 = "\n\n\n  ";
  private static final byte[] _wl_block15Bytes = _getBytes("\n\n\n  ");
  /**
   * Shared function mapper passed to ELHelper.evaluate each time a MessageTag resolves
   * ${current_bundle}.
   */
  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
  
  /**
   * Handles one request. It sets up the page context and writer, works out the service name, back
   * URL and introduction text, and then writes the title script, the header table and the Template
   * layout with its sections. Any tag that returns SKIP_PAGE (5) from doEndTag, here or inside a
   * _jsp__tagN helper, ends the method with a plain return once that tag chain has been released.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    
    JspTag _activeTag = null;
    Object page = this;
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Requests a page context with session support on, an 8192-character buffer and auto-flush on.
    // The null argument means no error page URL is given.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
    // Sets the content type explicitly to UTF-8 HTML, the same encoding the prebuilt byte blocks
    // use.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    Object out = pageContext.getOut();
    // The writer must be the container's ByteWriter, because the byte blocks are written through
    // it. _bw is reassigned after every pushBody and popBody so that it tracks the current writer.
    ByteWriter _bw = (ByteWriter)out;
    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // Kept so the catch block can pop buffered bodies until out is back to the writer the page
    // started with.
    Object originalOut = out;
    // Passing true creates a session when none exists, so the sb_servicename lookup below always
    // has a session to read.
    HttpSession session = request.getSession(true);
    try
    {
      _bw.write(_wl_block0Bytes, _wl_block0);
      
      _bw.write(_wl_block1Bytes, _wl_block1);
      
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      
      _bw.write(_wl_block2Bytes, _wl_block2);
      
    // get the service name
    String svcName = null;

    // The service name is optional. With no sb_servicename attribute, svcName stays null and the
    // service-name row further down is left out.
    if (session.getAttribute("sb_servicename") != null) {
       svcName = (String) session.getAttribute("sb_servicename") ;
    }

    // get the returnURL
    String backUrl = ReturnLocation.getBackToParentUrl(request);

  /*
  * Service ref used only to look up the service definition, which in turn
  * tells us what the transport provider is.
  */
    Ref serviceRef = ServiceHelper.createProxyRef(svcName) ;

    ServiceDefinition svcDef = null ;
    String transportProvider = null;
    // The catch covers every Exception, including a NullPointerException when getServiceDefinition
    // or getEndpointConfig returns null. As a result, no lookup problem reaches the page's error
    // handling.
    try {
       svcDef = ServiceHelper.getServiceDefinition(serviceRef, request) ;
       // The provider id is the only value used from the definition. It becomes the argument of
       // the provider-specific introduction message.
       transportProvider = svcDef.getEndpointConfig().getProviderId() ;
    }
    catch (Exception e) {
       // do nothing, the transportProvider is defaulted to null
       // so intro will be the default one
    }

    String introLabel = null ;
    // Picks the introduction text. With a non-null provider id P, TEXT_TRANSPORT_POLICY_INTRO is
    // fetched with P as its argument; with null, the argument-free default message is used. The
    // chosen label is printed later inside the introduction section.
    if (transportProvider == null)
       introLabel = SecurityText.TEXT_TRANSPORT_POLICY_INTRO_DEFAULT.get(request);
    else
       introLabel = SecurityText.TEXT_TRANSPORT_POLICY_INTRO.get(request, transportProvider);


      // The title is DEFAULT_BROWSER_TITLE_FORMAT_0 with TEXT_EDIT_MESSAGE_POLICY as its argument.
      // It is printed between block 3's opening quote and block 4's closing quote, so it ends up
      // inside a single-quoted JavaScript string.
      _bw.write(_wl_block3Bytes, _wl_block3);
      ((JspWriter)out).print( String.valueOf(Text.DEFAULT_BROWSER_TITLE_FORMAT_0.get(request, SecurityText.TEXT_EDIT_MESSAGE_POLICY)));
      _bw.write(_wl_block4Bytes, _wl_block4);

        // The null check always passes, so each request builds a new ActionButton, and injection
        // runs right after construction. The other tags on the page follow the same pattern.
        ActionButton __tag0 = null;
        int __result__tag0 = 0;
        if (__tag0 == null) {
          __tag0 = new ActionButton();
          DependencyInjectionHelper.inject(pageContext, __tag0);
        }

        __tag0.setPageContext(pageContext);
        // A null parent makes the back button a top-level tag.
        __tag0.setParent(null);
        __tag0.setAction(backUrl);
        // The label starts with the HTML entities for two left angle brackets and a non-breaking
        // space, followed by the localised Back text. The action is the parent URL obtained from
        // ReturnLocation.
        __tag0.setLabel( "&lt;&lt;&nbsp;" + Text.BACK.get(request));

        // _activeTag is set before doStartTag so that, if the tag throws, the catch block releases
        // this tag and its ancestors.
        _activeTag = __tag0;
        __result__tag0 = __tag0.doStartTag();


        // 5 is Tag.SKIP_PAGE: the handler asked that the rest of the page not be evaluated. The
        // tag chain is released and the method returns without writing anything more.
        if (__tag0.doEndTag() == 5)
        {
          _activeTag = null;
          _releaseTags(pageContext, __tag0);
          return;
        }

        // On the normal path the active tag goes back to the parent, null here, and the handler is
        // torn down at once. A later failure therefore starts its release walk above this tag.
        _activeTag = __tag0.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag0);
        __tag0.release();

      _bw.write(_wl_block5Bytes, _wl_block5);

        // The Frame and its Element are built only when a service name was found in the session.
        if (svcName != null) {

              _bw.write(_wl_block6Bytes, _wl_block6);

                Frame __tag1 = null;
                int __result__tag1 = 0;
                if (__tag1 == null) {
                  __tag1 = new Frame();
                  DependencyInjectionHelper.inject(pageContext, __tag1);
                }

                __tag1.setPageContext(pageContext);
                __tag1.setParent(null);

                _activeTag = __tag1;
                __result__tag1 = __tag1.doStartTag();


                try
                {
                  // The doStartTag result decides where the body goes. 0 (SKIP_BODY) skips it
                  // entirely, 2 (EVAL_BODY_BUFFERED) sends it into a pushed BodyContent, and any
                  // other non-zero value, such as 1 (EVAL_BODY_INCLUDE), writes it straight to the
                  // current writer.
                  if (__result__tag1 != 0)
                  {
                    if (__result__tag1 == 2)
                    {
                      // pushBody swaps the page's writer for a new BodyContent. out and _bw are
                      // pointed at it so the row content is captured for the Frame instead of
                      // going to the response, and doInitBody runs before the first pass of the
                      // body.
                      out = pageContext.pushBody();
                      _bw = (ByteWriter)out;
                      __tag1.setBodyContent((BodyContent)out);
                      __tag1.doInitBody();
                    }
                    // The body runs at least once and repeats while doAfterBody returns 2
                    // (EVAL_BODY_AGAIN).
                    do
                    {
                      _bw.write(_wl_block7Bytes, _wl_block7);

                  Element __tag2 = null;
                  int __result__tag2 = 0;
                  if (__tag2 == null) {
                    __tag2 = new Element();
                    DependencyInjectionHelper.inject(pageContext, __tag2);
                  }

                  __tag2.setPageContext(pageContext);
                  // The Element is parented to the Frame so it is nested in it. Its label is the
                  // proxy-service resource name text and its value is svcName.
                  __tag2.setParent(__tag1);
                  __tag2.setLabel( SecurityText.PROXY_SVC_RESOURCE_NAME);
                  // convertType turns each attribute literal into the type the setter takes,
                  // String to String here. The third argument names the attribute.
                  __tag2.setStyle((String) JspRuntimeUtils.convertType("table_cell_data_bold", String.class, "style"));
                  __tag2.setLabelWidth((String) JspRuntimeUtils.convertType("15%", String.class, "labelWidth"));
                  __tag2.setValue( svcName);

                  _activeTag = __tag2;
                  __result__tag2 = __tag2.doStartTag();


                  // If the Element asks to skip the page, the release walk starts at the Element
                  // and also covers the Frame, because _releaseTags follows getParent. The Frame's
                  // finally block still pops its body on the way out.
                  if (__tag2.doEndTag() == 5)
                  {
                    _activeTag = null;
                    _releaseTags(pageContext, __tag2);
                    return;
                  }

                  _activeTag = __tag2.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __tag2);
                  __tag2.release();

                      _bw.write(_wl_block8Bytes, _wl_block8);

                    }
                    while (__tag1.doAfterBody() == 2);
                  }
                }
                finally
                {
                  // Pops the pushed BodyContent on normal exit, early return or exception, so the
                  // page's writer is restored before the Frame's doEndTag runs.
                  if (__result__tag1 == 2)
                  {
                    out = pageContext.popBody();
                    _bw = (ByteWriter)out;
                  }
                }

                if (__tag1.doEndTag() == 5)
                {
                  _activeTag = null;
                  _releaseTags(pageContext, __tag1);
                  return;
                }

                _activeTag = __tag1.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, __tag1);
                __tag1.release();

              _bw.write(_wl_block9Bytes, _wl_block9);

        }

      _bw.write(_wl_block10Bytes, _wl_block10);

      // Passing a null parent makes the SetBundle a top-level tag. A true result means it asked to
      // skip the page, and the helper has already released it.
      if (_jsp__tag3(request, response, pageContext, _activeTag, null))
      {
        return;
      }

      _bw.write(_wl_block2Bytes, _wl_block2);

  // The Template lays the page out with /layouts/policyEditorLayout.jsp. Everything written
  // between its start and end, the Section tags included, belongs to its body.
  Template __tag4 = null;
    int __result__tag4 = 0;
    if (__tag4 == null) {
      __tag4 = new Template();
      DependencyInjectionHelper.inject(pageContext, __tag4);
    }

    __tag4.setPageContext(pageContext);
    __tag4.setParent(null);
    __tag4.setTemplatePage((String) JspRuntimeUtils.convertType("/layouts/policyEditorLayout.jsp", String.class, "templatePage"));

    _activeTag = __tag4;
    __result__tag4 = __tag4.doStartTag();


    try
    {
      if (__result__tag4 != 0)
      {
        // Uses the same buffering rule as the Frame. With result 2 the whole layout body, every
        // section included, is captured in a BodyContent that the finally below pops.
        if (__result__tag4 == 2)
        {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __tag4.setBodyContent((BodyContent)out);
          __tag4.doInitBody();
        }
        do
        {
          _bw.write(_wl_block11Bytes, _wl_block11);

        // Section helpers receive __tag4 as parent, so each Section is nested in the Template. The
        // button bar section is emitted first.
        if (_jsp__tag5(request, response, pageContext, _activeTag, __tag4))
        {
          return;
        }

          _bw.write(_wl_block15Bytes, _wl_block15);

      Section __tag14 = null;
        int __result__tag14 = 0;
        if (__tag14 == null) {
          __tag14 = new Section();
          DependencyInjectionHelper.inject(pageContext, __tag14);
        }

        __tag14.setPageContext(pageContext);
        __tag14.setParent(__tag4);
        // Handled inline, unlike the other sections. Its body prints the local introLabel, a value
        // no helper method receives.
        __tag14.setName((String) JspRuntimeUtils.convertType("introduction", String.class, "name"));

        _activeTag = __tag14;
        __result__tag14 = __tag14.doStartTag();


        try
        {
          if (__result__tag14 != 0)
          {
            if (__result__tag14 == 2)
            {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              __tag14.setBodyContent((BodyContent)out);
              __tag14.doInitBody();
            }
            do
            {
              _bw.write(_wl_block12Bytes, _wl_block12);
              ((JspWriter)out).print( String.valueOf(introLabel));
              _bw.write(_wl_block14Bytes, _wl_block14);
            }
            while (__tag14.doAfterBody() == 2);
          }
        }
        finally
        {
          if (__result__tag14 == 2)
          {
            out = pageContext.popBody();
            _bw = (ByteWriter)out;
          }
        }

        // A SKIP_PAGE from the introduction section releases it together with the Template above
        // it.
        if (__tag14.doEndTag() == 5)
        {
          _activeTag = null;
          _releaseTags(pageContext, __tag14);
          return;
        }

        _activeTag = __tag14.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag14);
        __tag14.release();

          _bw.write(_wl_block11Bytes, _wl_block11);

        // The remaining sections follow in this order: providerseparator, providersIntroText,
        // providersLabel, conditionsIntroText, inheritedPolicyLabel, conditionsseparator. Each
        // helper returns true only when a tag in it asked to skip the page.
        if (_jsp__tag15(request, response, pageContext, _activeTag, __tag4))
        {
          return;
        }

          _bw.write(_wl_block11Bytes, _wl_block11);

        if (_jsp__tag17(request, response, pageContext, _activeTag, __tag4))
        {
          return;
        }

          _bw.write(_wl_block11Bytes, _wl_block11);

        if (_jsp__tag19(request, response, pageContext, _activeTag, __tag4))
        {
          return;
        }

          _bw.write(_wl_block11Bytes, _wl_block11);

        if (_jsp__tag21(request, response, pageContext, _activeTag, __tag4))
        {
          return;
        }

          _bw.write(_wl_block11Bytes, _wl_block11);

        if (_jsp__tag23(request, response, pageContext, _activeTag, __tag4))
        {
          return;
        }

          _bw.write(_wl_block14Bytes, _wl_block14);

        if (_jsp__tag28(request, response, pageContext, _activeTag, __tag4))
        {
          return;
        }

          _bw.write(_wl_block2Bytes, _wl_block2);

        }
        while (__tag4.doAfterBody() == 2);
      }
    }
    finally
    {
      // Pops the layout's BodyContent on every exit from the body loop, including the early
      // returns above. out and _bw again name the page writer before the Template's doEndTag runs.
      if (__result__tag4 == 2)
      {
        out = pageContext.popBody();
        _bw = (ByteWriter)out;
      }
    }

    // When the Template itself asks to skip the page, it is released and nothing after it, not
    // even the trailing block 2, is written.
    if (__tag4.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag4);
      return;
    }

    _activeTag = __tag4.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag4);
    __tag4.release();


      _bw.write(_wl_block2Bytes, _wl_block2);

    }
    catch (Throwable __ee)
    {
      // SkipPageException is the standard way for a tag to stop the page, and it is swallowed
      // without error handling. Any other throwable unwinds buffered bodies first, then releases
      // the active tag chain, then goes to handlePageException.
      if (!(__ee instanceof SkipPageException))
      {
        // Pops every BodyContent still pushed, comparing against originalOut so that the page's
        // own writer is never popped.
        while ((out != null) && (out != originalOut)) {
          out = pageContext.popBody();
        }
        // Releases the tag recorded as active in _jspService and its ancestors before the error is
        // handed to the page context.
        _releaseTags(pageContext, _activeTag);
        pageContext.handlePageException(__ee);
      }
    }
  }
  
  /**
   * Sets up the message bundle that the page's MessageTags read: the base name is the localizer
   * class name, var is current_bundle and the scope is page. Returns true only when the
   * SetBundle's doEndTag returns SKIP_PAGE, after releasing it, which tells _jspService to stop.
   * Otherwise it returns false once the handler is torn down.
   */
  private boolean _jsp__tag3(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  SetBundle __tag3 = null;
    int __result__tag3 = 0;
    if (__tag3 == null) {
      __tag3 = new SetBundle();
      DependencyInjectionHelper.inject(pageContext, __tag3);
    }

    __tag3.setPageContext(pageContext);
    __tag3.setParent(null);
    // Page scope keeps current_bundle visible to the ${current_bundle} expressions evaluated later
    // in this page.
    __tag3.setBaseName((String) JspRuntimeUtils.convertType("com.bea.alsb.console.messages.PolicyTextLocalizer", String.class, "basename"));
    __tag3.setVar((String) JspRuntimeUtils.convertType("current_bundle", String.class, "var"));
    __tag3.setScope((String) JspRuntimeUtils.convertType("page", String.class, "scope"));

    _activeTag = __tag3;
    __result__tag3 = __tag3.doStartTag();


    // SetBundle is not a BodyTag, so a result of 2 (EVAL_BODY_BUFFERED) is rejected with a
    // JspTagException. Any other non-zero result is accepted and has no effect, because there is
    // no body here.
    if (__result__tag3 != 0)
    {
      if (__result__tag3 == 2) {
        throw new JspTagException("Since tag class com.bea.console.taglib.html.SetBundle does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
    }

    if (__tag3.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag3);
      // true is the skip-page signal every caller checks. The release has already happened here,
      // so the caller only returns.
      return true;
    }

    _activeTag = __tag3.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag3);
    __tag3.release();

    return false;
  }
  
  /**
   * Builds the buttonBar section of the Template and, inside it, the button bar via _jsp__tag6. A
   * true result from the nested helper is passed straight up, and the finally still pops this
   * section's body before the return completes.
   */
  private boolean _jsp__tag5(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Template parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    // out is read from the page context on entry. When the Template has pushed a BodyContent, this
    // section therefore writes into that buffer and not into the response.
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  Section __tag5 = null;
    int __result__tag5 = 0;
    if (__tag5 == null) {
      __tag5 = new Section();
      DependencyInjectionHelper.inject(pageContext, __tag5);
    }

    __tag5.setPageContext(pageContext);
    __tag5.setParent(parent);
    __tag5.setName((String) JspRuntimeUtils.convertType("buttonBar", String.class, "name"));

    _activeTag = __tag5;
    __result__tag5 = __tag5.doStartTag();


    try
    {
      if (__result__tag5 != 0)
      {
        if (__result__tag5 == 2)
        {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __tag5.setBodyContent((BodyContent)out);
          __tag5.doInitBody();
        }
        do
        {
          _bw.write(_wl_block12Bytes, _wl_block12);

        // The nested helper is given this Section as parent and the local _activeTag, which now
        // points at the Section.
        if (_jsp__tag6(request, response, pageContext, _activeTag, __tag5))
        {
          return true;
        }

          _bw.write(_wl_block14Bytes, _wl_block14);

        }
        while (__tag5.doAfterBody() == 2);
      }
    }
    finally
    {
      if (__result__tag5 == 2)
      {
        out = pageContext.popBody();
        _bw = (ByteWriter)out;
      }
    }

    if (__tag5.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag5);
      return true;
    }

    _activeTag = __tag5.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag5);
    __tag5.release();

    return false;
  }
  
  /**
   * Renders the button bar with seven buttons, made in this order by _jsp__tag7 to _jsp__tag13:
   * add conditions, combine, uncombine, move up, move down, remove and negate. Block 13 whitespace
   * separates them. If any button asks to skip the page, this returns true after its finally pops
   * the bar's body.
   */
  private boolean _jsp__tag6(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Section parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  ButtonBarTag __tag6 = null;
    int __result__tag6 = 0;
    if (__tag6 == null) {
      __tag6 = new ButtonBarTag();
      DependencyInjectionHelper.inject(pageContext, __tag6);
    }

    __tag6.setPageContext(pageContext);
    __tag6.setParent(parent);

    _activeTag = __tag6;
    __result__tag6 = __tag6.doStartTag();


    try
    {
      if (__result__tag6 != 0)
      {
        if (__result__tag6 == 2)
        {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __tag6.setBodyContent((BodyContent)out);
          __tag6.doInitBody();
        }
        do
        {
          _bw.write(_wl_block13Bytes, _wl_block13);

        if (_jsp__tag7(request, response, pageContext, _activeTag, __tag6))
        {
          return true;
        }

          _bw.write(_wl_block13Bytes, _wl_block13);

        if (_jsp__tag8(request, response, pageContext, _activeTag, __tag6))
        {
          return true;
        }

          _bw.write(_wl_block13Bytes, _wl_block13);

        if (_jsp__tag9(request, response, pageContext, _activeTag, __tag6))
        {
          return true;
        }

          _bw.write(_wl_block13Bytes, _wl_block13);

        if (_jsp__tag10(request, response, pageContext, _activeTag, __tag6))
        {
          return true;
        }

          _bw.write(_wl_block13Bytes, _wl_block13);

        if (_jsp__tag11(request, response, pageContext, _activeTag, __tag6))
        {
          return true;
        }

          _bw.write(_wl_block13Bytes, _wl_block13);

        if (_jsp__tag12(request, response, pageContext, _activeTag, __tag6))
        {
          return true;
        }

          _bw.write(_wl_block13Bytes, _wl_block13);

        if (_jsp__tag13(request, response, pageContext, _activeTag, __tag6))
        {
          return true;
        }

          _bw.write(_wl_block12Bytes, _wl_block12);

        }
        while (__tag6.doAfterBody() == 2);
      }
    }
    finally
    {
      if (__result__tag6 == 2)
      {
        out = pageContext.popBody();
        _bw = (ByteWriter)out;
      }
    }

    if (__tag6.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag6);
      return true;
    }

    _activeTag = __tag6.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag6);
    __tag6.release();

    return false;
  }
  
  /**
   * Adds the add-conditions button. labelid is a message key, the action is /addCondition and
   * singlechange is false. Like every button helper, it only runs doStartTag and doEndTag because
   * the button has no body, and it returns true only on SKIP_PAGE.
   */
  private boolean _jsp__tag7(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, ButtonBarTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  ButtonBarButtonTag __tag7 = null;
    int __result__tag7 = 0;
    if (__tag7 == null) {
      __tag7 = new ButtonBarButtonTag();
      DependencyInjectionHelper.inject(pageContext, __tag7);
    }

    __tag7.setPageContext(pageContext);
    __tag7.setParent(parent);
    __tag7.setLabelId((String) JspRuntimeUtils.convertType("button.addconditions.label", String.class, "labelid"));
    // Boolean.valueOf(String) yields TRUE only for the text true, ignoring case. Every button here
    // is given the literal false.
    __tag7.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
    __tag7.setAction((String) JspRuntimeUtils.convertType("/addCondition", String.class, "action"));

    _activeTag = __tag7;
    __result__tag7 = __tag7.doStartTag();


    if (__tag7.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag7);
      return true;
    }

    _activeTag = __tag7.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag7);
    __tag7.release();

    return false;
  }
  
  /**
   * Second button, written after one block 13 separator. It differs from the first only in its
   * label key and the /combine action.
   */
  private boolean _jsp__tag8(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, ButtonBarTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  ButtonBarButtonTag __tag8 = null;
    int __result__tag8 = 0;
    if (__tag8 == null) {
      __tag8 = new ButtonBarButtonTag();
      DependencyInjectionHelper.inject(pageContext, __tag8);
    }

    __tag8.setPageContext(pageContext);
    __tag8.setParent(parent);
    __tag8.setLabelId((String) JspRuntimeUtils.convertType("button.combine.label", String.class, "labelid"));
    __tag8.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
    __tag8.setAction((String) JspRuntimeUtils.convertType("/combine", String.class, "action"));

    _activeTag = __tag8;
    __result__tag8 = __tag8.doStartTag();


    if (__tag8.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag8);
      return true;
    }

    _activeTag = __tag8.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag8);
    __tag8.release();

    return false;
  }
  
  /**
   * Third button, uncombine. It is parented to the ButtonBarTag passed in, so its output belongs
   * to that bar.
   */
  private boolean _jsp__tag9(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, ButtonBarTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  ButtonBarButtonTag __tag9 = null;
    int __result__tag9 = 0;
    if (__tag9 == null) {
      __tag9 = new ButtonBarButtonTag();
      DependencyInjectionHelper.inject(pageContext, __tag9);
    }

    __tag9.setPageContext(pageContext);
    __tag9.setParent(parent);
    __tag9.setLabelId((String) JspRuntimeUtils.convertType("button.uncombine.label", String.class, "labelid"));
    __tag9.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
    __tag9.setAction((String) JspRuntimeUtils.convertType("/uncombine", String.class, "action"));

    _activeTag = __tag9;
    __result__tag9 = __tag9.doStartTag();


    if (__tag9.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag9);
      return true;
    }

    _activeTag = __tag9.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag9);
    __tag9.release();

    return false;
  }
  
  /**
   * Fourth button, for moving an entry up. Its handler is torn down before the helper returns, so
   * the bar keeps no reference to it.
   */
  private boolean _jsp__tag10(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, ButtonBarTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  ButtonBarButtonTag __tag10 = null;
    int __result__tag10 = 0;
    if (__tag10 == null) {
      __tag10 = new ButtonBarButtonTag();
      DependencyInjectionHelper.inject(pageContext, __tag10);
    }

    __tag10.setPageContext(pageContext);
    __tag10.setParent(parent);
    __tag10.setLabelId((String) JspRuntimeUtils.convertType("button.moveup.label", String.class, "labelid"));
    __tag10.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
    __tag10.setAction((String) JspRuntimeUtils.convertType("/moveUp", String.class, "action"));

    _activeTag = __tag10;
    __result__tag10 = __tag10.doStartTag();


    if (__tag10.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag10);
      return true;
    }

    _activeTag = __tag10.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag10);
    __tag10.release();

    return false;
  }
  
  /**
   * Fifth button, the counterpart of the move-up button, with the /moveDown action.
   */
  private boolean _jsp__tag11(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, ButtonBarTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  ButtonBarButtonTag __tag11 = null;
    int __result__tag11 = 0;
    if (__tag11 == null) {
      __tag11 = new ButtonBarButtonTag();
      DependencyInjectionHelper.inject(pageContext, __tag11);
    }

    __tag11.setPageContext(pageContext);
    __tag11.setParent(parent);
    __tag11.setLabelId((String) JspRuntimeUtils.convertType("button.movedown.label", String.class, "labelid"));
    __tag11.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
    __tag11.setAction((String) JspRuntimeUtils.convertType("/moveDown", String.class, "action"));

    _activeTag = __tag11;
    __result__tag11 = __tag11.doStartTag();


    if (__tag11.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag11);
      return true;
    }

    _activeTag = __tag11.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag11);
    __tag11.release();

    return false;
  }
  
  /**
   * Sixth button, mapped to /remove. A SKIP_PAGE from it is passed up through the bar, the section
   * and the Template to _jspService.
   */
  private boolean _jsp__tag12(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, ButtonBarTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  ButtonBarButtonTag __tag12 = null;
    int __result__tag12 = 0;
    if (__tag12 == null) {
      __tag12 = new ButtonBarButtonTag();
      DependencyInjectionHelper.inject(pageContext, __tag12);
    }

    __tag12.setPageContext(pageContext);
    __tag12.setParent(parent);
    __tag12.setLabelId((String) JspRuntimeUtils.convertType("button.remove.label", String.class, "labelid"));
    __tag12.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
    __tag12.setAction((String) JspRuntimeUtils.convertType("/remove", String.class, "action"));

    _activeTag = __tag12;
    __result__tag12 = __tag12.doStartTag();


    if (__tag12.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag12);
      return true;
    }

    _activeTag = __tag12.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag12);
    __tag12.release();

    return false;
  }
  
  /**
   * Last button, mapped to /negate. After it, block 12 closes the bar's body.
   */
  private boolean _jsp__tag13(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, ButtonBarTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  ButtonBarButtonTag __tag13 = null;
    int __result__tag13 = 0;
    if (__tag13 == null) {
      __tag13 = new ButtonBarButtonTag();
      DependencyInjectionHelper.inject(pageContext, __tag13);
    }

    __tag13.setPageContext(pageContext);
    __tag13.setParent(parent);
    __tag13.setLabelId((String) JspRuntimeUtils.convertType("button.negate.label", String.class, "labelid"));
    __tag13.setSinglechange(Boolean.valueOf(StringUtils.valueOf("false")));
    __tag13.setAction((String) JspRuntimeUtils.convertType("/negate", String.class, "action"));

    _activeTag = __tag13;
    __result__tag13 = __tag13.doStartTag();


    if (__tag13.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag13);
      return true;
    }

    _activeTag = __tag13.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag13);
    __tag13.release();

    return false;
  }
  
  /**
   * Fills the providerseparator section with one localised message from _jsp__tag16. The body
   * handling matches the other sections: optional buffering, a do-while on doAfterBody and a
   * finally that pops the body.
   */
  private boolean _jsp__tag15(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Template parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  Section __tag15 = null;
    int __result__tag15 = 0;
    if (__tag15 == null) {
      __tag15 = new Section();
      DependencyInjectionHelper.inject(pageContext, __tag15);
    }

    __tag15.setPageContext(pageContext);
    __tag15.setParent(parent);
    __tag15.setName((String) JspRuntimeUtils.convertType("providerseparator", String.class, "name"));

    _activeTag = __tag15;
    __result__tag15 = __tag15.doStartTag();


    try
    {
      if (__result__tag15 != 0)
      {
        if (__result__tag15 == 2)
        {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __tag15.setBodyContent((BodyContent)out);
          __tag15.doInitBody();
        }
        do
        {
          _bw.write(_wl_block12Bytes, _wl_block12);

        if (_jsp__tag16(request, response, pageContext, _activeTag, __tag15))
        {
          return true;
        }

          _bw.write(_wl_block14Bytes, _wl_block14);

        }
        while (__tag15.doAfterBody() == 2);
      }
    }
    finally
    {
      if (__result__tag15 == 2)
      {
        out = pageContext.popBody();
        _bw = (ByteWriter)out;
      }
    }

    if (__tag15.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag15);
      return true;
    }

    _activeTag = __tag15.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag15);
    __tag15.release();

    return false;
  }
  
  /**
   * Prints the provider separator message, looking its key up in the LocalizationContext stored by
   * SetBundle. If the bundle lacks the key, JSTL's message tag prints the key wrapped in ???
   * markers.
   */
  private boolean _jsp__tag16(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Section parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  MessageTag __tag16 = null;
    int __result__tag16 = 0;
    if (__tag16 == null) {
      __tag16 = new MessageTag();
      DependencyInjectionHelper.inject(pageContext, __tag16);
    }

    __tag16.setPageContext(pageContext);
    __tag16.setParent(parent);
    __tag16.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.provider.separator", String.class, "key"));
    // The EL expression reads the page-scope variable current_bundle set in _jsp__tag3, and
    // evaluate converts the result to a LocalizationContext.
    __tag16.setBundle((LocalizationContext) ELHelper.evaluate("${current_bundle}", javax.servlet.jsp.jstl.fmt.LocalizationContext.class, pageContext, _jspx_fnmap));

    _activeTag = __tag16;
    __result__tag16 = __tag16.doStartTag();


    if (__tag16.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag16);
      return true;
    }

    _activeTag = __tag16.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag16);
    __tag16.release();

    return false;
  }
  
  /**
   * providersIntroText section: one MessageTag with the providers introduction key, written
   * between block 13 and block 14.
   */
  private boolean _jsp__tag17(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Template parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  Section __tag17 = null;
    int __result__tag17 = 0;
    if (__tag17 == null) {
      __tag17 = new Section();
      DependencyInjectionHelper.inject(pageContext, __tag17);
    }

    __tag17.setPageContext(pageContext);
    __tag17.setParent(parent);
    __tag17.setName((String) JspRuntimeUtils.convertType("providersIntroText", String.class, "name"));

    _activeTag = __tag17;
    __result__tag17 = __tag17.doStartTag();


    try
    {
      if (__result__tag17 != 0)
      {
        if (__result__tag17 == 2)
        {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __tag17.setBodyContent((BodyContent)out);
          __tag17.doInitBody();
        }
        do
        {
          _bw.write(_wl_block13Bytes, _wl_block13);

        if (_jsp__tag18(request, response, pageContext, _activeTag, __tag17))
        {
          return true;
        }

          _bw.write(_wl_block14Bytes, _wl_block14);

        }
        while (__tag17.doAfterBody() == 2);
      }
    }
    finally
    {
      if (__result__tag17 == 2)
      {
        out = pageContext.popBody();
        _bw = (ByteWriter)out;
      }
    }

    if (__tag17.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag17);
      return true;
    }

    _activeTag = __tag17.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag17);
    __tag17.release();

    return false;
  }
  
  /**
   * The MessageTag is parented to the providersIntroText Section, so its output lands in that
   * section's body.
   */
  private boolean _jsp__tag18(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Section parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  MessageTag __tag18 = null;
    int __result__tag18 = 0;
    if (__tag18 == null) {
      __tag18 = new MessageTag();
      DependencyInjectionHelper.inject(pageContext, __tag18);
    }

    __tag18.setPageContext(pageContext);
    __tag18.setParent(parent);
    __tag18.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.providers.introduction", String.class, "key"));
    __tag18.setBundle((LocalizationContext) ELHelper.evaluate("${current_bundle}", javax.servlet.jsp.jstl.fmt.LocalizationContext.class, pageContext, _jspx_fnmap));

    _activeTag = __tag18;
    __result__tag18 = __tag18.doStartTag();


    if (__tag18.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag18);
      return true;
    }

    _activeTag = __tag18.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag18);
    __tag18.release();

    return false;
  }
  
  /**
   * providersLabel section, holding a single message from _jsp__tag20.
   */
  private boolean _jsp__tag19(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Template parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  Section __tag19 = null;
    int __result__tag19 = 0;
    if (__tag19 == null) {
      __tag19 = new Section();
      DependencyInjectionHelper.inject(pageContext, __tag19);
    }

    __tag19.setPageContext(pageContext);
    __tag19.setParent(parent);
    __tag19.setName((String) JspRuntimeUtils.convertType("providersLabel", String.class, "name"));

    _activeTag = __tag19;
    __result__tag19 = __tag19.doStartTag();


    try
    {
      if (__result__tag19 != 0)
      {
        if (__result__tag19 == 2)
        {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __tag19.setBodyContent((BodyContent)out);
          __tag19.doInitBody();
        }
        do
        {
          _bw.write(_wl_block13Bytes, _wl_block13);

        if (_jsp__tag20(request, response, pageContext, _activeTag, __tag19))
        {
          return true;
        }

          _bw.write(_wl_block14Bytes, _wl_block14);

        }
        while (__tag19.doAfterBody() == 2);
      }
    }
    finally
    {
      if (__result__tag19 == 2)
      {
        out = pageContext.popBody();
        _bw = (ByteWriter)out;
      }
    }

    if (__tag19.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag19);
      return true;
    }

    _activeTag = __tag19.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag19);
    __tag19.release();

    return false;
  }
  
  /**
   * Prints the providers label text from the page bundle and returns true only on SKIP_PAGE.
   */
  private boolean _jsp__tag20(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Section parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  MessageTag __tag20 = null;
    int __result__tag20 = 0;
    if (__tag20 == null) {
      __tag20 = new MessageTag();
      DependencyInjectionHelper.inject(pageContext, __tag20);
    }

    __tag20.setPageContext(pageContext);
    __tag20.setParent(parent);
    __tag20.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.providers.label", String.class, "key"));
    __tag20.setBundle((LocalizationContext) ELHelper.evaluate("${current_bundle}", javax.servlet.jsp.jstl.fmt.LocalizationContext.class, pageContext, _jspx_fnmap));

    _activeTag = __tag20;
    __result__tag20 = __tag20.doStartTag();


    if (__tag20.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag20);
      return true;
    }

    _activeTag = __tag20.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag20);
    __tag20.release();

    return false;
  }
  
  /**
   * conditionsIntroText section, holding one message from _jsp__tag22.
   */
  private boolean _jsp__tag21(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Template parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  Section __tag21 = null;
    int __result__tag21 = 0;
    if (__tag21 == null) {
      __tag21 = new Section();
      DependencyInjectionHelper.inject(pageContext, __tag21);
    }

    __tag21.setPageContext(pageContext);
    __tag21.setParent(parent);
    __tag21.setName((String) JspRuntimeUtils.convertType("conditionsIntroText", String.class, "name"));

    _activeTag = __tag21;
    __result__tag21 = __tag21.doStartTag();


    try
    {
      if (__result__tag21 != 0)
      {
        if (__result__tag21 == 2)
        {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __tag21.setBodyContent((BodyContent)out);
          __tag21.doInitBody();
        }
        do
        {
          _bw.write(_wl_block13Bytes, _wl_block13);

        if (_jsp__tag22(request, response, pageContext, _activeTag, __tag21))
        {
          return true;
        }

          _bw.write(_wl_block14Bytes, _wl_block14);

        }
        while (__tag21.doAfterBody() == 2);
      }
    }
    finally
    {
      if (__result__tag21 == 2)
      {
        out = pageContext.popBody();
        _bw = (ByteWriter)out;
      }
    }

    if (__tag21.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag21);
      return true;
    }

    _activeTag = __tag21.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag21);
    __tag21.release();

    return false;
  }
  
  /**
   * Prints the conditions introduction from the same bundle that the other section messages use.
   */
  private boolean _jsp__tag22(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Section parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  MessageTag __tag22 = null;
    int __result__tag22 = 0;
    if (__tag22 == null) {
      __tag22 = new MessageTag();
      DependencyInjectionHelper.inject(pageContext, __tag22);
    }

    __tag22.setPageContext(pageContext);
    __tag22.setParent(parent);
    __tag22.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.conditions.introduction", String.class, "key"));
    __tag22.setBundle((LocalizationContext) ELHelper.evaluate("${current_bundle}", javax.servlet.jsp.jstl.fmt.LocalizationContext.class, pageContext, _jspx_fnmap));

    _activeTag = __tag22;
    __result__tag22 = __tag22.doStartTag();


    if (__tag22.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag22);
      return true;
    }

    _activeTag = __tag22.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag22);
    __tag22.release();

    return false;
  }
  
  /**
   * The inheritedPolicyLabel section holds an EqualTag and a NotEqualTag with the same inputs. For
   * a given policyExist value, at most one of the overwritten-policy and inherited-policy labels
   * is printed.
   */
  private boolean _jsp__tag23(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Template parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  Section __tag23 = null;
    int __result__tag23 = 0;
    if (__tag23 == null) {
      __tag23 = new Section();
      DependencyInjectionHelper.inject(pageContext, __tag23);
    }

    __tag23.setPageContext(pageContext);
    __tag23.setParent(parent);
    __tag23.setName((String) JspRuntimeUtils.convertType("inheritedPolicyLabel", String.class, "name"));

    _activeTag = __tag23;
    __result__tag23 = __tag23.doStartTag();


    try
    {
      if (__result__tag23 != 0)
      {
        if (__result__tag23 == 2)
        {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __tag23.setBodyContent((BodyContent)out);
          __tag23.doInitBody();
        }
        do
        {
          _bw.write(_wl_block12Bytes, _wl_block12);

        if (_jsp__tag24(request, response, pageContext, _activeTag, __tag23))
        {
          return true;
        }

          _bw.write(_wl_block12Bytes, _wl_block12);

        if (_jsp__tag26(request, response, pageContext, _activeTag, __tag23))
        {
          return true;
        }

          _bw.write(_wl_block14Bytes, _wl_block14);

        }
        while (__tag23.doAfterBody() == 2);
      }
    }
    finally
    {
      if (__result__tag23 == 2)
      {
        out = pageContext.popBody();
        _bw = (ByteWriter)out;
      }
    }

    if (__tag23.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag23);
      return true;
    }

    _activeTag = __tag23.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag23);
    __tag23.release();

    return false;
  }
  
  /**
   * Compares the policyExist property of the policyEditorForm bean with the text true. On a match,
   * the body prints the overwritten-policy label through _jsp__tag25.
   */
  private boolean _jsp__tag24(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Section parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  EqualTag __tag24 = null;
    int __result__tag24 = 0;
    if (__tag24 == null) {
      __tag24 = new EqualTag();
      DependencyInjectionHelper.inject(pageContext, __tag24);
    }

    __tag24.setPageContext(pageContext);
    __tag24.setParent(parent);
    __tag24.setName((String) JspRuntimeUtils.convertType("policyEditorForm", String.class, "name"));
    __tag24.setProperty((String) JspRuntimeUtils.convertType("policyExist", String.class, "property"));
    __tag24.setValue((String) JspRuntimeUtils.convertType("true", String.class, "value"));

    _activeTag = __tag24;
    __result__tag24 = __tag24.doStartTag();


    // EqualTag is not a BodyTag, so result 2 is refused and 0 skips the body. Any other non-zero
    // result runs the body directly on the current writer with nothing pushed, which is why no
    // finally pop is needed here.
    if (__result__tag24 != 0)
    {
      if (__result__tag24 == 2) {
        throw new JspTagException("Since tag class org.apache.struts.taglib.logic.EqualTag does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
      // The body repeats while doAfterBody returns 2, and each pass writes the whitespace and the
      // message again.
      do
      {
        _bw.write(_wl_block13Bytes, _wl_block13);

      if (_jsp__tag25(request, response, pageContext, _activeTag, __tag24))
      {
        return true;
      }

        _bw.write(_wl_block12Bytes, _wl_block12);

      }
      while (__tag24.doAfterBody() == 2);
    }

    if (__tag24.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag24);
      return true;
    }

    _activeTag = __tag24.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag24);
    __tag24.release();

    return false;
  }
  
  /**
   * Overwritten-policy label, reached only through the EqualTag body.
   */
  private boolean _jsp__tag25(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, EqualTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  MessageTag __tag25 = null;
    int __result__tag25 = 0;
    if (__tag25 == null) {
      __tag25 = new MessageTag();
      DependencyInjectionHelper.inject(pageContext, __tag25);
    }

    __tag25.setPageContext(pageContext);
    __tag25.setParent(parent);
    __tag25.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.overwrittenpolicy.label", String.class, "key"));
    __tag25.setBundle((LocalizationContext) ELHelper.evaluate("${current_bundle}", javax.servlet.jsp.jstl.fmt.LocalizationContext.class, pageContext, _jspx_fnmap));

    _activeTag = __tag25;
    __result__tag25 = __tag25.doStartTag();


    if (__tag25.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag25);
      return true;
    }

    _activeTag = __tag25.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag25);
    __tag25.release();

    return false;
  }
  
  /**
   * Mirror of _jsp__tag24 using NotEqualTag with the same bean, property and value. Its body
   * prints the inherited-policy label when policyExist is not true.
   */
  private boolean _jsp__tag26(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Section parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  NotEqualTag __tag26 = null;
    int __result__tag26 = 0;
    if (__tag26 == null) {
      __tag26 = new NotEqualTag();
      DependencyInjectionHelper.inject(pageContext, __tag26);
    }

    __tag26.setPageContext(pageContext);
    __tag26.setParent(parent);
    __tag26.setName((String) JspRuntimeUtils.convertType("policyEditorForm", String.class, "name"));
    __tag26.setProperty((String) JspRuntimeUtils.convertType("policyExist", String.class, "property"));
    __tag26.setValue((String) JspRuntimeUtils.convertType("true", String.class, "value"));

    _activeTag = __tag26;
    __result__tag26 = __tag26.doStartTag();


    if (__result__tag26 != 0)
    {
      if (__result__tag26 == 2) {
        throw new JspTagException("Since tag class org.apache.struts.taglib.logic.NotEqualTag does not implement BodyTag, it cannot return BodyTag.EVAL_BODY_BUFFERED");
      }
      do
      {
        _bw.write(_wl_block13Bytes, _wl_block13);

      if (_jsp__tag27(request, response, pageContext, _activeTag, __tag26))
      {
        return true;
      }

        _bw.write(_wl_block12Bytes, _wl_block12);

      }
      while (__tag26.doAfterBody() == 2);
    }

    if (__tag26.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag26);
      return true;
    }

    _activeTag = __tag26.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag26);
    __tag26.release();

    return false;
  }
  
  /**
   * Inherited-policy label, reached only through the NotEqualTag body.
   */
  private boolean _jsp__tag27(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, NotEqualTag parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  MessageTag __tag27 = null;
    int __result__tag27 = 0;
    if (__tag27 == null) {
      __tag27 = new MessageTag();
      DependencyInjectionHelper.inject(pageContext, __tag27);
    }

    __tag27.setPageContext(pageContext);
    __tag27.setParent(parent);
    __tag27.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.inheritedpolicy.label", String.class, "key"));
    __tag27.setBundle((LocalizationContext) ELHelper.evaluate("${current_bundle}", javax.servlet.jsp.jstl.fmt.LocalizationContext.class, pageContext, _jspx_fnmap));

    _activeTag = __tag27;
    __result__tag27 = __tag27.doStartTag();


    if (__tag27.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag27);
      return true;
    }

    _activeTag = __tag27.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag27);
    __tag27.release();

    return false;
  }
  
  /**
   * conditionsseparator section, the last in the layout body. Block 2 follows it before the
   * Template's doAfterBody check.
   */
  private boolean _jsp__tag28(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Template parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  Section __tag28 = null;
    int __result__tag28 = 0;
    if (__tag28 == null) {
      __tag28 = new Section();
      DependencyInjectionHelper.inject(pageContext, __tag28);
    }

    __tag28.setPageContext(pageContext);
    __tag28.setParent(parent);
    __tag28.setName((String) JspRuntimeUtils.convertType("conditionsseparator", String.class, "name"));

    _activeTag = __tag28;
    __result__tag28 = __tag28.doStartTag();


    try
    {
      if (__result__tag28 != 0)
      {
        if (__result__tag28 == 2)
        {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __tag28.setBodyContent((BodyContent)out);
          __tag28.doInitBody();
        }
        do
        {
          _bw.write(_wl_block12Bytes, _wl_block12);

        if (_jsp__tag29(request, response, pageContext, _activeTag, __tag28))
        {
          return true;
        }

          _bw.write(_wl_block14Bytes, _wl_block14);

        }
        while (__tag28.doAfterBody() == 2);
      }
    }
    finally
    {
      if (__result__tag28 == 2)
      {
        out = pageContext.popBody();
        _bw = (ByteWriter)out;
      }
    }

    if (__tag28.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag28);
      return true;
    }

    _activeTag = __tag28.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag28);
    __tag28.release();

    return false;
  }
  
  /**
   * Prints the conditions separator message from the page bundle. Like every MessageTag helper, it
   * returns true only if the tag's doEndTag asks to skip the page.
   */
  private boolean _jsp__tag29(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Section parent)
    throws Throwable
  {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

  MessageTag __tag29 = null;
    int __result__tag29 = 0;
    if (__tag29 == null) {
      __tag29 = new MessageTag();
      DependencyInjectionHelper.inject(pageContext, __tag29);
    }

    __tag29.setPageContext(pageContext);
    __tag29.setParent(parent);
    __tag29.setKey((String) JspRuntimeUtils.convertType("service.proxy.policies.conditions.separator", String.class, "key"));
    __tag29.setBundle((LocalizationContext) ELHelper.evaluate("${current_bundle}", javax.servlet.jsp.jstl.fmt.LocalizationContext.class, pageContext, _jspx_fnmap));

    _activeTag = __tag29;
    __result__tag29 = __tag29.doStartTag();


    if (__tag29.doEndTag() == 5)
    {
      _activeTag = null;
      _releaseTags(pageContext, __tag29);
      return true;
    }

    _activeTag = __tag29.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __tag29);
    __tag29.release();

    return false;
  }
}
