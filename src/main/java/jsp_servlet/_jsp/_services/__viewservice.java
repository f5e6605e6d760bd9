/*
 * Writes an HTML page that shows, read-only, the configuration of the service object kept in the
 * HTTP session under "object". Static text is encoded once at class load into paired String and
 * byte fields, and _jspService writes these pairs between nested custom tags. Those tags are a
 * page start, a task layout holding a metadata table, tabs, an actions header and a form with one
 * frame of configuration sections, and a page end. Each tag is given the page context and its
 * enclosing tag as parent before it starts, and is released when it ends. The row helper methods
 * each write one tag and return true when that tag asks to skip the page, and releaseTags cleans
 * up the chain of open tags on a skip or an exception. _isStale and _staticIsStale answer the
 * container's question of whether the page or its included file has changed.
 */
package jsp_servlet._jsp._services;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.ActionsHeaderTag;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.service.ServiceLayout;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.common.taglibs.view.Banner;
import com.bea.alsb.console.common.taglibs.view.ExceptionTag;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ResultCachingType;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.SoapSelectorType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.services.bindings.config.XmlSelectorType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportViewField;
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
import javax.servlet.jsp.tagext.BodyTag;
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
 * Renders the read-only configuration view of the one service kept in the session. The view covers
 * a metadata table, tabs, an actions header, a form of configuration sections per service kind,
 * and Back and Edit buttons. StaleIndicator lets the container ask whether the page source has
 * changed.
 */
public final class __viewservice
    extends JspBase
    implements StaleIndicator
{
  /**
   * Walks from t up through its parents, running preDestroy on each. Classic tags are also
   * released. A SimpleTag only advances to its parent. An exception from one release is swallowed,
   * so the remaining ancestors are still released. A null t does nothing.
   */
  private static void releaseTags(PageContext pageContext, JspTag t)
  {
    // Each pass handles one tag and then moves to its parent, so the walk ends once it has handled
    // a tag whose parent is null. Example: starting from the resource reference inside the
    // metadata table, the tags visited are the resource reference, the task table and the task
    // layout, and then the walk stops, because the task layout was given a null parent.
    while (t != null) {
      // preDestroy runs on every tag in the chain, simple or classic, and it runs before release.
      // Injected resources are therefore dropped while the tag still holds its state.
      DependencyInjectionHelper.preDestroy(pageContext, t);
      // Only classic tags, the ones that implement Tag, have a release method. This test decides
      // whether release is called and how the parent is read.
      if (t instanceof Tag) {
        Tag tmp = (Tag)t;
        // The parent is read before release, since release may clear tag state including the
        // parent link.
        t = tmp.getParent();
        try {
          // Only Exception is caught here. An Error thrown from release still leaves releaseTags
          // and stops the walk.
          tmp.release();
        } catch (Exception ex) {}
      } else {
        // SimpleTag defines no release method, so for a simple tag the walk only follows
        // getParent. The cast assumes that any JspTag which is not a Tag is a SimpleTag, and any
        // other kind would throw ClassCastException.
        t = ((SimpleTag)t).getParent();
      }
    }
  }


  /**
   * Casts the servlet context to StaleChecker. This works only in a container whose context
   * implements that interface; any other context throws ClassCastException.
   */
  public  boolean  _isStale()
  {
    boolean stale;
    // The answer comes entirely from _staticIsStale. This method only supplies the checker, taken
    // from the servlet context of this servlet's config.
    stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
    return stale;
  }


  /**
   * The page is stale if either the page itself or the included summary file is reported stale.
   * Any further included file must be added here, or edits to it go unnoticed.
   */
  public static boolean _staticIsStale(StaleChecker sci)
  {
    // Each check hands the resource path and three fixed arguments (a long, a version string and a
    // time zone id) to the checker, which alone decides staleness. This method never looks at
    // those values. The page source is checked first, and a true answer returns at once.
    if (sci.isResourceStale("/jsp/services/ViewService.jsp", 1354205244000l, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    // The included summary file is checked only when the page itself was reported current. A true
    // answer for either resource makes the whole page stale.
    if (sci.isResourceStale("/jsp/services/ServiceSummary.inc", 1354205244000l, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    // False is returned only when both resources were reported current.
    return false;
  }
  /**
   * This initializer runs in textual order with the block fields below it, so it is assigned
   * before any getBlockBytes call. A failure that getBlockBytes records later is therefore not
   * overwritten. If this declaration moved below the block fields, it would reset the flag to true
   * after the blocks had been encoded.
   */
  private static boolean           encodedBytesOk = true;
  /**
   * Must stay above the block fields. Because of intern() this is not a compile-time constant, so
   * it is assigned in textual order. A block encoded before this line ran would pass a null
   * charset name to getBytes, which throws NullPointerException during class initialization. It
   * must also name the same charset as the Content-Type header set at the start of _jspService.
   */
  private final static String      _WLCharSet = "UTF-8".intern();
  /**
   * Encodes a static block once at class load. On an unsupported charset it returns null and
   * clears encodedBytesOk instead of throwing.
   */
  private static byte[] getBlockBytes(String block) {
    // getBytes with a charset name throws UnsupportedEncodingException only when the running JVM
    // does not know that charset. Every Java platform must support UTF-8, so with the present
    // value the catch below is not expected to run.
    try {
      return block.getBytes(_WLCharSet);
    }
    catch (UnsupportedEncodingException uee) {
      // Clearing the flag instead of throwing keeps class initialization from failing. The flag is
      // handed to the page writer through setInitCharacterEncoding at the start of every request,
      // and the string half of each block is always passed along with its bytes.
      encodedBytesOk = false;
      // A null byte array is stored in the matching blockNBytes field. Every write still passes
      // the block's string beside it, so the text itself is never lost.
      return null;
    }
  }
  /**
   * Each static fragment is kept both as a String and as pre-encoded bytes. write receives both,
   * and the pairs must stay in step: a blockN string always goes with blockNBytes.
   */
  private final static String      block0 = "\n\n";
  /**
   * Every byte field is filled during class initialization in declaration order, after
   * encodedBytesOk and _WLCharSet. Each encoding therefore sees the charset name already set and
   * may clear the flag without being overwritten.
   */
  private static byte[]           block0Bytes = getBlockBytes(block0);
 /**
  * block1 is a single newline and is the block written most often. Writing it repeatedly only adds
  * blank lines to the HTML source and changes nothing in the rendered layout.
  */
 private final static String      block1 = "\n";
  private static byte[]           block1Bytes = getBlockBytes(block1);
 /**
  * Blocks 2 to 4 wrap two printed values into a redirect script. For example, a true check and a
  * URL of /x give: if(true){ document.location.href = '/x'; }. With false, the script does
  * nothing.
  */
 private final static String      block2 = "\n\n<script type=\"text/javascript\">\n    if(";
  private static byte[]           block2Bytes = getBlockBytes(block2);
 /**
  * The value printed between block2 and block3 becomes the JavaScript if condition. String.valueOf
  * of a Java boolean gives exactly true or false, which are valid JavaScript literals.
  */
 private final static String      block3 = "){\n        document.location.href = '";
  private static byte[]           block3Bytes = getBlockBytes(block3);
 /**
  * Closes the single-quoted string, the if body and the script element. The URL printed just
  * before this block therefore always sits inside single quotes in the emitted script.
  */
 private final static String      block4 = "';\n    }\n\n</script>\n";
  private static byte[]           block4Bytes = getBlockBytes(block4);
 /**
  * Blocks 5 and 6 wrap thisUrl into a refreshWindow function. The type argument is accepted but
  * not used by the emitted script.
  */
 private final static String      block5 = "\n<script type=\"text/javascript\">\n    function refreshWindow(type){\n        FireUrlHrefEvent('";
  /**
   * FireUrlHrefEvent is not defined anywhere in this page's text. refreshWindow can only work
   * where the browser page already provides that function when it is called.
   */
  private static byte[]           block5Bytes = getBlockBytes(block5);
 private final static String      block6 = "')\n    }\n</script>\n";
  private static byte[]           block6Bytes = getBlockBytes(block6);
 /**
  * The HTML comment in this block is part of the response. It appears in the page source the
  * browser receives, and is not a Java comment.
  */
 private final static String      block7 = "\n\n        <!-- Meta data table     -->\n        ";
  private static byte[]           block7Bytes = getBlockBytes(block7);
 /**
  * Apart from block10, blocks 8 to 18 hold only newlines and spaces. They give the emitted HTML
  * its indentation and carry no markup, so changing them alters only the raw source.
  */
 private final static String      block8 = "\n\n            ";
  private static byte[]           block8Bytes = getBlockBytes(block8);
 private final static String      block9 = "\n\n        ";
  private static byte[]           block9Bytes = getBlockBytes(block9);
 /**
  * Like block7, this block sends an HTML comment to the browser, here marking where the tab area
  * starts.
  */
 private final static String      block10 = "\n\n        <!--  display tabs  -->\n        ";
  private static byte[]           block10Bytes = getBlockBytes(block10);
 private final static String      block11 = "\n            ";
  private static byte[]           block11Bytes = getBlockBytes(block11);
 private final static String      block12 = "\n                ";
  private static byte[]           block12Bytes = getBlockBytes(block12);
 private final static String      block13 = "\n\n                    ";
  private static byte[]           block13Bytes = getBlockBytes(block13);
 private final static String      block14 = "\n\n                ";
  private static byte[]           block14Bytes = getBlockBytes(block14);
 private final static String      block15 = "\n                    ";
  private static byte[]           block15Bytes = getBlockBytes(block15);
 private final static String      block16 = "\n        ";
  private static byte[]           block16Bytes = getBlockBytes(block16);
 private final static String      block17 = "\n\n\n    ";
  private static byte[]           block17Bytes = getBlockBytes(block17);
 private final static String      block18 = "\n\n    ";
  private static byte[]           block18Bytes = getBlockBytes(block18);
 /**
  * Blocks 19 to 22, 24, 26 and 31 each carry an HTML comment naming the configuration section that
  * follows. This lets someone reading the page source find each section. They are written even
  * when the section after them produces no rows.
  */
 private final static String      block19 = "\n\n            <!--\n                    General configuration\n            -->\n            ";
  private static byte[]           block19Bytes = getBlockBytes(block19);
 private final static String      block20 = "\n\n            <!--\n                    Detailed configuration\n            -->\n            ";
  private static byte[]           block20Bytes = getBlockBytes(block20);
 private final static String      block21 = "\n            <!--\n                    Message Type Binding Configuration\n            -->\n            ";
  private static byte[]           block21Bytes = getBlockBytes(block21);
 private final static String      block22 = "\n\n            <!--\n                    Transport Configuration\n            -->\n            ";
  private static byte[]           block22Bytes = getBlockBytes(block22);
 /**
  * Blocks 23, 25, 27 to 30, 32 and 33 hold only whitespace, like the short blocks above, and serve
  * only as indentation between rows.
  */
 private final static String      block23 = "\n                        ";
  private static byte[]           block23Bytes = getBlockBytes(block23);
 /**
  * Unlike most blocks, this one ends with a newline rather than indentation. The next text starts
  * at column zero in the HTML source.
  */
 private final static String      block24 = "\n\n            <!--\n                    Transport Specific Configuration\n            -->\n";
  private static byte[]           block24Bytes = getBlockBytes(block24);
 private final static String      block25 = "\n                            ";
  private static byte[]           block25Bytes = getBlockBytes(block25);
 private final static String      block26 = "\n\n            <!--\n                    WS-I and Selector Configuration\n            -->\n";
  private static byte[]           block26Bytes = getBlockBytes(block26);
 private final static String      block27 = "\n                                    ";
  private static byte[]           block27Bytes = getBlockBytes(block27);
 private final static String      block28 = "\n\n                        ";
  private static byte[]           block28Bytes = getBlockBytes(block28);
 private final static String      block29 = "\n                                ";
  private static byte[]           block29Bytes = getBlockBytes(block29);
 private final static String      block30 = "\n\n                                ";
  private static byte[]           block30Bytes = getBlockBytes(block30);
 /**
  * This block begins the message content handling section in the HTML source and is written for
  * every service, just before that section's banner.
  */
 private final static String      block31 = "\n<!--\n            Message Content Handling Configuration\n-->\n        ";
  private static byte[]           block31Bytes = getBlockBytes(block31);
 private final static String      block32 = "\n               ";
  private static byte[]           block32Bytes = getBlockBytes(block32);
 private final static String      block33 = "\n    ";
  private static byte[]           block33Bytes = getBlockBytes(block33);
 /**
  * Written just before the command button element, so the Back and Edit buttons are preceded by
  * this comment in the page source.
  */
 private final static String      block34 = "\n\n        <!-- command buttons -->\n        ";
  private static byte[]           block34Bytes = getBlockBytes(block34);
  /**
   * Looked up once when the class loads and held in a static field, so requests share the same
   * mapper instance.
   */
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


  /**
   * Renders the page for the request. Any Throwable is handled by the catch at the end and goes to
   * the error page, except SkipPageException.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // The config is read once per request. The next line asks it for the servlet context without
    // storing the result.
    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    // Starting at null means that an exception thrown before the first tag opens makes releaseTags
    // in the catch block do nothing.
    JspTag __tag = null;
    // page refers to this servlet instance, the object that the JSP implicit page variable names.
    Object page = this;
    // Creates the page context with "/jsp/main/ErrorPage.jsp" as the error page, a session
    // required, an 8192-byte output buffer and autoflush on.
    PageContext pageContext =
      JspFactory.getDefaultFactory().getPageContext(
              this,
              request,
              response,
              "/jsp/main/ErrorPage.jsp",
              true,
              8192,
              true
          );
    // Set before any output so the header is still open to change. The charset here must agree
    // with _WLCharSet, which encodes every static block.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    // out begins as the page writer. Whenever a body tag buffers its content, out is replaced by
    // the pushed BodyContent and then restored by the matching finally block.
    JspWriter out = pageContext.getOut();
    // Every static write below goes through the byte writer. The cast holds only for the writer
    // this container supplies.
    ByteWriter __bOut__ = (ByteWriter) out;
    // The charset and the flag from encoding the blocks are handed to the writer before the first
    // write.
    __bOut__.setInitCharacterEncoding(_WLCharSet, encodedBytesOk);
    // Kept so the catch block can tell when all pushed bodies have been popped.
    Object _originalOut_ = out;
    // Creates a session when none exists. A fresh session has no "object" attribute, so the lookup
    // below yields null.
    HttpSession session = request.getSession(true);
    // All page output happens inside this one try. A SkipPageException ends the request quietly,
    // and any other Throwable is sent to the error page after the body writers and open tags have
    // been unwound.
    try {
      // Whitespace-only output that sits before the redirect script. Removing it changes the bytes
      // sent, not the layout.
      __bOut__.write(block0Bytes, block0);
      __bOut__.write(block1Bytes, block1);
      __bOut__.write(block1Bytes, block1);
      __bOut__.write(block1Bytes, block1);
      __bOut__.write(block1Bytes, block1);
      __bOut__.write(block1Bytes, block1);
      __bOut__.write(block1Bytes, block1);
      // These newline writes come before the redirect script and only shift where the script
      // starts in the HTML source.
      __bOut__.write(block0Bytes, block0);
      __bOut__.write(block1Bytes, block1);
      __bOut__.write(block1Bytes, block1);
      __bOut__.write(block1Bytes, block1);
      __bOut__.write(block1Bytes, block1);
      __bOut__.write(block1Bytes, block1);
      __bOut__.write(block2Bytes, block2);
      // isResourceModificationCheckReqd decides the if condition of the redirect script. Example:
      // when it returns false, the browser receives if(false){...} and stays on this page.
      out.print(String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)));
      __bOut__.write(block3Bytes, block3);
      // The refresh URL is built for the VIEW_SERVICE action and printed between single quotes.
      // String.valueOf turns a null URL into the text null rather than throwing.
      out.print(String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, ServiceActions.VIEW_SERVICE)));
      // After this write the redirect script is complete. It runs only in the browser, so the
      // server still builds and sends the rest of the page whatever the condition is.
      __bOut__.write(block4Bytes, block4);

      // the service being viewed is kept in the session
      ServiceObject service2 = (ServiceObject) session.getAttribute("object");
      
      // Precondition: the session holds a ServiceObject under "object". If it is absent, this call
      // throws NullPointerException, and the page goes through the catch block to the error page.
      // endpoint is also used without a null check in the transport section, so it must be
      // non-null.
      EndPointConfiguration endpoint = service2.getTransport();
      
      // The name given to the simple form tag further down. It identifies the form in the emitted
      // HTML.
      String formname = "service_form";    
      // The six edit URLs differ only in the submit_edit value. Each banner's edit link uses its
      // own URL. The Edit button at the bottom reuses detailsurl.
      String detailsurl = ActionUrl.makeActionURL(pageContext,
                                                  ServiceActions.EDIT_SERVICE_SUMMARY,
                                                  new String[]{"submit_edit"}, 
                                                  new String[]{"details"});
      
      // bindingurl is the edit link of the message type binding banner. That banner is written
      // only for services whose getType returns 3, so for other types this URL is built but never
      // placed on the page.
      String bindingurl = ActionUrl.makeActionURL(pageContext,
                                                  ServiceActions.EDIT_SERVICE_SUMMARY,
                                                  new String[]{"submit_edit"}, 
                                                  new String[]{"binding"});
      
      // transporturl is the edit link of the general transport banner, which is written for every
      // service.
      String transporturl = ActionUrl.makeActionURL(pageContext,
                                                    ServiceActions.EDIT_SERVICE_SUMMARY,
                                                    new String[]{"submit_edit"}, 
                                                    new String[]{"transport"});

      // transport2url is the edit link of the transport-specific banner. That banner is written
      // only when the provider's view page yields fields or raises an error.
      String transport2url = ActionUrl.makeActionURL(
                                                 pageContext,
                                                 ServiceActions.EDIT_SERVICE_SUMMARY,
                                                 new String[]{"submit_edit"},
                                                 new String[]{"transport2"});

      // selectorurl is shared by the SOAP selector or binding banner and the XML selector banner.
      // At most one of them appears, depending on the service type.
      String selectorurl = ActionUrl.makeActionURL(
                                                 pageContext,
                                                 ServiceActions.EDIT_SERVICE_SUMMARY,
                                                 new String[]{"submit_edit"},
                                                 new String[]{"selector"});
      
      // msgContentHandlingUrl is the edit link of the message content handling banner, which is
      // written for every service.
      String msgContentHandlingUrl = ActionUrl.makeActionURL(
                                         pageContext,
                                         ServiceActions.EDIT_SERVICE_SUMMARY,
                                         new String[]{"submit_edit"},
                                         new String[]{"msg_content_handling"});
      
      // backUrl becomes the action of the Back button at the bottom of the form and is derived
      // from the current request.
      String backUrl  = ReturnLocation.getBackToParentUrl(request);
      // The Back tooltip comes from the session rather than from the request. It is read here once
      // and used only by the Back button.
      Text backTitle = ReturnLocation.getBackToolTip(session);
      
      // Type id string used to build this page's own URL. It must agree with isProxy, as the
      // title, icon and ref choices below do.
      String typeId = (service2.isProxy() ? "ProxyService" : "BusinessService");
      // thisUrl is both the refresh target printed into the script and the return location passed
      // to the action links.
      String thisUrl = UIHelper.getServiceDetailUrl(request,
                                                    service2.getServiceFullName(),
                                                    typeId,
                                                    null);
      // fullname is the service's full path. The ref below is rebuilt from its parent ref and
      // local name, so the tab URLs use the ref's global name and type id rather than fullname
      // directly.
      String fullname = service2.getServiceFullName();
      // The local name and the parent ref made from fullname are combined again below to build a
      // typed ref. The same path therefore yields a proxy or business ref depending on isProxy.
      String localname = Ref.getLocalNamePart(fullname);
      Icon icon;
      Ref ref; 
      // Two text keys are chosen here. titleText labels the metadata table, and browserTitle is
      // given to the page start tag for the browser window title.
      ServiceText titleText = service2.isProxy() ?  ServiceText.VIEW_PROXY_TITLE :
                                              ServiceText.VIEW_SERVICE_TITLE;
      ServiceText browserTitle = service2.isProxy() ? ServiceText.VIEW_PROXY_TITLE1:
                                                  ServiceText.VIEW_SERVICE_TITLE1;
      // The title is formatted through the request, while the description uses the request locale
      // with fullname as its only argument.
      String title = titleText.get(request, fullname);
      // Unlike the title, the description is formatted from the request locale with an explicit
      // one-element argument array holding fullname.
      String desc = ServiceText.VIEW_SERVICE_DESC.get(
                        request.getLocale(),
                        new Object[]{fullname});

      // The icon shown beside the metadata table title. It follows the same isProxy test as the
      // title, ref and type id, so all of them agree.
      icon = service2.isProxy() ?  Icon.ICON_PROXY_SERVICE :
                             Icon.ICON_BUSINESS_SERVICE;
      
      // Proxy and business services get different ref kinds. The ref's type id also selects the
      // metadata scripts and the tab URLs below.
      ref = service2.isProxy() ? Refs.makeProxyRef(Refs.makeParentRef(fullname), localname) : 
                                    Refs.makeBusinessSvcRef(Refs.makeParentRef(fullname), localname);
      
      // The title key for the actions header, formatted on the next line with fullname just as the
      // page title is.
      ServiceText configTitleText = service2.isProxy() ? ServiceText.PROXY_CONFIGURATION_TITLE :
                                                    ServiceText.SERVICE_CONFIGURATION_TITLE;      
      
      // configTitle is used only as the actions header title.
      String configTitle = configTitleText.get(request, fullname);
      
      // All four tab URLs are keyed by the same global name and type id, so they always point at
      // the service shown here.
      String operationDetailUrl = ServiceHelper.getOperationDetailUrl(request,
              ref.getGlobalName(),
              ref.getTypeId());
      
      // The Alert Rules tab always gets this URL, because that tab is written for every service.
      String operationAlertRulesUrl = ServiceHelper.getAlertRuleSummaryUrl(request,
              ref.getGlobalName(),
              ref.getTypeId());
      
      // Used only when the Security tab is written, which means for any proxy or for a business
      // service with showWssServiceAccount true.
      String serviceSecurityUrl = ServiceHelper.getSecuritySummaryUrl(request, 
                                                              ref.getGlobalName(), 
                                                              ref.getTypeId());
      // Used only when showWsPolicies is true. Otherwise the Policies tab is skipped and this URL
      // never reaches the page.
      String servicePoliciesUrl = ServiceHelper.getPoliciesSummaryUrl(request, ref.getGlobalName(),
              ref.getTypeId());
      
      // Only business services compute this flag. Proxies always get the Security tab, so for them
      // it stays false. Example: a business service with a WS-Security policy but no identity
      // assertions and no attached OWSM policy gets false, and no Security tab.
      boolean showWssServiceAccount = false;
      // Truth table for a business service: a security policy with identity assertions gives true;
      // OWSM bindings with a policy attached give true; OWSM bindings with nothing attached, and
      // no qualifying security policy, give false.
      if (!service2.isProxy()) {
          // The && and || short-circuit. hasIdentityAssertions is called only when
          // hasWebServiceSecurityPolicy is true, and the OWSM pair is consulted only when the
          // first pair is false.
          showWssServiceAccount = (service2.hasWebServiceSecurityPolicy(request) && 
                  service2.hasIdentityAssertions(request)) || 
                  (service2.hasOwsmPolicyBindings(request) && service2.isOwsmPolicyAttached(request));
      }
      // Controls only the Policies tab. Both conditions must hold.
      boolean showWsPolicies = (service2.canServiceTypeHaveTransportOrWsPolicies() && 
             service2.canHaveWsPolicy(request));

      // The refresh script is written after every value above has been computed, and before the
      // page start tag runs. It therefore comes before anything that tag outputs.
      __bOut__.write(block5Bytes, block5);
      // String.valueOf prints null as the text null when no detail URL was returned.
      out.print(String.valueOf(thisUrl));
      __bOut__.write(block6Bytes, block6);

      // page start
      PageStart __jsptag0 = null;
      // The start result is stored, but for this tag only the result of doEndTag affects control
      // flow.
      int __jsptagevent0 = 0;
      // The variable was set to null on the line above, so this test always passes. Every request
      // gets a fresh tag instance, and no tag object is shared between requests.
      if (__jsptag0 == null) {
        __jsptag0 = new PageStart();
        // Injection runs before any setter or lifecycle call, so injected resources are already in
        // place when doStartTag runs.
        DependencyInjectionHelper.inject(pageContext, __jsptag0);
      }
      // The JSP tag contract requires setPageContext and setParent before any attribute setter and
      // before doStartTag. The same order is kept for every tag below.
      __jsptag0.setPageContext(pageContext);
      // A null parent makes this a top-level tag, so releaseTags stops right after handling it.
      __jsptag0.setParent(null);
      // browserTitle was chosen from isProxy, so proxies and business services get different
      // window titles.
      __jsptag0.setBrowserTitle(browserTitle);
      // The jsp id differs between proxy and business service pages.
      __jsptag0.setBrowserSubTitle(ServiceText.VIEW_CONFIG_DETAILS);
      __jsptag0.setJspId( (service2.isProxy() ?  
                                "Services_ViewProxyService" :
                                "Services_ViewExternalService"));
      // From here until its end handling, __tag points at this tag. After each tag finishes it is
      // set back to the parent, so at any moment __tag is the innermost open tag. The catch block
      // relies on that to release the right chain.
      __tag = __jsptag0;
      // doStartTag runs here for its output and side effects. The page start tag writes its markup
      // before the task layout begins.
      __jsptagevent0 = __jsptag0.doStartTag();
      // This tag's body is never evaluated. Only doEndTag decides the outcome, and SKIP_PAGE stops
      // the whole page after releasing this tag and its ancestors.
      if (__jsptag0.doEndTag() == Tag.SKIP_PAGE )
      {
        // Cleared before releasing, so if releaseTags itself throws, the catch block does not
        // release the same chain a second time.
        __tag = null;
        // Starting the walk at this tag releases only this tag, since its parent is null.
        releaseTags(pageContext, __jsptag0);
        // Returning here sends nothing more. The response ends with whatever was written before
        // the page start tag asked to skip.
        return;
      }
      // The page start tag has a null parent, so __tag is null again once it closes.
      __tag = __jsptag0.getParent();
      // On the normal path each tag gets preDestroy and then release, the same order releaseTags
      // uses. Cleanup is therefore the same whether a tag ends normally or through a skip.
      DependencyInjectionHelper.preDestroy(pageContext, __jsptag0);
      __jsptag0.release();

      // Spacing between the page start and the task layout in the HTML source.
      __bOut__.write(block0Bytes, block0);

      // task layout
      TaskLayout __jsptag1 = null;
      int __jsptagevent1 = 0;
      if (__jsptag1 == null) {
        __jsptag1 = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, __jsptag1);
      }
      __jsptag1.setPageContext(pageContext);
      // The task layout is top-level. Every tag written directly inside its body passes __jsptag1
      // as its parent, and the row helpers receive it as their parent argument.
      __jsptag1.setParent(null);
      // ICON_CLEAR is given as the layout icon. The visible service icon is set on the metadata
      // table instead.
      __jsptag1.setIcon(Icon.ICON_CLEAR);
      // Title and description are given as empty strings converted to Object. The metadata table
      // below carries the real title.
      __jsptag1.setTitle(JspRuntimeUtils.convertType("",Object.class,"title"));
      __jsptag1.setDescription(JspRuntimeUtils.convertType("",Object.class,"description"));
      __tag = __jsptag1;
      // The start code chooses among three outcomes: skip the body, run it straight into the
      // current writer, or buffer it in a pushed BodyContent.
      __jsptagevent1 = __jsptag1.doStartTag();
      // Body tag pattern: the body is skipped on SKIP_BODY. On EVAL_BODY_BUFFERED the output goes
      // into a pushed BodyContent. Otherwise the body writes straight into the current writer.
      if (__jsptagevent1 != Tag.SKIP_BODY)
      {
        try {
          // Only EVAL_BODY_BUFFERED pushes a new writer. EVAL_BODY_INCLUDE writes the body into
          // whichever writer is current.
          if (__jsptagevent1 == BodyTag.EVAL_BODY_BUFFERED)
          {
            // out and __bOut__ must always be reassigned together. Every static block is written
            // through __bOut__, so a stale __bOut__ would put text outside the tag's buffer.
            out = pageContext.pushBody();
            __bOut__ = (ByteWriter) out;
            // setBodyContent and doInitBody are called only on the buffered path, as the BodyTag
            // contract requires. doInitBody runs once, before the first pass of the body.
            __jsptag1.setBodyContent((BodyContent) out);
            __jsptag1.doInitBody();
          }
          // do-while runs the body at least once and repeats while doAfterBody returns
          // EVAL_BODY_AGAIN. Any values computed outside the loop are reused on each pass.
          do {
            // When the layout buffered its body, this and every later write land in its
            // BodyContent until the matching popBody.
            __bOut__.write(block7Bytes, block7);

            // meta data table
            TaskTableTag __jsptag2 = null;
            int __jsptagevent2 = 0;
            if (__jsptag2 == null) {
              // The metadata table is a body tag. Its nested resource reference is written inside
              // its own buffered or direct body.
              __jsptag2 = new TaskTableTag();
              DependencyInjectionHelper.inject(pageContext, __jsptag2);
            }
            __jsptag2.setPageContext(pageContext);
            // Nested tags take the enclosing tag object as parent. These links are what
            // releaseTags walks.
            __jsptag2.setParent(__jsptag1);
            // icon, title and desc were all chosen from isProxy above, so the table header matches
            // the kind of service.
            __jsptag2.setIcon(icon);
            __jsptag2.setTitle(title);
            __jsptag2.setDescription(desc);
            // Boolean.valueOf(StringUtils.valueOf("true")) evaluates to true. The same holds for
            // the other flags set this way.
            __jsptag2.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
            __jsptag2.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
            // The string "100%" passes through convertType unchanged and becomes the table's
            // hspace.
            __jsptag2.setHspace( (String)JspRuntimeUtils.convertType("100%",String.class,"hspace"));
            __jsptag2.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
            // The metadata scripts depend on the ref type id, so proxy and business services may
            // get different scripts.
            __jsptag2.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request,ref.getTypeId()));
            // From here until its end handling, __tag is the metadata table. An exception while it
            // is open makes the catch block release it and the task layout.
            __tag = __jsptag2;
            // The table's start code decides whether the resource reference inside it is written
            // at all.
            __jsptagevent2 = __jsptag2.doStartTag();
            if (__jsptagevent2 != Tag.SKIP_BODY)
            {
              try {
                if (__jsptagevent2 == BodyTag.EVAL_BODY_BUFFERED)
                {
                  out = pageContext.pushBody();
                  __bOut__ = (ByteWriter) out;
                  __jsptag2.setBodyContent((BodyContent) out);
                  __jsptag2.doInitBody();
                }
                do {
                  // First text inside the metadata table body, written before the resource
                  // reference tag.
                  __bOut__.write(block8Bytes, block8);

                  // resource reference
                  ProjectExplorerReference __jsptag3 = null;
                  int __jsptagevent3 = 0;
                  if (__jsptag3 == null) {
                    __jsptag3 = new ProjectExplorerReference();
                    DependencyInjectionHelper.inject(pageContext, __jsptag3);
                  }
                  __jsptag3.setPageContext(pageContext);
                  __jsptag3.setParent(__jsptag2);
                  // The name, icon text, title and title text are all given the empty string
                  // through convertType, cast to String or Object as each setter needs.
                  __jsptag3.setName( (String)JspRuntimeUtils.convertType("",String.class,"name"));
                  __jsptag3.setIcon(Icon.ICON_PAGE);
                  __jsptag3.setIconText(JspRuntimeUtils.convertType("",Object.class,"iconText"));
                  __jsptag3.setTitle(JspRuntimeUtils.convertType("",Object.class,"title"));
                  __jsptag3.setTitleText(JspRuntimeUtils.convertType("",Object.class,"titleText"));
                  // Only the description comes from the service. Name, icon text, title and title
                  // text are empty.
                  __jsptag3.setDescription(service2.getDescription());
                  // The ref built from the parent ref and local name lets the reference tag
                  // resolve this exact service.
                  __jsptag3.setRef(ref);
                  // The reference resolves through "/resources/ResourceReference" with the ref
                  // built above.
                  __jsptag3.setRefurl("/resources/ResourceReference");
                  // The string "true" goes through StringUtils.valueOf and Boolean.valueOf, so
                  // toggle is set to true.
                  __jsptag3.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                  __tag = __jsptag3;
                  __jsptagevent3 = __jsptag3.doStartTag();
                  // Like the page start tag, the resource reference's body is never run. Its
                  // doEndTag result alone decides whether the page continues.
                  if (__jsptag3.doEndTag() == Tag.SKIP_PAGE )
                  {
                    __tag = null;
                    // The walk from the reference covers the reference, the metadata table and the
                    // task layout, because each was given the enclosing tag as its parent.
                    releaseTags(pageContext, __jsptag3);
                    return;
                  }
                  // The reference's parent is the metadata table, so __tag returns to the table.
                  __tag = __jsptag3.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag3);
                  __jsptag3.release();

                  // Last text inside the metadata table body. It is repeated on every pass when
                  // doAfterBody asks to run the body again.
                  __bOut__.write(block9Bytes, block9);
                } while (__jsptag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                // Matches the push above. This restores the TaskLayout body writer (or the page
                // writer) for the text that follows this table.
                if (__jsptagevent2 == BodyTag.EVAL_BODY_BUFFERED)
                {
                  // popBody returns the writer that was current before the push, so out and
                  // __bOut__ go back to the layout's buffer or to the page writer.
                  out = pageContext.popBody();
                  __bOut__ = (ByteWriter) out;
                }
              }
            }
            // doEndTag is called even when doStartTag returned SKIP_BODY, because the end check
            // sits outside the body branch.
            if (__jsptag2.doEndTag() == Tag.SKIP_PAGE )
            {
              __tag = null;
              // The chain released here is the metadata table and then the task layout.
              releaseTags(pageContext, __jsptag2);
              return;
            }
            __tag = __jsptag2.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jsptag2);
            __jsptag2.release();

            // At this point __tag is the task layout again, which is the enclosing tag passed to
            // the row helper on the next line.
            __bOut__.write(block9Bytes, block9);
            // Each write helper returns true when its tag asked to skip the rest of the page, and
            // the caller must return at once. The helper takes its writer from
            // pageContext.getOut(), so it writes into whichever body is current.
            if (writeFirstNewRow(request, response, pageContext, __tag, __jsptag1)) {
              // This return passes through the task layout's finally block, which pops the
              // layout's body writer if one was pushed.
              return;
            }
            // This block holds the HTML comment that marks the tab area.
            __bOut__.write(block10Bytes, block10);

            // tabs
            Element __jsptag5 = null;
            int __jsptagevent5 = 0;
            if (__jsptag5 == null) {
              // This Element is the form taglib class imported at the top. The label and value
              // rows further down use the view taglib Element, which is always written with its
              // full package name.
              __jsptag5 = new Element();
              DependencyInjectionHelper.inject(pageContext, __jsptag5);
            }
            __jsptag5.setPageContext(pageContext);
            __jsptag5.setParent(__jsptag1);
            // "includetable" type for the element that holds the tab layout.
            __jsptag5.setType( (String)JspRuntimeUtils.convertType("includetable",String.class,"type"));
            // While the element is open it is __tag, so a failure inside the tabs releases the
            // chain of tabs, service layout, element and task layout.
            __tag = __jsptag5;
            __jsptagevent5 = __jsptag5.doStartTag();
            if (__jsptagevent5 != Tag.SKIP_BODY)
            {
              try {
                if (__jsptagevent5 == BodyTag.EVAL_BODY_BUFFERED)
                {
                  out = pageContext.pushBody();
                  __bOut__ = (ByteWriter) out;
                  __jsptag5.setBodyContent((BodyContent) out);
                  __jsptag5.doInitBody();
                }
                do {
                  __bOut__.write(block11Bytes, block11);

                  // The service layout sits inside the element and in turn holds the Tabs tag.
                  // Each level has its own push and pop of a body writer.
                  ServiceLayout __jsptag6 = null;
                  int __jsptagevent6 = 0;
                  if (__jsptag6 == null) {
                    __jsptag6 = new ServiceLayout();
                    DependencyInjectionHelper.inject(pageContext, __jsptag6);
                  }
                  __jsptag6.setPageContext(pageContext);
                  // The parent is the form taglib element above, not the task layout, so the
                  // release chain goes up through the element.
                  __jsptag6.setParent(__jsptag5);
                  __tag = __jsptag6;
                  // The service layout's start code decides whether the tab bar is written at all.
                  __jsptagevent6 = __jsptag6.doStartTag();
                  if (__jsptagevent6 != Tag.SKIP_BODY)
                  {
                    try {
                      if (__jsptagevent6 == BodyTag.EVAL_BODY_BUFFERED)
                      {
                        out = pageContext.pushBody();
                        __bOut__ = (ByteWriter) out;
                        __jsptag6.setBodyContent((BodyContent) out);
                        __jsptag6.doInitBody();
                      }
                      do {
                        __bOut__.write(block12Bytes, block12);

                        // The Tabs container holds the individual Tab tags. They are classic tags
                        // with no body of their own.
                        Tabs __jsptag7 = null;
                        int __jsptagevent7 = 0;
                        if (__jsptag7 == null) {
                          __jsptag7 = new Tabs();
                          DependencyInjectionHelper.inject(pageContext, __jsptag7);
                        }
                        __jsptag7.setPageContext(pageContext);
                        // Each Tab below passes the Tabs tag as parent. releaseTags from a tab
                        // walks tab, Tabs, service layout, element and task layout.
                        __jsptag7.setParent(__jsptag6);
                        __tag = __jsptag7;
                        __jsptagevent7 = __jsptag7.doStartTag();
                        if (__jsptagevent7 != Tag.SKIP_BODY)
                        {
                          try {
                            if (__jsptagevent7 == BodyTag.EVAL_BODY_BUFFERED)
                            {
                              out = pageContext.pushBody();
                              __bOut__ = (ByteWriter) out;
                              __jsptag7.setBodyContent((BodyContent) out);
                              __jsptag7.doInitBody();
                            }
                            do {
                              // The same indentation block is written before each of the first
                              // three tabs.
                              __bOut__.write(block13Bytes, block13);

                              Tab __jsptag8 = null;
                              int __jsptagevent8 = 0;
                              if (__jsptag8 == null) {
                                // The first tab is the configuration details view that this page
                                // is rendering.
                                __jsptag8 = new Tab();
                                DependencyInjectionHelper.inject(pageContext, __jsptag8);
                              }
                              __jsptag8.setPageContext(pageContext);
                              __jsptag8.setParent(__jsptag7);
                              // The first tab is the active one for this page and has no action
                              // URL. The other tabs link to their own pages and are inactive.
                              __jsptag8.setLabel(ServiceText.VIEW_CONFIG_DETAILS);
                              __jsptag8.setActionUrl(null);
                              // Boolean.toString gives the string "true", since setActive takes
                              // text here.
                              __jsptag8.setActive(Boolean.toString(true));
                              __tag = __jsptag8;
                              __jsptagevent8 = __jsptag8.doStartTag();
                              // A tab that asks to skip the page ends the request before the later
                              // tabs are written.
                              if (__jsptag8.doEndTag() == Tag.SKIP_PAGE )
                              {
                                __tag = null;
                                releaseTags(pageContext, __jsptag8);
                                return;
                              }
                              __tag = __jsptag8.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsptag8);
                              __jsptag8.release();

                              __bOut__.write(block13Bytes, block13);

                              Tab __jsptag9 = null;
                              int __jsptagevent9 = 0;
                              if (__jsptag9 == null) {
                                __jsptag9 = new Tab();
                                DependencyInjectionHelper.inject(pageContext, __jsptag9);
                              }
                              __jsptag9.setPageContext(pageContext);
                              __jsptag9.setParent(__jsptag7);
                              __jsptag9.setLabel(ServiceText.VIEW_OPERATIONS_DETAILS);
                              // The operations tab links to the operation detail URL built from
                              // the ref's global name and type id.
                              __jsptag9.setActionUrl(operationDetailUrl);
                              // Every tab except the first is given the string "false", so only
                              // one tab is marked active.
                              __jsptag9.setActive(Boolean.toString(false));
                              __tag = __jsptag9;
                              __jsptagevent9 = __jsptag9.doStartTag();
                              if (__jsptag9.doEndTag() == Tag.SKIP_PAGE )
                              {
                                __tag = null;
                                releaseTags(pageContext, __jsptag9);
                                return;
                              }
                              __tag = __jsptag9.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsptag9);
                              __jsptag9.release();

                              __bOut__.write(block13Bytes, block13);

                              Tab __jsptag10 = null;
                              int __jsptagevent10 = 0;
                              if (__jsptag10 == null) {
                                __jsptag10 = new Tab();
                                DependencyInjectionHelper.inject(pageContext, __jsptag10);
                              }
                              __jsptag10.setPageContext(pageContext);
                              __jsptag10.setParent(__jsptag7);
                              __jsptag10.setLabel(ServiceText.VIEW_ALERT_RULES);
                              // The alert rules URL is keyed by the same ref as the other tab
                              // URLs.
                              __jsptag10.setActionUrl(operationAlertRulesUrl);
                              __jsptag10.setActive(Boolean.toString(false));
                              __tag = __jsptag10;
                              __jsptagevent10 = __jsptag10.doStartTag();
                              if (__jsptag10.doEndTag() == Tag.SKIP_PAGE )
                              {
                                __tag = null;
                                releaseTags(pageContext, __jsptag10);
                                return;
                              }
                              __tag = __jsptag10.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsptag10);
                              __jsptag10.release();

                              // Written after the alert rules tab whether or not any optional tab
                              // follows.
                              __bOut__.write(block14Bytes, block14);

                              // The Policies tab appears only when showWsPolicies is true. Its
                              // spacing blocks sit inside the condition, so a hidden tab leaves no
                              // extra lines.
                              if(showWsPolicies) {
                                // Example: when showWsPolicies is false, this write, the Policies
                                // tab and its trailing block12 are all skipped, and the tab bar
                                // has one tab fewer.
                                __bOut__.write(block15Bytes, block15);

                                Tab __jsptag11 = null;
                                int __jsptagevent11 = 0;
                                if (__jsptag11 == null) {
                                  __jsptag11 = new Tab();
                                  DependencyInjectionHelper.inject(pageContext, __jsptag11);
                                }
                                __jsptag11.setPageContext(pageContext);
                                __jsptag11.setParent(__jsptag7);
                                __jsptag11.setLabel(ServiceText.POLICIES);
                                // The Policies tab links to the policies summary URL computed
                                // above.
                                __jsptag11.setActionUrl(servicePoliciesUrl);
                                __jsptag11.setActive(Boolean.toString(false));
                                __tag = __jsptag11;
                                __jsptagevent11 = __jsptag11.doStartTag();
                                if (__jsptag11.doEndTag() == Tag.SKIP_PAGE )
                                {
                                  __tag = null;
                                  releaseTags(pageContext, __jsptag11);
                                  return;
                                }
                                __tag = __jsptag11.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __jsptag11);
                                __jsptag11.release();

                                // Closes the spacing that belongs to the optional Policies tab.
                                __bOut__.write(block12Bytes, block12);
                              }

                              // A second block14 comes before the Security tab test. It is written
                              // whether or not the Policies tab appeared.
                              __bOut__.write(block14Bytes, block14);

                              // The Security tab appears for every proxy, and for business
                              // services only when showWssServiceAccount is true.
                              if(service2.isProxy() || showWssServiceAccount){
                                // Example: a proxy always reaches here, while a business service
                                // reaches here only with showWssServiceAccount true. With both
                                // optional tabs shown, the bar has five tabs.
                                __bOut__.write(block15Bytes, block15);

                                Tab __jsptag12 = null;
                                int __jsptagevent12 = 0;
                                if (__jsptag12 == null) {
                                  __jsptag12 = new Tab();
                                  DependencyInjectionHelper.inject(pageContext, __jsptag12);
                                }
                                __jsptag12.setPageContext(pageContext);
                                __jsptag12.setParent(__jsptag7);
                                __jsptag12.setLabel(ServiceText.SECURITY);
                                // The Security tab links to the security summary URL built from
                                // the ref.
                                __jsptag12.setActionUrl(serviceSecurityUrl);
                                __jsptag12.setActive(Boolean.toString(false));
                                __tag = __jsptag12;
                                __jsptagevent12 = __jsptag12.doStartTag();
                                if (__jsptag12.doEndTag() == Tag.SKIP_PAGE )
                                {
                                  __tag = null;
                                  releaseTags(pageContext, __jsptag12);
                                  return;
                                }
                                __tag = __jsptag12.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __jsptag12);
                                __jsptag12.release();

                                __bOut__.write(block12Bytes, block12);
                              }
                              // Final spacing inside the Tabs body, written after any optional
                              // tabs.
                              __bOut__.write(block12Bytes, block12);
                            } while (__jsptag7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            // Pops the Tabs buffer if one was pushed, so the service layout's
                            // writer is current again before Tabs ends.
                            if (__jsptagevent7 == BodyTag.EVAL_BODY_BUFFERED)
                            {
                              out = pageContext.popBody();
                              __bOut__ = (ByteWriter) out;
                            }
                          }
                        }
                        // The Tabs end tag is checked after its body writer has been restored.
                        if (__jsptag7.doEndTag() == Tag.SKIP_PAGE )
                        {
                          __tag = null;
                          releaseTags(pageContext, __jsptag7);
                          return;
                        }
                        __tag = __jsptag7.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag7);
                        __jsptag7.release();

                        // Spacing inside the service layout after the Tabs tag closes.
                        __bOut__.write(block11Bytes, block11);
                      } while (__jsptag6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      // Restores the element's writer if the service layout buffered its body.
                      if (__jsptagevent6 == BodyTag.EVAL_BODY_BUFFERED)
                      {
                        out = pageContext.popBody();
                        __bOut__ = (ByteWriter) out;
                      }
                    }
                  }
                  if (__jsptag6.doEndTag() == Tag.SKIP_PAGE )
                  {
                    __tag = null;
                    releaseTags(pageContext, __jsptag6);
                    return;
                  }
                  __tag = __jsptag6.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag6);
                  __jsptag6.release();

                  // Spacing inside the tab element after the service layout closes.
                  __bOut__.write(block16Bytes, block16);
                } while (__jsptag5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                // Restores the task layout's writer if the tab element buffered its body.
                if (__jsptagevent5 == BodyTag.EVAL_BODY_BUFFERED)
                {
                  out = pageContext.popBody();
                  __bOut__ = (ByteWriter) out;
                }
              }
            }
            // The element's end tag completes the tab area. A skip here releases the element and
            // the task layout.
            if (__jsptag5.doEndTag() == Tag.SKIP_PAGE )
            {
              __tag = null;
              releaseTags(pageContext, __jsptag5);
              return;
            }
            __tag = __jsptag5.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jsptag5);
            __jsptag5.release();

            // Spacing between the tab area and the second row break.
            __bOut__.write(block17Bytes, block17);
            // Row break between the tab area and the actions header.
            if (writeSecondNewRow(request, response, pageContext, __tag, __jsptag1)) {
              // Like the first helper, a true result returns through the task layout's finally
              // block.
              return;
            }
            // Spacing before the actions header.
            __bOut__.write(block18Bytes, block18);

            // actions header
            ActionsHeaderTag __jsptag14 = null;
            int __jsptagevent14 = 0;
            if (__jsptag14 == null) {
              // The actions header is a classic tag with no body. Its actions come from the setter
              // below.
              __jsptag14 = new ActionsHeaderTag();
              DependencyInjectionHelper.inject(pageContext, __jsptag14);
            }
            __jsptag14.setPageContext(pageContext);
            // The actions header sits directly under the task layout, beside the tab element
            // rather than inside it.
            __jsptag14.setParent(__jsptag1);
            // configTitle was formatted with fullname from the proxy or business title key.
            __jsptag14.setTitle(configTitle);
            // The same actions header description is used for every kind of service.
            __jsptag14.setDescription(Text.ACTIONS_HEADER_DESC);
            // Action links for this ref, with thisUrl as the location to come back to.
            __jsptag14.setActions(
                      UIHelper.getActionHRefs(
                      pageContext,
                      null,
                      ref,
                      thisUrl,
                      false,
                      false));            
            // While the actions header is open it is __tag, so a failure releases it and the task
            // layout.
            __tag = __jsptag14;
            // The header's markup is produced by its start and end calls. No body is run.
            __jsptagevent14 = __jsptag14.doStartTag();
            if (__jsptag14.doEndTag() == Tag.SKIP_PAGE )
            {
              __tag = null;
              releaseTags(pageContext, __jsptag14);
              return;
            }
            __tag = __jsptag14.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jsptag14);
            __jsptag14.release();

            // Spacing after the actions header, before the third row break.
            __bOut__.write(block18Bytes, block18);
            // Row break between the actions header and the configuration form.
            if (writeThirdNewRow(request, response, pageContext, __tag, __jsptag1)) {
              return;
            }
            // Spacing before the form that holds the configuration sections.
            __bOut__.write(block18Bytes, block18);

            // simple form
            SimpleFormTag __jsptag16 = null;
            int __jsptagevent16 = 0;
            if (__jsptag16 == null) {
              // The form wraps the frame of configuration sections and the command buttons. A form
              // helper later puts row breaks inside it.
              __jsptag16 = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, __jsptag16);
            }
            __jsptag16.setPageContext(pageContext);
            // The form sits directly under the task layout. The frame and the command element pass
            // the form as their parent.
            __jsptag16.setParent(__jsptag1);
            // The form posts to EDIT_SERVICE_SUMMARY under the name service_form. Each banner's
            // edit link and the Edit button send submit_edit to the same action.
            __jsptag16.setAction(ServiceActions.EDIT_SERVICE_SUMMARY);
            __jsptag16.setName(formname);
            // "100%" passes through convertType unchanged and becomes the form width.
            __jsptag16.setWidth( (String)JspRuntimeUtils.convertType("100%",String.class,"width"));
            __tag = __jsptag16;
            // The form's start code decides whether the frame and buttons are written at all.
            __jsptagevent16 = __jsptag16.doStartTag();
            if (__jsptagevent16 != Tag.SKIP_BODY)
            {
              try {
                if (__jsptagevent16 == BodyTag.EVAL_BODY_BUFFERED)
                {
                  out = pageContext.pushBody();
                  // Once the form buffers its body, the frame, its rows and the buttons all go
                  // into this buffer until its pop.
                  __bOut__ = (ByteWriter) out;
                  __jsptag16.setBodyContent((BodyContent) out);
                  __jsptag16.doInitBody();
                }
                do {
                  // First text inside the form body, before the frame.
                  __bOut__.write(block9Bytes, block9);

                  // frame
                  Frame __jsptag17 = null;
                  int __jsptagevent17 = 0;
                  if (__jsptag17 == null) {
                    // The frame holds every banner and row of the configuration sections. Its body
                    // is the longest part of the page.
                    __jsptag17 = new Frame();
                    DependencyInjectionHelper.inject(pageContext, __jsptag17);
                  }
                  __jsptag17.setPageContext(pageContext);
                  // The frame's parent is the form, so releaseTags from any row walks row, frame,
                  // form and task layout.
                  __jsptag17.setParent(__jsptag16);
                  __tag = __jsptag17;
                  // The frame's start code decides whether any configuration section is written.
                  __jsptagevent17 = __jsptag17.doStartTag();
                  if (__jsptagevent17 != Tag.SKIP_BODY)
                  {
                    try {
                      if (__jsptagevent17 == BodyTag.EVAL_BODY_BUFFERED)
                      {
                        out = pageContext.pushBody();
                        __bOut__ = (ByteWriter) out;
                        __jsptag17.setBodyContent((BodyContent) out);
                        __jsptag17.doInitBody();
                      }
                      do {
                        // Opens the General configuration section with its HTML comment.
                        __bOut__.write(block19Bytes, block19);

                        Banner __jsptag18 = null;
                        int __jsptagevent18 = 0;
                        if (__jsptag18 == null) {
                          // Each banner is a classic tag with no body. It shows a title, a
                          // description and an edit link that posts submit_edit to the summary
                          // editor.
                          __jsptag18 = new Banner();
                          DependencyInjectionHelper.inject(pageContext, __jsptag18);
                        }
                        __jsptag18.setPageContext(pageContext);
                        // Every banner and row inside the frame passes the frame as parent, even
                        // those inside Java if blocks or switches. The Java conditions never add
                        // tag nesting.
                        __jsptag18.setParent(__jsptag17);
                        __jsptag18.setTitle(ServiceText.VIEW_BANNER_DETAILS);
                        __jsptag18.setDescription(ServiceText.VIEW_BANNER_DETAILS_DESC);
                        // The banner's command matches the form's action, so its edit link targets
                        // the same edit summary action.
                        __jsptag18.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                        // The General configuration banner edits the "details" part, the same
                        // target as the Edit button.
                        __jsptag18.setEdit(detailsurl);
                        __tag = __jsptag18;
                        __jsptagevent18 = __jsptag18.doStartTag();
                        if (__jsptag18.doEndTag() == Tag.SKIP_PAGE )
                        {
                          __tag = null;
                          releaseTags(pageContext, __jsptag18);
                          return;
                        }
                        __tag = __jsptag18.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag18);
                        __jsptag18.release();

                        // Spacing between the general banner and its first row.
                        __bOut__.write(block8Bytes, block8);

                        com.bea.alsb.console.common.taglibs.view.Element __jsptag19 = null;
                        int __jsptagevent19 = 0;
                        if (__jsptag19 == null) {
                          // This is the view taglib Element, a label and value row, and not the
                          // form Element used for layout.
                          __jsptag19 = new com.bea.alsb.console.common.taglibs.view.Element();
                          DependencyInjectionHelper.inject(pageContext, __jsptag19);
                        }
                        __jsptag19.setPageContext(pageContext);
                        __jsptag19.setParent(__jsptag17);
                        // The service type label is followed by the service's own formatted type
                        // text.
                        __jsptag19.setLabel(ServiceText.SERVICE_TYPE);
                        // The service type row is shown for every kind of service.
                        __jsptag19.setValue((service2.getFormattedType(request)));
                        // Each row is __tag while it is open, so an exception inside it releases
                        // the row and its ancestors.
                        __tag = __jsptag19;
                        __jsptagevent19 = __jsptag19.doStartTag();
                        if (__jsptag19.doEndTag() == Tag.SKIP_PAGE )
                        {
                          __tag = null;
                          releaseTags(pageContext, __jsptag19);
                          return;
                        }
                        __tag = __jsptag19.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag19);
                        __jsptag19.release();

                        // Newline after the service type row.
                        __bOut__.write(block1Bytes, block1);

                        // The auto-publish row needs both a proxy and an existing default
                        // registry.
                        if (service2.isProxy() && service2.isDefaultRegistryExist()) {
                          // Example: a proxy with no default registry, or any business service,
                          // skips this write and the auto-publish row entirely.
                          __bOut__.write(block11Bytes, block11);

                          com.bea.alsb.console.common.taglibs.view.Element __jsptag20 = null;
                          int __jsptagevent20 = 0;
                          if (__jsptag20 == null) {
                            __jsptag20 = new com.bea.alsb.console.common.taglibs.view.Element();
                            DependencyInjectionHelper.inject(pageContext, __jsptag20);
                          }
                          __jsptag20.setPageContext(pageContext);
                          __jsptag20.setParent(__jsptag17);
                          __jsptag20.setLabel(ServiceText.AUTO_PUBLISH);
                          // getAutoPublish is shown as the YES or NO text rather than as a raw
                          // boolean.
                          __jsptag20.setValue((service2.getAutoPublish() ? Text.YES : Text.NO));
                          __tag = __jsptag20;
                          __jsptagevent20 = __jsptag20.doStartTag();
                          if (__jsptag20.doEndTag() == Tag.SKIP_PAGE )
                          {
                            __tag = null;
                            releaseTags(pageContext, __jsptag20);
                            return;
                          }
                          __tag = __jsptag20.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag20);
                          __jsptag20.release();

                          // Newline after the auto-publish row. It is written only when that row
                          // appeared.
                          __bOut__.write(block1Bytes, block1);
                        }

                        // The Detailed configuration comment is emitted for every service, even
                        // though the sections after it are conditional.
                        __bOut__.write(block20Bytes, block20);
                        __bOut__.write(block1Bytes, block1);
                        __bOut__.write(block1Bytes, block1);
                        __bOut__.write(block1Bytes, block1);
                        // Spacing before the message type binding test.
                        __bOut__.write(block0Bytes, block0);

                        // Type 3 alone gets the message type binding section, with request and
                        // response types listed in array style 2.
                        if (service2.getType() == 3) {
                          // Example: a service whose getType returns 1 or 2 skips this whole
                          // section, so bindingurl never appears on its page.
                          __bOut__.write(block21Bytes, block21);

                          Banner __jsptag21 = null;
                          int __jsptagevent21 = 0;
                          if (__jsptag21 == null) {
                            __jsptag21 = new Banner();
                            DependencyInjectionHelper.inject(pageContext, __jsptag21);
                          }
                          __jsptag21.setPageContext(pageContext);
                          __jsptag21.setParent(__jsptag17);
                          __jsptag21.setTitle(ServiceText.VIEW_BANNER_BINDING);
                          __jsptag21.setDescription(ServiceText.VIEW_BANNER_BINDING_DESC);
                          __jsptag21.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                          // The binding banner edits the "binding" part through bindingurl.
                          __jsptag21.setEdit( bindingurl );
                          __tag = __jsptag21;
                          __jsptagevent21 = __jsptag21.doStartTag();
                          if (__jsptag21.doEndTag() == Tag.SKIP_PAGE )
                          {
                            __tag = null;
                            releaseTags(pageContext, __jsptag21);
                            return;
                          }
                          __tag = __jsptag21.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag21);
                          __jsptag21.release();

                          __bOut__.write(block8Bytes, block8);

                          com.bea.alsb.console.common.taglibs.view.Element __jsptag22 = null;
                          int __jsptagevent22 = 0;
                          if (__jsptag22 == null) {
                            __jsptag22 = new com.bea.alsb.console.common.taglibs.view.Element();
                            DependencyInjectionHelper.inject(pageContext, __jsptag22);
                          }
                          __jsptag22.setPageContext(pageContext);
                          __jsptag22.setParent(__jsptag17);
                          __jsptag22.setLabel(ServiceText.REQUEST_MSG_TYPE);
                          // The request message type text is formatted through the request.
                          __jsptag22.setValue((service2.getRequestFormattedMsgType(request)));
                          // The string "2" is parsed to the Integer 2, the array style used for
                          // the request and response message type rows.
                          __jsptag22.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
                          __tag = __jsptag22;
                          __jsptagevent22 = __jsptag22.doStartTag();
                          if (__jsptag22.doEndTag() == Tag.SKIP_PAGE )
                          {
                            __tag = null;
                            releaseTags(pageContext, __jsptag22);
                            return;
                          }
                          __tag = __jsptag22.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag22);
                          __jsptag22.release();

                          __bOut__.write(block8Bytes, block8);

                          com.bea.alsb.console.common.taglibs.view.Element __jsptag23 = null;
                          int __jsptagevent23 = 0;
                          if (__jsptag23 == null) {
                            __jsptag23 = new com.bea.alsb.console.common.taglibs.view.Element();
                            DependencyInjectionHelper.inject(pageContext, __jsptag23);
                          }
                          __jsptag23.setPageContext(pageContext);
                          __jsptag23.setParent(__jsptag17);
                          __jsptag23.setLabel(ServiceText.RESPONSE_MSG_TYPE);
                          // The response message type row mirrors the request row, with the same
                          // array style 2.
                          __jsptag23.setValue((service2.getResponseFormattedMsgType(request)));
                          __jsptag23.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
                          __tag = __jsptag23;
                          __jsptagevent23 = __jsptag23.doStartTag();
                          if (__jsptag23.doEndTag() == Tag.SKIP_PAGE )
                          {
                            __tag = null;
                            releaseTags(pageContext, __jsptag23);
                            return;
                          }
                          __tag = __jsptag23.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag23);
                          __jsptag23.release();

                          // Newline closing the binding section. It is written only for type 3
                          // services.
                          __bOut__.write(block1Bytes, block1);
                        }

                        // The Transport Configuration section is written for every service, proxy
                        // or business.
                        __bOut__.write(block22Bytes, block22);

                        Banner __jsptag24 = null;
                        int __jsptagevent24 = 0;
                        if (__jsptag24 == null) {
                          __jsptag24 = new Banner();
                          DependencyInjectionHelper.inject(pageContext, __jsptag24);
                        }
                        __jsptag24.setPageContext(pageContext);
                        __jsptag24.setParent(__jsptag17);
                        __jsptag24.setTitle(ServiceText.VIEW_BANNER_TRANSPORT);
                        __jsptag24.setDescription(ServiceText.VIEW_BANNER_TRANSPORT_DESC);
                        __jsptag24.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                        // The transport banner edits the "transport" part through transporturl.
                        __jsptag24.setEdit( transporturl );
                        __tag = __jsptag24;
                        __jsptagevent24 = __jsptag24.doStartTag();
                        if (__jsptag24.doEndTag() == Tag.SKIP_PAGE )
                        {
                          __tag = null;
                          releaseTags(pageContext, __jsptag24);
                          return;
                        }
                        __tag = __jsptag24.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag24);
                        __jsptag24.release();

                        __bOut__.write(block8Bytes, block8);

                        com.bea.alsb.console.common.taglibs.view.Element __jsptag25 = null;
                        int __jsptagevent25 = 0;
                        if (__jsptag25 == null) {
                          __jsptag25 = new com.bea.alsb.console.common.taglibs.view.Element();
                          DependencyInjectionHelper.inject(pageContext, __jsptag25);
                        }
                        __jsptag25.setPageContext(pageContext);
                        __jsptag25.setParent(__jsptag17);
                        __jsptag25.setLabel(ServiceText.PROTOCOL);
                        // The protocol row shows the provider id. The same id also drives the
                        // transport-specific section below.
                        __jsptag25.setValue( (endpoint.getProviderId()));
                        // While the protocol row is open it is __tag. Its value is the endpoint's
                        // provider id as it is.
                        __tag = __jsptag25;
                        __jsptagevent25 = __jsptag25.doStartTag();
                        if (__jsptag25.doEndTag() == Tag.SKIP_PAGE )
                        {
                          __tag = null;
                          releaseTags(pageContext, __jsptag25);
                          return;
                        }
                        __tag = __jsptag25.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag25);
                        __jsptag25.release();

                        // Spacing after the protocol row, before the proxy or business branch.
                        __bOut__.write(block0Bytes, block0);

                        if (service2.isProxy()) {
                          // for proxy, we only put the uri and all headers
                          String uri = (endpoint.sizeOfURIArray() > 0) ? endpoint.getURIArray(0).getValue() : null;
                          // Example: a proxy whose endpoint lists /a and /b shows only /a. A proxy
                          // with no URIs, or whose first URI value is null, gets no URI row.
                          if (uri != null) {
                            // Indentation for the proxy URI row. It is written only when a URI was
                            // found.
                            __bOut__.write(block15Bytes, block15);

                            com.bea.alsb.console.common.taglibs.view.Element __jsptag26 = null;
                            int __jsptagevent26 = 0;
                            if (__jsptag26 == null) {
                              __jsptag26 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag26);
                            }
                            __jsptag26.setPageContext(pageContext);
                            __jsptag26.setParent(__jsptag17);
                            __jsptag26.setLabel(ServiceText.PROXY_URI);
                            // The row shows the raw first URI value, with no formatting applied.
                            __jsptag26.setValue( (uri));
                            __tag = __jsptag26;
                            __jsptagevent26 = __jsptag26.doStartTag();
                            if (__jsptag26.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag26);
                              return;
                            }
                            __tag = __jsptag26.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag26);
                            __jsptag26.release();

                            // Newline after the proxy URI row.
                            __bOut__.write(block1Bytes, block1);
                          }

                          // Written whether or not the URI row appeared, before the all-headers
                          // row that every proxy gets.
                          __bOut__.write(block14Bytes, block14);

                          com.bea.alsb.console.common.taglibs.view.Element __jsptag27 = null;
                          int __jsptagevent27 = 0;
                          if (__jsptag27 == null) {
                            __jsptag27 = new com.bea.alsb.console.common.taglibs.view.Element();
                            DependencyInjectionHelper.inject(pageContext, __jsptag27);
                          }
                          __jsptag27.setPageContext(pageContext);
                          __jsptag27.setParent(__jsptag17);
                          __jsptag27.setLabel(ServiceText.ALL_HEADERS);
                          // All headers is shown as Yes or No. The header list below appears only
                          // when it is No.
                          __jsptag27.setValue( ((endpoint.getAllHeaders()) ? Text.YES : Text.NO));
                          // The all-headers row is written for every proxy, so a proxy's transport
                          // section always has at least this row and the protocol row.
                          __tag = __jsptag27;
                          __jsptagevent27 = __jsptag27.doStartTag();
                          if (__jsptag27.doEndTag() == Tag.SKIP_PAGE )
                          {
                            __tag = null;
                            releaseTags(pageContext, __jsptag27);
                            return;
                          }
                          __tag = __jsptag27.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag27);
                          __jsptag27.release();

                          // Spacing after the all-headers row.
                          __bOut__.write(block0Bytes, block0);

                          // The list of user headers is shown only when not all headers are
                          // passed.
                          if (endpoint.getAllHeaders() == false) {
                            // Example: with all headers false, the user header list is shown; with
                            // all headers true, this block and the list are skipped.
                            __bOut__.write(block13Bytes, block13);

                            com.bea.alsb.console.common.taglibs.view.Element __jsptag28 = null;
                            int __jsptagevent28 = 0;
                            if (__jsptag28 == null) {
                              __jsptag28 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag28);
                            }
                            __jsptag28.setPageContext(pageContext);
                            __jsptag28.setParent(__jsptag17);
                            __jsptag28.setLabel(ServiceText.VIEW_HEADERS);
                            // The user header array is passed straight to the row, which lays it
                            // out using array style 1.
                            __jsptag28.setValue(endpoint.getUserHeaderArray());
                            // The string "1" is parsed to the Integer 1, the list style for the
                            // header row.
                            __jsptag28.setArrayStyle(Integer.valueOf(StringUtils.valueOf("1")));
                            __tag = __jsptag28;
                            __jsptagevent28 = __jsptag28.doStartTag();
                            if (__jsptag28.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag28);
                              return;
                            }
                            __tag = __jsptag28.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag28);
                            __jsptag28.release();

                            // Newline after the header list row.
                            __bOut__.write(block1Bytes, block1);
                          } // end if all headers == false

                        } else {
                          // for business services, we put the load balancing algorithm,
                          // uris and retry settings
                          EndPointConfiguration.OutboundProperties outprops =
                                      endpoint.getOutboundProperties();
                          // True only when outbound properties exist and the algorithm is
                          // WEIGHTED_RANDOM. It switches the URI formatting and its array style
                          // from 1 to 2. With no outbound properties, it is false.
                          boolean hasWeight = ((outprops != null) &&
                                                (outprops.getLoadBalancingAlgorithm() ==
                                                    LoadBalancingAlgorithmEnum.WEIGHTED_RANDOM));
                          // Without outbound properties, the load balancing row and all retry rows
                          // are omitted, but the URI row below is still shown.
                          if (outprops != null) {
                            // Example: a business service with no outbound properties skips the
                            // load balancing row and the retry rows, has hasWeight false, and
                            // still gets the URI row.
                            __bOut__.write(block15Bytes, block15);

                            com.bea.alsb.console.common.taglibs.view.Element __jsptag29 = null;
                            int __jsptagevent29 = 0;
                            if (__jsptag29 == null) {
                              __jsptag29 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag29);
                            }
                            __jsptag29.setPageContext(pageContext);
                            __jsptag29.setParent(__jsptag17);
                            __jsptag29.setLabel(ServiceText.LOAD_BALANCING_ALG);
                            // The load balancing text is formatted from the outbound properties
                            // rather than read from the enum directly.
                            __jsptag29.setValue( (UIHelper.getFormattedLBA(outprops)));
                            __tag = __jsptag29;
                            __jsptagevent29 = __jsptag29.doStartTag();
                            if (__jsptag29.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag29);
                              return;
                            }
                            __tag = __jsptag29.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag29);
                            __jsptag29.release();

                            // Spacing after the load balancing row.
                            __bOut__.write(block0Bytes, block0);
                          }

                          // Written for every business service, before the endpoint URI row, which
                          // has no condition.
                          __bOut__.write(block14Bytes, block14);

                          com.bea.alsb.console.common.taglibs.view.Element __jsptag30 = null;
                          int __jsptagevent30 = 0;
                          if (__jsptag30 == null) {
                            __jsptag30 = new com.bea.alsb.console.common.taglibs.view.Element();
                            DependencyInjectionHelper.inject(pageContext, __jsptag30);
                          }
                          __jsptag30.setPageContext(pageContext);
                          __jsptag30.setParent(__jsptag17);
                          __jsptag30.setLabel(ServiceText.ENDPOINT_URI);
                          // Business services list every configured URI, including weights when
                          // hasWeight is true.
                          __jsptag30.setValue(UIHelper.getFormattedUris(endpoint.getURIArray(), hasWeight));
                          // Example: with WEIGHTED_RANDOM the URIs are formatted with weights and
                          // shown in style 2; with any other algorithm or no outbound properties
                          // they use style 1.
                          __jsptag30.setArrayStyle(hasWeight? 2 : 1);
                          __tag = __jsptag30;
                          __jsptagevent30 = __jsptag30.doStartTag();
                          if (__jsptag30.doEndTag() == Tag.SKIP_PAGE )
                          {
                            __tag = null;
                            releaseTags(pageContext, __jsptag30);
                            return;
                          }
                          __tag = __jsptag30.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag30);
                          __jsptag30.release();

                          // Spacing after the endpoint URI row.
                          __bOut__.write(block0Bytes, block0);

                          // The outbound properties are tested a second time so that the URI row
                          // sits between the load balancing row and the retry rows.
                          if (outprops != null) {
                            // Indentation before the retry count row.
                            __bOut__.write(block13Bytes, block13);

                            com.bea.alsb.console.common.taglibs.view.Element __jsptag31 = null;
                            int __jsptagevent31 = 0;
                            if (__jsptag31 == null) {
                              __jsptag31 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag31);
                            }
                            __jsptag31.setPageContext(pageContext);
                            __jsptag31.setParent(__jsptag17);
                            __jsptag31.setLabel(ServiceText.RETRY_COUNT);
                            // Retry count and interval are passed as numbers, not text.
                            __jsptag31.setNumericValue(outprops.getRetryCount());
                            // Retry count is passed through setNumericValue, so the row receives
                            // the number rather than preformatted text.
                            __tag = __jsptag31;
                            __jsptagevent31 = __jsptag31.doStartTag();
                            if (__jsptag31.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag31);
                              return;
                            }
                            __tag = __jsptag31.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag31);
                            __jsptag31.release();

                            __bOut__.write(block13Bytes, block13);

                            com.bea.alsb.console.common.taglibs.view.Element __jsptag32 = null;
                            int __jsptagevent32 = 0;
                            if (__jsptag32 == null) {
                              __jsptag32 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag32);
                            }
                            __jsptag32.setPageContext(pageContext);
                            __jsptag32.setParent(__jsptag17);
                            __jsptag32.setLabel(ServiceText.RETRY_INTERVAL);
                            // The retry interval is passed as a number in the same way as the
                            // retry count.
                            __jsptag32.setNumericValue(outprops.getRetryInterval());
                            __tag = __jsptag32;
                            __jsptagevent32 = __jsptag32.doStartTag();
                            if (__jsptag32.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag32);
                              return;
                            }
                            __tag = __jsptag32.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag32);
                            __jsptag32.release();

                            // Spacing after the retry interval row.
                            __bOut__.write(block0Bytes, block0);

                            // Retry application errors appears only when explicitly set, so an
                            // unset value produces no row rather than No.
                            if(outprops.isSetRetryApplicationErrors()) {
                              // Indentation before the retry application errors row. It is written
                              // only when that value is explicitly set.
                              __bOut__.write(block23Bytes, block23);

                              com.bea.alsb.console.common.taglibs.view.Element __jsptag33 = null;
                              int __jsptagevent33 = 0;
                              if (__jsptag33 == null) {
                                __jsptag33 = new com.bea.alsb.console.common.taglibs.view.Element();
                                DependencyInjectionHelper.inject(pageContext, __jsptag33);
                              }
                              __jsptag33.setPageContext(pageContext);
                              __jsptag33.setParent(__jsptag17);
                              __jsptag33.setLabel( ServiceText.RETRY_APP_ERRORS);
                              // Example: set and true gives YES, set and false gives NO, and unset
                              // gives no row at all.
                              __jsptag33.setValue( ((outprops.getRetryApplicationErrors()) ? Text.YES : Text.NO));
                              __tag = __jsptag33;
                              __jsptagevent33 = __jsptag33.doStartTag();
                              if (__jsptag33.doEndTag() == Tag.SKIP_PAGE )
                              {
                                __tag = null;
                                releaseTags(pageContext, __jsptag33);
                                return;
                              }
                              __tag = __jsptag33.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsptag33);
                              __jsptag33.release();

                              // Newline after the retry application errors row.
                              __bOut__.write(block1Bytes, block1);
                            }
                          }
                        }

                        // Written for every service. When the provider id is null, this HTML
                        // comment stands alone with no section after it.
                        __bOut__.write(block24Bytes, block24);

                        /* Getting transport specific values starts here */

                        String providerId = endpoint.getProviderId();
                        // With no provider id, the whole transport-specific section is skipped,
                        // banner included.
                        if (providerId != null) {
                          // fields is filled only by a binding that is found and returns a view
                          // page. It stays null when there is no binding or an exception occurs.
                          TransportViewField[] fields = null;
                          // errorHdr and errorMsg stay null unless the lookup below throws.
                          // Whether errorHdr is null later chooses between the error display and
                          // the field rows.
                          String errorHdr = null;
                          String errorMsg = null;
                          // Any exception from looking up the binding or building its view page is
                          // logged and turned into a header plus message, which are shown in place
                          // of the fields. fields stays null in that case, and the rest of the
                          // page still renders.
                          try {
                            // The UI binding is looked up by provider id and request. A null
                            // result means this transport has no view page to show.
                            TransportUIBinding uiBinding = service2.getTransportUIBinding(providerId,
                                request);
                            // With no binding, fields stays null and no error is recorded, so the
                            // whole transport-specific section is left out.
                            if (uiBinding != null) {
                              // The view page is built from the endpoint, so the field values
                              // reflect this service's transport settings.
                              fields = uiBinding.getViewPage(endpoint);
                            }
                          } catch (Exception ex) {
                            // The exception is passed to Utils.debug with a fixed message before
                            // being turned into display text.
                            Utils.debug("Error in getting Transport View Page",ex);
                            // The error header is formatted with an empty argument. The exception
                            // message may be null.
                            errorHdr = ServiceText.ERROR_TRANSPORT_EXCEPTION_OCCURRED.get(request, "");
                            // errorMsg holds the exception's message and is later given to the
                            // exception tag as its text.
                            errorMsg = ex.getMessage();
                          }

                          // && binds tighter than ||, so this reads: (fields is non-null and
                          // non-empty) or an error was caught. With no error, a binding that
                          // returns an empty array, or no binding at all, hides the whole
                          // transport-specific section, banner included.
                          if (fields != null && fields.length > 0 || errorHdr != null) {
                            // Indentation before the transport-specific banner. It is written for
                            // both the field rows and the error display.
                            __bOut__.write(block15Bytes, block15);

                            Banner __jsptag34 = null;
                            int __jsptagevent34 = 0;
                            if (__jsptag34 == null) {
                              __jsptag34 = new Banner();
                              DependencyInjectionHelper.inject(pageContext, __jsptag34);
                            }
                            __jsptag34.setPageContext(pageContext);
                            __jsptag34.setParent(__jsptag17);
                            // The provider id is upper-cased in the request locale for the banner
                            // title. Example: a provider id of http gives HTTP under an English
                            // locale.
                            __jsptag34.setTitle(ServiceText.VIEW_BANNER_TRANSPORT_SPECIFIC.get(
                                request.getLocale(), new Object[]{providerId.toUpperCase(request.getLocale())}));
                            // The description uses a fixed text key, unlike the title, which is
                            // formatted with the provider id.
                            __jsptag34.setDescription(ServiceText.VIEW_BANNER_TRANSPORT_SPECIFIC_DESC);
                            __jsptag34.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                            // The transport-specific banner edits the "transport2" part through
                            // transport2url.
                            __jsptag34.setEdit( transport2url );
                            __tag = __jsptag34;
                            __jsptagevent34 = __jsptag34.doStartTag();
                            if (__jsptag34.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag34);
                              return;
                            }
                            __tag = __jsptag34.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag34);
                            __jsptag34.release();

                            // Newline after the transport-specific banner.
                            __bOut__.write(block1Bytes, block1);

                            // Reaching here with errorHdr null means the condition above passed on
                            // its first half. So fields is non-null and non-empty, and the loop
                            // never iterates over null.
                            if (errorHdr == null) {
                              // Fields are shown in the order the binding returned them, one
                              // labelled row per field.
                              for(TransportViewField field : fields) {
                                // Each field supplies both its display value and its array style
                                // through getTransportViewData.
                                UIHelper.ViewData viewData = UIHelper.getTransportViewData(field);

                                // Indentation before each transport field row, written once per
                                // field.
                                __bOut__.write(block25Bytes, block25);

                                com.bea.alsb.console.common.taglibs.view.Element __jsptag36 = null;
                                int __jsptagevent36 = 0;
                                if (__jsptag36 == null) {
                                  __jsptag36 = new com.bea.alsb.console.common.taglibs.view.Element();
                                  DependencyInjectionHelper.inject(pageContext, __jsptag36);
                                }
                                __jsptag36.setPageContext(pageContext);
                                __jsptag36.setParent(__jsptag17);
                                // The label comes from the field itself, so the row text is
                                // decided by the transport binding.
                                __jsptag36.setLabel(field.getLabel());
                                // viewData supplies both the value and the array style, so each
                                // field decides its own layout.
                                __jsptag36.setValue(viewData.value);
                                __jsptag36.setArrayStyle(viewData.arrayStyle);
                                __tag = __jsptag36;
                                __jsptagevent36 = __jsptag36.doStartTag();
                                if (__jsptag36.doEndTag() == Tag.SKIP_PAGE )
                                {
                                  __tag = null;
                                  releaseTags(pageContext, __jsptag36);
                                  return;
                                }
                                __tag = __jsptag36.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, __jsptag36);
                                __jsptag36.release();

                                // Newline after each transport field row.
                                __bOut__.write(block1Bytes, block1);
                              }
                            } else {
                              //put exception into display
                              __bOut__.write(block25Bytes, block25);

                              // The exception tag replaces the field rows. It shows the formatted
                              // header and the exception message, which may be null.
                              ExceptionTag __jsptag35 = null;
                              int __jsptagevent35 = 0;
                              if (__jsptag35 == null) {
                                __jsptag35 = new ExceptionTag();
                                DependencyInjectionHelper.inject(pageContext, __jsptag35);
                              }
                              __jsptag35.setPageContext(pageContext);
                              __jsptag35.setParent(__jsptag17);
                              // errorHdr is non-null in this branch, since reaching it required
                              // the error half of the condition.
                              __jsptag35.setHeader(errorHdr);
                              __jsptag35.setException(errorMsg);
                              __tag = __jsptag35;
                              __jsptagevent35 = __jsptag35.doStartTag();
                              if (__jsptag35.doEndTag() == Tag.SKIP_PAGE )
                              {
                                __tag = null;
                                releaseTags(pageContext, __jsptag35);
                                return;
                              }
                              __tag = __jsptag35.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsptag35);
                              __jsptag35.release();

                              // Newline after the exception display.
                              __bOut__.write(block1Bytes, block1);
                            }
                          }
                        }

                        /* ends here */

                        __bOut__.write(block26Bytes, block26);

                        // The service type picks the selector section: type 1 uses a SOAP binding,
                        // type 2 an XML binding, and every other type shows nothing here.
                        switch (service2.getType()) {
                          // Type 1 services hold a SOAP binding, read through the cast below.
                          case 1:
                          {
                            // The SOAP section is skipped entirely unless there is an operation
                            // selector or WS-I support. Either one alone is enough.
                            if (!service2.hasOpSelector(request) && !UIHelper.canSupportWSI(
                                                      service2,
                                                      request)) {
                              // This break leaves the service-type switch, so neither a banner nor
                              // any row is written for the selector section. Example: a type 1
                              // service with no operation selector and no WS-I support.
                              break;
                            }
                            // The cast assumes a type 1 service always carries a SoapBindingType.
                            // Any other binding class throws ClassCastException.
                            SoapBindingType soapbindingtype = (SoapBindingType)
                                              service2.getBinding();
                            // An unset WS-I flag counts as false, so Enforce WS-I shows No.
                            boolean enforceWSI = soapbindingtype.isSetWSICompliant() &&
                                                soapbindingtype.getWSICompliant();
                            // The selector is read whenever the section is written, but it is used
                            // only by the operation selector rows below.
                            SoapSelectorType selector = soapbindingtype.getSelector();
                            // banner and tooltip are assigned in both branches that follow, so
                            // they are always set before the banner tag uses them.
                            Text banner;
                            Text tooltip;
                            // The banner reads as a selector banner when a selector exists, and as
                            // a SOAP binding banner otherwise. The edit link is selectorurl either
                            // way.
                            if (service2.hasOpSelector(request)) {
                              banner = ServiceText.VIEW_BANNER_SELECTOR;
                              tooltip = ServiceText.VIEW_BANNER_SELECTOR_DESC;
                            } else {
                              banner = ServiceText.VIEW_BANNER_SOAP_BINDING;
                              tooltip = ServiceText.VIEW_BANNER_SOAP_BINDING_DESC;
                            }

                            // Indentation before the SOAP selector or binding banner.
                            __bOut__.write(block23Bytes, block23);

                            Banner __jsptag37 = null;
                            int __jsptagevent37 = 0;
                            // These tags are created without a null check because each is a new
                            // local every time this case runs.
                            __jsptag37 = new Banner();
                            // Injection comes right after construction here, as in the other tags,
                            // and before any setter is called.
                            DependencyInjectionHelper.inject(pageContext, __jsptag37);
                            __jsptag37.setPageContext(pageContext);
                            __jsptag37.setParent(__jsptag17);
                            __jsptag37.setTitle(banner);
                            __jsptag37.setDescription(tooltip);
                            __jsptag37.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                            // Both forms of this banner link to selectorurl, whether it is titled
                            // as a selector or as a SOAP binding.
                            __jsptag37.setEdit(selectorurl);
                            __tag = __jsptag37;
                            __jsptagevent37 = __jsptag37.doStartTag();
                            if (__jsptag37.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag37);
                              return;
                            }
                            __tag = __jsptag37.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag37);
                            __jsptag37.release();

                            // Spacing after the SOAP banner.
                            __bOut__.write(block0Bytes, block0);

                            // The WS-I row and the selector rows are independent, so either, both
                            // or neither may appear under the banner.
                            if (UIHelper.canSupportWSI(service2, request)) {
                              // Indentation for the Enforce WS-I row, written only when WS-I can
                              // be supported.
                              __bOut__.write(block25Bytes, block25);

                              com.bea.alsb.console.common.taglibs.view.Element __jsptag38 = null;
                              int __jsptagevent38 = 0;
                              __jsptag38 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag38);
                              __jsptag38.setPageContext(pageContext);
                              __jsptag38.setParent(__jsptag17);
                              __jsptag38.setLabel(ServiceText.ENFORCE_WSI);
                              // Example: WS-I compliant set and true gives YES; set and false, or
                              // not set, gives NO.
                              __jsptag38.setValue(enforceWSI ? Text.YES : Text.NO);
                              __tag = __jsptag38;
                              __jsptagevent38 = __jsptag38.doStartTag();
                              if (__jsptag38.doEndTag() == Tag.SKIP_PAGE )
                              {
                                __tag = null;
                                releaseTags(pageContext, __jsptag38);
                                return;
                              }
                              __tag = __jsptag38.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsptag38);
                              __jsptag38.release();

                              // Newline after the Enforce WS-I row.
                              __bOut__.write(block1Bytes, block1);
                            }
                            // The operation selector rows have their own test, separate from the
                            // WS-I row.
                            if (service2.hasOpSelector(request)) {
                              __bOut__.write(block25Bytes, block25);

                              com.bea.alsb.console.common.taglibs.view.Element __jsptag39 = null;
                              int __jsptagevent39 = 0;
                              __jsptag39 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag39);
                              __jsptag39.setPageContext(pageContext);
                              __jsptag39.setParent(__jsptag17);
                              __jsptag39.setLabel(ServiceText.SEL_ALGORITHM);
                              // The algorithm name is formatted from the SOAP selector.
                              __jsptag39.setValue( (UIHelper.getFormattedSelectorAlgorithm(
                                                                selector)));
                              __tag = __jsptag39;
                              __jsptagevent39 = __jsptag39.doStartTag();
                              if (__jsptag39.doEndTag() == Tag.SKIP_PAGE )
                              {
                                __tag = null;
                                releaseTags(pageContext, __jsptag39);
                                return;
                              }
                              __tag = __jsptag39.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsptag39);
                              __jsptag39.release();

                              // Spacing after the algorithm row.
                              __bOut__.write(block0Bytes, block0);

                              // locator and mapping are filled only in the cases that show them,
                              // and do not outlive this block.
                              String locator = null;
                              // mapping stays null unless the algorithm is 1, 2 or 3, which are
                              // the cases of the second switch below.
                              String[] mapping = null;
                              // 1 = header, 3 = xpath
                              switch (UIHelper.getSelectorAlgorithm(selector)) {
                                // Algorithm 1 uses the selector's locator as a header name.
                                case 1:
                                {
                                  // The locator is read from the selector only for algorithms that
                                  // show it.
                                  locator = selector.getLocator();

                                  // Indentation before the header row.
                                  __bOut__.write(block27Bytes, block27);

                                  com.bea.alsb.console.common.taglibs.view.Element __jsptag40 = null;
                                  int __jsptagevent40 = 0;
                                  __jsptag40 = new com.bea.alsb.console.common.taglibs.view.Element();
                                  DependencyInjectionHelper.inject(pageContext, __jsptag40);
                                  __jsptag40.setPageContext(pageContext);
                                  __jsptag40.setParent(__jsptag17);
                                  // The locator is labelled as a header for this algorithm.
                                  __jsptag40.setLabel(ServiceText.SEL_HEADER);
                                  __jsptag40.setValue((locator));
                                  __tag = __jsptag40;
                                  __jsptagevent40 = __jsptag40.doStartTag();
                                  if (__jsptag40.doEndTag() == Tag.SKIP_PAGE )
                                  {
                                    __tag = null;
                                    releaseTags(pageContext, __jsptag40);
                                    return;
                                  }
                                  __tag = __jsptag40.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag40);
                                  __jsptag40.release();

                                  __bOut__.write(block0Bytes, block0);
                                  // The break keeps algorithm 1 from falling into the xpath case.
                                  break;
                                }
                                // Algorithm 3 shows the same locator, labelled as an xpath instead
                                // of a header.
                                case 3:
                                {
                                  locator = selector.getLocator();

                                  __bOut__.write(block27Bytes, block27);

                                  com.bea.alsb.console.common.taglibs.view.Element __jsptag41 = null;
                                  int __jsptagevent41 = 0;
                                  __jsptag41 = new com.bea.alsb.console.common.taglibs.view.Element();
                                  DependencyInjectionHelper.inject(pageContext, __jsptag41);
                                  __jsptag41.setPageContext(pageContext);
                                  __jsptag41.setParent(__jsptag17);
                                  // The same locator value is shown under the xpath label.
                                  __jsptag41.setLabel(ServiceText.SEL_XPATH);
                                  __jsptag41.setValue((locator));
                                  __tag = __jsptag41;
                                  __jsptagevent41 = __jsptag41.doStartTag();
                                  if (__jsptag41.doEndTag() == Tag.SKIP_PAGE )
                                  {
                                    __tag = null;
                                    releaseTags(pageContext, __jsptag41);
                                    return;
                                  }
                                  __tag = __jsptag41.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag41);
                                  __jsptag41.release();

                                  __bOut__.write(block0Bytes, block0);
                                  break;
                                }
                                // Any other algorithm, 2 included, writes no locator row.
                                default:
                                  break;
                              }
                              // The mapping row covers algorithms 1, 2 and 3. Example: algorithm 2
                              // shows only the algorithm name and the mapping.
                              switch (UIHelper.getSelectorAlgorithm(
                                                    selector)) {
                                // Cases 1, 2 and 3 share one block, so each of them gets the
                                // mapping row.
                                case 1:
                                case 2:
                                case 3:
                                {
                                  // The mapping is formatted from the SOAP selector into a string
                                  // array.
                                  mapping = UIHelper.getFormattedSelectorMapping(
                                                        selector);

                                  __bOut__.write(block27Bytes, block27);

                                  com.bea.alsb.console.common.taglibs.view.Element __jsptag42 = null;
                                  int __jsptagevent42 = 0;
                                  __jsptag42 = new com.bea.alsb.console.common.taglibs.view.Element();
                                  DependencyInjectionHelper.inject(pageContext, __jsptag42);
                                  __jsptag42.setPageContext(pageContext);
                                  __jsptag42.setParent(__jsptag17);
                                  __jsptag42.setLabel(ServiceText.
                                                                    SEL_MAPPING);
                                  __jsptag42.setValue((mapping));
                                  // Array style 2 is used for the selector mapping, as for the
                                  // message type rows.
                                  __jsptag42.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
                                  __tag = __jsptag42;
                                  __jsptagevent42 = __jsptag42.doStartTag();
                                  if (__jsptag42.doEndTag() == Tag.SKIP_PAGE )
                                  {
                                    __tag = null;
                                    releaseTags(pageContext, __jsptag42);
                                    return;
                                  }
                                  __tag = __jsptag42.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag42);
                                  __jsptag42.release();

                                  __bOut__.write(block0Bytes, block0);
                                  break;
                                }
                                // Algorithms outside 1 to 3 get no mapping row, so only the
                                // algorithm name appears for them.
                                default:
                                  break;
                              }
                            }
                            // Ends case 1 of the service-type switch after all the SOAP rows.
                            break;
                          }
                          // Type 2 services hold an XML binding, read through the cast below when
                          // a selector exists.
                          case 2:
                          {
                            // The XML section appears only with an operation selector. Its banner
                            // has no description, unlike the SOAP one.
                            if (service2.hasOpSelector(request)){
                              // The cast assumes a type 2 service always carries an
                              // XmlBindingType.
                              XmlBindingType xmlbindingtype = (XmlBindingType) service2.getBinding();
                              // The XML selector supplies the algorithm, the locator and the
                              // mapping for the rows below.
                              XmlSelectorType xmlselectortype = xmlbindingtype.getSelector();

                              // Indentation before the XML selector banner.
                              __bOut__.write(block23Bytes, block23);

                              Banner __jsptag43 = null;
                              int __jsptagevent43 = 0;
                              __jsptag43 = new Banner();
                              DependencyInjectionHelper.inject(pageContext, __jsptag43);
                              __jsptag43.setPageContext(pageContext);
                              __jsptag43.setParent(__jsptag17);
                              // Only the title is set on this banner. No description is given,
                              // unlike the SOAP banner.
                              __jsptag43.setTitle(ServiceText.VIEW_BANNER_SELECTOR);
                              __jsptag43.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                              // The XML selector banner shares selectorurl with the SOAP one.
                              __jsptag43.setEdit(selectorurl);
                              __tag = __jsptag43;
                              __jsptagevent43 = __jsptag43.doStartTag();
                              if (__jsptag43.doEndTag() == Tag.SKIP_PAGE )
                              {
                                __tag = null;
                                releaseTags(pageContext, __jsptag43);
                                return;
                              }
                              __tag = __jsptag43.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsptag43);
                              __jsptag43.release();

                              // Spacing between the XML banner and the algorithm row.
                              __bOut__.write(block28Bytes, block28);

                              com.bea.alsb.console.common.taglibs.view.Element __jsptag44 = null;
                              int __jsptagevent44 = 0;
                              __jsptag44 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag44);
                              __jsptag44.setPageContext(pageContext);
                              __jsptag44.setParent(__jsptag17);
                              __jsptag44.setLabel(ServiceText.SEL_ALGORITHM);
                              // The algorithm name is formatted from the XML selector.
                              __jsptag44.setValue((UIHelper.
                                                                getFormattedSelectorAlgorithm(
                                                                xmlselectortype)));
                              __tag = __jsptag44;
                              __jsptagevent44 = __jsptag44.doStartTag();
                              if (__jsptag44.doEndTag() == Tag.SKIP_PAGE )
                              {
                                __tag = null;
                                releaseTags(pageContext, __jsptag44);
                                return;
                              }
                              __tag = __jsptag44.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsptag44);
                              __jsptag44.release();

                              // Spacing after the XML algorithm row.
                              __bOut__.write(block0Bytes, block0);

                              // 1 = header
                              switch (UIHelper.
                                                      getSelectorAlgorithm(
                                                      xmlselectortype)) {
                                // Only a header-based XML selector gets rows here: the header
                                // locator and the mapping. Other algorithms show just the
                                // algorithm name.
                                case 1:
                                {
                                  // For a header-based XML selector, the locator holds the header
                                  // name.
                                  String header = xmlselectortype.getLocator();

                                  // Indentation before the header row.
                                  __bOut__.write(block29Bytes, block29);

                                  com.bea.alsb.console.common.taglibs.view.Element __jsptag45 = null;
                                  int __jsptagevent45 = 0;
                                  __jsptag45 = new com.bea.alsb.console.common.taglibs.view.Element();
                                  DependencyInjectionHelper.inject(pageContext, __jsptag45);
                                  __jsptag45.setPageContext(pageContext);
                                  __jsptag45.setParent(__jsptag17);
                                  __jsptag45.setLabel(ServiceText.SEL_HEADER);
                                  // The header row shows the raw locator text.
                                  __jsptag45.setValue((header));
                                  __tag = __jsptag45;
                                  __jsptagevent45 = __jsptag45.doStartTag();
                                  if (__jsptag45.doEndTag() == Tag.SKIP_PAGE )
                                  {
                                    __tag = null;
                                    releaseTags(pageContext, __jsptag45);
                                    return;
                                  }
                                  __tag = __jsptag45.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag45);
                                  __jsptag45.release();

                                  // Spacing between the header row and the mapping row.
                                  __bOut__.write(block30Bytes, block30);

                                  com.bea.alsb.console.common.taglibs.view.Element __jsptag46 = null;
                                  int __jsptagevent46 = 0;
                                  __jsptag46 = new com.bea.alsb.console.common.taglibs.view.Element();
                                  DependencyInjectionHelper.inject(pageContext, __jsptag46);
                                  __jsptag46.setPageContext(pageContext);
                                  __jsptag46.setParent(__jsptag17);
                                  __jsptag46.setLabel(ServiceText.SEL_MAPPING);
                                  // The mapping is formatted from the XML selector.
                                  __jsptag46.setValue((UIHelper.
                                                                    getFormattedSelectorMapping(
                                                                    xmlselectortype)));
                                  // Array style 2 for the mapping, as in the SOAP branch.
                                  __jsptag46.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
                                  __tag = __jsptag46;
                                  __jsptagevent46 = __jsptag46.doStartTag();
                                  if (__jsptag46.doEndTag() == Tag.SKIP_PAGE )
                                  {
                                    __tag = null;
                                    releaseTags(pageContext, __jsptag46);
                                    return;
                                  }
                                  __tag = __jsptag46.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag46);
                                  __jsptag46.release();

                                  __bOut__.write(block0Bytes, block0);
                                  // Ends the header case of the XML algorithm switch.
                                  break;
                                }
                                // Any XML algorithm other than 1 shows only its name.
                                default:
                                  break;
                              }
                            } // end if selector
                            // Ends case 2 of the service-type switch.
                            break;
                          }
                          // Service types other than 1 and 2 produce no selector section, though
                          // block26 has already been written.
                          default:
                          {
                            // Nothing is written for these types.
                            break; // end default
                          }
                        } // end switch service type

                        // The message content handling banner is shown for every service. The rows
                        // below depend on kind and support.
                        __bOut__.write(block31Bytes, block31);

                        // The message content handling banner has no condition, so every service
                        // shows it.
                        Banner __jsptag47 = null;
                        int __jsptagevent47 = 0;
                        if (__jsptag47 == null) {
                          __jsptag47 = new Banner();
                          DependencyInjectionHelper.inject(pageContext, __jsptag47);
                        }
                        __jsptag47.setPageContext(pageContext);
                        __jsptag47.setParent(__jsptag17);
                        __jsptag47.setTitle(ServiceText.VIEW_BANNER_MSG_CONTENT_HANDLING);
                        __jsptag47.setDescription(ServiceText.VIEW_BANNER_MSG_CONTENT_HANDLING_DESC);
                        __jsptag47.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                        // The banner edits the "msg_content_handling" part.
                        __jsptag47.setEdit( msgContentHandlingUrl);
                        __tag = __jsptag47;
                        __jsptagevent47 = __jsptag47.doStartTag();
                        if (__jsptag47.doEndTag() == Tag.SKIP_PAGE )
                        {
                          __tag = null;
                          releaseTags(pageContext, __jsptag47);
                          return;
                        }
                        __tag = __jsptag47.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag47);
                        __jsptag47.release();

                        // Spacing after the content handling banner.
                        __bOut__.write(block9Bytes, block9);

                        // The transaction rows are shown for proxies only. Both strings are
                        // computed before the first row is written.
                        if (service2.isProxy()) {
                          // Both strings are assigned in every branch below, so they are never
                          // null when used.
                          String isTxRequired = null;
                          String isSameTxForResponse = null;
                          // Example: a proxy with transactions required enabled shows ENABLED1
                          // text for the first row; otherwise it shows DISABLED1.
                          if (service2.isTransactionRequiredEnabled()) {
                            // The ENABLED1 and DISABLED1 texts are formatted through the request,
                            // so they follow its locale.
                            isTxRequired = (ServiceText.ENABLED1).get(request);
                          } else {
                            isTxRequired = (ServiceText.DISABLED1).get(request);    
                          }

                          // This flag decides the same-transaction text independently of the
                          // transaction-required flag.
                          if (service2.isSameTransactionForResponseEnabled()) {
                            isSameTxForResponse = (ServiceText.ENABLED1).get(request);
                          } else {
                            isSameTxForResponse = (ServiceText.DISABLED1).get(request);    
                          }

                          // Indentation before the transaction-required row.
                          __bOut__.write(block11Bytes, block11);

                          com.bea.alsb.console.common.taglibs.view.Element __jsptag48 = null;
                          int __jsptagevent48 = 0;
                          if (__jsptag48 == null) {
                            __jsptag48 = new com.bea.alsb.console.common.taglibs.view.Element();
                            DependencyInjectionHelper.inject(pageContext, __jsptag48);
                          }
                          __jsptag48.setPageContext(pageContext);
                          __jsptag48.setParent(__jsptag17);
                          // The label key for the transaction-required row.
                          __jsptag48.setLabel( ServiceText.TX_REQURIED_LABEL );
                          // The row shows the enabled or disabled text chosen above.
                          __jsptag48.setValue( isTxRequired );
                          __tag = __jsptag48;
                          __jsptagevent48 = __jsptag48.doStartTag();
                          if (__jsptag48.doEndTag() == Tag.SKIP_PAGE )
                          {
                            __tag = null;
                            releaseTags(pageContext, __jsptag48);
                            return;
                          }
                          __tag = __jsptag48.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag48);
                          __jsptag48.release();

                          // Spacing after the transaction-required row.
                          __bOut__.write(block9Bytes, block9);

                          // Same transaction for response gets a row only when the service can
                          // support it, even though its text is always computed.
                          if (UIHelper.canSupportSameTxForResponse(service2)) {
                            // Indentation before the same-transaction-for-response row.
                            __bOut__.write(block32Bytes, block32);

                            com.bea.alsb.console.common.taglibs.view.Element __jsptag49 = null;
                            int __jsptagevent49 = 0;
                            if (__jsptag49 == null) {
                              __jsptag49 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag49);
                            }
                            __jsptag49.setPageContext(pageContext);
                            __jsptag49.setParent(__jsptag17);
                            __jsptag49.setLabel( ServiceText.SAME_TX_FOR_RESPONSE_LABEL );
                            // The value was computed above from
                            // isSameTransactionForResponseEnabled.
                            __jsptag49.setValue( isSameTxForResponse );
                            __tag = __jsptag49;
                            __jsptagevent49 = __jsptag49.doStartTag();
                            if (__jsptag49.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag49);
                              return;
                            }
                            __tag = __jsptag49.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag49);
                            __jsptag49.release();

                            // Spacing after the same-transaction row.
                            __bOut__.write(block9Bytes, block9);
                          }
                        }  // end if proxy service condition

                        // Spacing before the combined proxy, XOP/MTOM and attachments test.
                        __bOut__.write(block16Bytes, block16);

                        // This condition is the union of the three inner conditions, so the spacer
                        // is written only when at least one row follows.
                        if (service2.isProxy() ||
                            UIHelper.canSupportXopMtom(service2) || 
                            UIHelper.canShowPageAttachments(service2)) {

                          // Written once for the whole group, before whichever of its rows appear.
                          __bOut__.write(block9Bytes, block9);

                          // stream message processing is shown for proxies only
                          if (service2.isProxy()) {
                            // Assigned in both the enabled and disabled branches below, so it is
                            // never null when the row is written.
                            String streamMsgConfig = null;
                            // The compression text is computed even when streaming is off, but
                            // only the enabled message uses it. Example: streaming on, persisting
                            // to file, compression on gives VIEW_STREAM_MSG_ENABLED with
                            // DISK_BUFFER and VIEW_COMPRESSION.
                            String compression = service2.isCompressionEnabled() ? 
                                                    ServiceText.VIEW_COMPRESSION.get(request) :
                                                    ServiceText.VIEW_NO_COMPRESSION.get(request);
                            // buffer gets a value only when streaming is enabled, and only the
                            // enabled message uses it.
                            String buffer = null;
                            // Example: streaming off gives VIEW_STREAM_MSG_DISABLED, and buffer
                            // and compression take no part in the text.
                            if (service2.isStreamMsgSupportEnabled()) {
                              // Persisting to file selects the disk buffer text. Otherwise the
                              // memory buffer text is used.
                              if (service2.isStreamMsgPersistToFile()) {
                                buffer = ServiceText.DISK_BUFFER.get(request);
                              } else {
                                buffer = ServiceText.MEMORY_BUFFER.get(request);
                              }

                              // The enabled message takes two arguments, the buffer text and the
                              // compression text, in that order.
                              streamMsgConfig = ServiceText.VIEW_STREAM_MSG_ENABLED.get(request, buffer, compression);
                            } else {
                              // With streaming disabled, the message carries no arguments.
                              streamMsgConfig = ServiceText.VIEW_STREAM_MSG_DISABLED.get(request);
                            }

                            // Indentation before the stream processing row.
                            __bOut__.write(block11Bytes, block11);

                            com.bea.alsb.console.common.taglibs.view.Element __jsptag50 = null;
                            int __jsptagevent50 = 0;
                            if (__jsptag50 == null) {
                              __jsptag50 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag50);
                            }
                            __jsptag50.setPageContext(pageContext);
                            __jsptag50.setParent(__jsptag17);
                            __jsptag50.setLabel(ServiceText.STREAM_MSG_PROCESSING);
                            // The row shows the full streaming sentence built above.
                            __jsptag50.setValue(streamMsgConfig);
                            __tag = __jsptag50;
                            __jsptagevent50 = __jsptag50.doStartTag();
                            if (__jsptag50.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag50);
                              return;
                            }
                            __tag = __jsptag50.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag50);
                            __jsptag50.release();

                            // Newline after the stream processing row.
                            __bOut__.write(block1Bytes, block1);
                          }  // end if isProxy

                          //
                          // render the xop configuration
                          //
                          if (UIHelper.canSupportXopMtom(service2)) {
                            // Defaults to disabled when XOP/MTOM is not set.
                            Text xopMtomSupport = ServiceText.VIEW_XOP_MTOM_DISABLED;

                            // Example: XOP/MTOM not set keeps VIEW_XOP_MTOM_DISABLED; set to
                            // by_reference gives BY_REFERENCE; set to anything else gives
                            // BY_VALUE.
                            if (service2.isSetXopMtom()) {
                              // Only the exact string "by_reference" selects by reference. Any
                              // other set value is shown as by value.
                              if (service2.getXopMtomType().equals("by_reference")) {
                                // The by-reference text, chosen only by the exact string match
                                // above.
                                xopMtomSupport = ServiceText.VIEW_XOP_MTOM_BY_REFERENCE;
                              } else {
                                // Any set value other than by_reference is shown as by value.
                                xopMtomSupport = ServiceText.VIEW_XOP_MTOM_BY_VALUE;
                              }
                            }

                            // Indentation before the XOP/MTOM row.
                            __bOut__.write(block11Bytes, block11);

                            com.bea.alsb.console.common.taglibs.view.Element __jsptag51 = null;
                            int __jsptagevent51 = 0;
                            if (__jsptag51 == null) {
                              __jsptag51 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag51);
                            }
                            __jsptag51.setPageContext(pageContext);
                            __jsptag51.setParent(__jsptag17);
                            __jsptag51.setLabel(ServiceText.XOP_MTOM_SUPPORT_LABEL);
                            // The row value is a Text key rather than a preformatted string.
                            __jsptag51.setValue(xopMtomSupport);
                            __tag = __jsptag51;
                            __jsptagevent51 = __jsptag51.doStartTag();
                            if (__jsptag51.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag51);
                              return;
                            }
                            __tag = __jsptag51.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag51);
                            __jsptag51.release();

                            // Newline after the XOP/MTOM row.
                            __bOut__.write(block1Bytes, block1);
                          }  // end if canSupportXopMtom

                          //
                          // Render the page attachments configuration
                          //
                          if (UIHelper.canShowPageAttachments(service2)) {
                            // Indentation before the page attachments row.
                            __bOut__.write(block11Bytes, block11);

                            com.bea.alsb.console.common.taglibs.view.Element __jsptag52 = null;
                            int __jsptagevent52 = 0;
                            if (__jsptag52 == null) {
                              __jsptag52 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag52);
                            }
                            __jsptag52.setPageContext(pageContext);
                            __jsptag52.setParent(__jsptag17);
                            __jsptag52.setLabel(ServiceText.PAGE_ATTACHMENTS_TO_DISK_LABEL);
                            // Shown as Yes or No when the page can show attachments.
                            __jsptag52.setValue(service2.isPageAttachmentsToDiskEnabled() ? Text.YES : Text.NO);
                            // The attachments row shows YES or NO from
                            // isPageAttachmentsToDiskEnabled.
                            __tag = __jsptag52;
                            __jsptagevent52 = __jsptag52.doStartTag();
                            if (__jsptag52.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag52);
                              return;
                            }
                            __tag = __jsptag52.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag52);
                            __jsptag52.release();

                            // Newline after the attachments row.
                            __bOut__.write(block1Bytes, block1);
                          }  // end if canShowPageAttachments

                        } // end if proxy OR XOP enable condition

                        // Written for every service, whether or not any row of the group above
                        // appeared.
                        __bOut__.write(block0Bytes, block0);

                        // The result caching rows are for business services only. getCoreEntry
                        // must be non-null here.
                        if (!service2.isProxy()) {
                          // bCachingSupported becomes true only when a caching element exists and
                          // reports support. It alone gates the namespace, token and expiration
                          // rows.
                          boolean bCachingSupported = false;
                          // cacheNs stays null when there is no caching element, and the namespace
                          // row tests for that.
                          String[] cacheNs = null;
                          // The default text covers both a missing caching element and one that
                          // reports no support.
                          Text cachingSupportedText = ServiceText.CACHING_NOT_SUPPORTED;
                          // The result caching element is read from the core entry and may be
                          // null.
                          ResultCachingType rCachingType = service2.getCoreEntry().getResultCaching();

                          // With no caching element, the row says not supported and nothing else
                          // is shown.
                          if (rCachingType != null) {
                            // Example: an element present with getIsSupported false leaves the
                            // text as not supported and the flag false. Namespaces are computed
                            // but not shown.
                            if (rCachingType.getIsSupported()) {
                              // Setting the flag here is what allows the three caching detail rows
                              // below.
                              bCachingSupported = true;
                              cachingSupportedText = ServiceText.CACHING_SUPPORTED;
                            }
                            // Namespaces are computed whenever the caching element exists, but
                            // shown only when caching is supported.
                            cacheNs = UIHelper.getFormattedCacheExprNs(rCachingType);
                          } 

                          // Indentation before the caching supported row, which every business
                          // service gets.
                          __bOut__.write(block16Bytes, block16);

                          com.bea.alsb.console.common.taglibs.view.Element __jsptag53 = null;
                          int __jsptagevent53 = 0;
                          if (__jsptag53 == null) {
                            __jsptag53 = new com.bea.alsb.console.common.taglibs.view.Element();
                            DependencyInjectionHelper.inject(pageContext, __jsptag53);
                          }
                          __jsptag53.setPageContext(pageContext);
                          __jsptag53.setParent(__jsptag17);
                          __jsptag53.setLabel(ServiceText.CACHING_RESULT_SUPPORTED_LABEL);
                          // The row shows the supported or not supported Text key.
                          __jsptag53.setValue(cachingSupportedText);
                          __tag = __jsptag53;
                          __jsptagevent53 = __jsptag53.doStartTag();
                          if (__jsptag53.doEndTag() == Tag.SKIP_PAGE )
                          {
                            __tag = null;
                            releaseTags(pageContext, __jsptag53);
                            return;
                          }
                          __tag = __jsptag53.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, __jsptag53);
                          __jsptag53.release();

                          // Spacing after the caching supported row.
                          __bOut__.write(block18Bytes, block18);

                          // Example: supported caching with no namespaces shows only the token
                          // row, when it is set, and the expiration row.
                          if (bCachingSupported) {

                            // A null or empty namespace array produces no row.
                            if ((cacheNs != null) && (cacheNs.length > 0)) {
                              // Indentation before the namespace row.
                              __bOut__.write(block11Bytes, block11);

                              com.bea.alsb.console.common.taglibs.view.Element __jsptag54 = null;
                              int __jsptagevent54 = 0;
                              if (__jsptag54 == null) {
                                __jsptag54 = new com.bea.alsb.console.common.taglibs.view.Element();
                                DependencyInjectionHelper.inject(pageContext, __jsptag54);
                              }
                              __jsptag54.setPageContext(pageContext);
                              __jsptag54.setParent(__jsptag17);
                              __jsptag54.setLabel(ServiceText.CACHING_EXPR_NS_LABEL);
                              // Array style 2 for the namespace list.
                              __jsptag54.setValue(cacheNs);
                              __jsptag54.setArrayStyle(Integer.valueOf(StringUtils.valueOf("2")));
                              __tag = __jsptag54;
                              __jsptagevent54 = __jsptag54.doStartTag();
                              if (__jsptag54.doEndTag() == Tag.SKIP_PAGE )
                              {
                                __tag = null;
                                releaseTags(pageContext, __jsptag54);
                                return;
                              }
                              __tag = __jsptag54.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsptag54);
                              __jsptag54.release();

                              // Spacing after the namespace row.
                              __bOut__.write(block16Bytes, block16);
                            } // end if cacheNs exist

                            // The token expression row appears only when set. Its XQuery text is
                            // shown as is.
                            if (rCachingType.isSetTokenExpression()) {
                              // Indentation before the token expression row.
                              __bOut__.write(block11Bytes, block11);

                              com.bea.alsb.console.common.taglibs.view.Element __jsptag55 = null;
                              int __jsptagevent55 = 0;
                              if (__jsptag55 == null) {
                                __jsptag55 = new com.bea.alsb.console.common.taglibs.view.Element();
                                DependencyInjectionHelper.inject(pageContext, __jsptag55);
                              }
                              __jsptag55.setPageContext(pageContext);
                              __jsptag55.setParent(__jsptag17);
                              __jsptag55.setLabel(ServiceText.CACHE_TOKEN_EXPRESSION_LABEL);
                              // getTokenExpression is read only after isSetTokenExpression
                              // returned true.
                              __jsptag55.setValue(rCachingType.getTokenExpression().getXqueryText());
                              __tag = __jsptag55;
                              __jsptagevent55 = __jsptag55.doStartTag();
                              if (__jsptag55.doEndTag() == Tag.SKIP_PAGE )
                              {
                                __tag = null;
                                releaseTags(pageContext, __jsptag55);
                                return;
                              }
                              __tag = __jsptag55.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, __jsptag55);
                              __jsptag55.release();

                              // Spacing after the token expression row.
                              __bOut__.write(block16Bytes, block16);
                            }  // end if tokenExpression exist
                            // The expiration time row is always shown when caching is supported,
                            // in array style 1.
                            __bOut__.write(block11Bytes, block11);

                            // The expiration row has no condition of its own inside the supported
                            // branch.
                            com.bea.alsb.console.common.taglibs.view.Element __jsptag56 = null;
                            int __jsptagevent56 = 0;
                            if (__jsptag56 == null) {
                              __jsptag56 = new com.bea.alsb.console.common.taglibs.view.Element();
                              DependencyInjectionHelper.inject(pageContext, __jsptag56);
                            }
                            __jsptag56.setPageContext(pageContext);
                            __jsptag56.setParent(__jsptag17);
                            __jsptag56.setLabel(ServiceText.
                                                              CACHE_TTL_EXPIRATION_TIME_LABEL);
                            // The expiration text is formatted from the caching element and the
                            // request.
                            __jsptag56.setValue(UIHelper.getFormattedCacheExpTimeString(rCachingType,
                                                        request));
                            // Array style 1 for the expiration row.
                            __jsptag56.setArrayStyle(Integer.valueOf(StringUtils.valueOf("1")));
                            __tag = __jsptag56;
                            __jsptagevent56 = __jsptag56.doStartTag();
                            if (__jsptag56.doEndTag() == Tag.SKIP_PAGE )
                            {
                              __tag = null;
                              releaseTags(pageContext, __jsptag56);
                              return;
                            }
                            __tag = __jsptag56.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __jsptag56);
                            __jsptag56.release();

                            // Closing spacing of the supported-caching rows.
                            __bOut__.write(block33Bytes, block33);
                          } // end if bCachingSupported

                          // Written for every business service after the caching rows.
                          __bOut__.write(block0Bytes, block0);
                        } // end if not proxy

                        // Final spacing inside the frame body, written on each pass of the frame.
                        __bOut__.write(block0Bytes, block0);
                        // The frame body ends with this block before doAfterBody is asked whether
                        // to run again.
                        __bOut__.write(block9Bytes, block9);
                      } while (__jsptag17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      // Restores the form's writer if the frame buffered its body.
                      if (__jsptagevent17 == BodyTag.EVAL_BODY_BUFFERED)
                      {
                        out = pageContext.popBody();
                        __bOut__ = (ByteWriter) out;
                      }
                    }
                  }
                  // The frame's end tag closes the configuration sections.
                  if (__jsptag17.doEndTag() == Tag.SKIP_PAGE )
                  {
                    __tag = null;
                    // The chain released here is the frame, the form and the task layout.
                    releaseTags(pageContext, __jsptag17);
                    return;
                  }
                  __tag = __jsptag17.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag17);
                  // __tag is the form again after the frame is released.
                  __jsptag17.release();

                  // Spacing between the frame and the row break inside the form.
                  __bOut__.write(block16Bytes, block16);
                  // Row break inside the form, parented to the form tag, before the command
                  // buttons.
                  if (writeFormNewRow(request, response, pageContext, __tag, __jsptag16)) {
                    // A true result returns through the form's finally block and the task
                    // layout's, each popping its body if one was pushed.
                    return;
                  }
                  // This block holds the HTML comment marking the command buttons.
                  __bOut__.write(block34Bytes, block34);

                  // command buttons
                  Element __jsptag58 = null;
                  int __jsptagevent58 = 0;
                  if (__jsptag58 == null) {
                    // The form Element holds the buttons in an include-type layout.
                    __jsptag58 = new Element();
                    DependencyInjectionHelper.inject(pageContext, __jsptag58);
                  }
                  __jsptag58.setPageContext(pageContext);
                  // The button element's parent is the form, so a failure releases the buttons'
                  // chain up to the task layout.
                  __jsptag58.setParent(__jsptag16);
                  // "include" type element that holds the command buttons.
                  __jsptag58.setType( (String)JspRuntimeUtils.convertType("include",String.class,"type"));
                  // While open, the button element is __tag.
                  __tag = __jsptag58;
                  __jsptagevent58 = __jsptag58.doStartTag();
                  if (__jsptagevent58 != Tag.SKIP_BODY)
                  {
                    try {
                      if (__jsptagevent58 == BodyTag.EVAL_BODY_BUFFERED)
                      {
                        out = pageContext.pushBody();
                        __bOut__ = (ByteWriter) out;
                        __jsptag58.setBodyContent((BodyContent) out);
                        __jsptag58.doInitBody();
                      }
                      do {
                        // Spacing before the Back button.
                        __bOut__.write(block8Bytes, block8);

                        ActionButton __jsptag59 = null;
                        int __jsptagevent59 = 0;
                        if (__jsptag59 == null) {
                          // The Back button is an ActionButton with a label, an action URL and a
                          // tooltip.
                          __jsptag59 = new ActionButton();
                          DependencyInjectionHelper.inject(pageContext, __jsptag59);
                        }
                        __jsptag59.setPageContext(pageContext);
                        // Every button and the separator pass the button element as their parent.
                        __jsptag59.setParent(__jsptag58);
                        // Back goes to the parent URL and uses the tooltip kept in the session.
                        __jsptag59.setLabel(Text.BACK);
                        // backUrl was derived from the request at the top of _jspService.
                        __jsptag59.setAction(backUrl);
                        // backTitle was read from the session.
                        __jsptag59.setTitle(backTitle);
                        __tag = __jsptag59;
                        __jsptagevent59 = __jsptag59.doStartTag();
                        if (__jsptag59.doEndTag() == Tag.SKIP_PAGE )
                        {
                          __tag = null;
                          releaseTags(pageContext, __jsptag59);
                          return;
                        }
                        __tag = __jsptag59.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag59);
                        __jsptag59.release();

                        __bOut__.write(block8Bytes, block8);

                        Element __jsptag60 = null;
                        int __jsptagevent60 = 0;
                        // A separator icon element placed between the Back and Edit buttons.
                        if (__jsptag60 == null) {
                          __jsptag60 = new Element();
                          DependencyInjectionHelper.inject(pageContext, __jsptag60);
                        }
                        __jsptag60.setPageContext(pageContext);
                        __jsptag60.setParent(__jsptag58);
                        // The "icon" type makes this element render its icon rather than a row.
                        __jsptag60.setType( (String)JspRuntimeUtils.convertType("icon",String.class,"type"));
                        // ICON_WIZ_SEP is the icon drawn between the two buttons.
                        __jsptag60.setIcon(Icon.ICON_WIZ_SEP);
                        __tag = __jsptag60;
                        __jsptagevent60 = __jsptag60.doStartTag();
                        if (__jsptag60.doEndTag() == Tag.SKIP_PAGE )
                        {
                          __tag = null;
                          releaseTags(pageContext, __jsptag60);
                          return;
                        }
                        __tag = __jsptag60.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag60);
                        __jsptag60.release();

                        // Spacing before the Edit button.
                        __bOut__.write(block8Bytes, block8);

                        ActionButton __jsptag61 = null;
                        int __jsptagevent61 = 0;
                        if (__jsptag61 == null) {
                          // The Edit button posts to the edit summary action.
                          __jsptag61 = new ActionButton();
                          DependencyInjectionHelper.inject(pageContext, __jsptag61);
                        }
                        __jsptag61.setPageContext(pageContext);
                        __jsptag61.setParent(__jsptag58);
                        __jsptag61.setLabel(Text.EDIT);
                        // The button command matches the form action and the banner commands.
                        __jsptag61.setCommand(ServiceActions.EDIT_SERVICE_SUMMARY);
                        // Edit opens the same details editing target as the General configuration
                        // banner.
                        __jsptag61.setAction(detailsurl);
                        // The Edit button's title is the empty string converted to Object.
                        __jsptag61.setTitle(JspRuntimeUtils.convertType("",Object.class,"title"));
                        __tag = __jsptag61;
                        __jsptagevent61 = __jsptag61.doStartTag();
                        if (__jsptag61.doEndTag() == Tag.SKIP_PAGE )
                        {
                          __tag = null;
                          releaseTags(pageContext, __jsptag61);
                          return;
                        }
                        __tag = __jsptag61.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jsptag61);
                        __jsptag61.release();

                        // Final spacing in the button element body.
                        __bOut__.write(block9Bytes, block9);
                      } while (__jsptag58.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      // Restores the form's writer if the button element buffered its body.
                      if (__jsptagevent58 == BodyTag.EVAL_BODY_BUFFERED)
                      {
                        out = pageContext.popBody();
                        __bOut__ = (ByteWriter) out;
                      }
                    }
                  }
                  // The button element's end tag is checked after its writer is restored.
                  if (__jsptag58.doEndTag() == Tag.SKIP_PAGE )
                  {
                    __tag = null;
                    // The chain released here is the button element, the form and the task layout.
                    releaseTags(pageContext, __jsptag58);
                    return;
                  }
                  __tag = __jsptag58.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsptag58);
                  __jsptag58.release();

                  // Spacing before the second row break inside the form.
                  __bOut__.write(block16Bytes, block16);
                  // Row break after the buttons, without the hspace used by the first form row.
                  if (writeFormNewRowSecond(request, response, pageContext, __tag, __jsptag16)) {
                    // Like the first form row, this return passes through the form's and the task
                    // layout's finally blocks.
                    return;
                  }
                  // Final spacing inside the form body.
                  __bOut__.write(block18Bytes, block18);
                } while (__jsptag16.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                // Restores the task layout's writer if the form buffered its body.
                if (__jsptagevent16 == BodyTag.EVAL_BODY_BUFFERED)
                {
                  out = pageContext.popBody();
                  __bOut__ = (ByteWriter) out;
                }
              }
            }
            // The form's end tag closes the configuration form.
            if (__jsptag16.doEndTag() == Tag.SKIP_PAGE )
            {
              __tag = null;
              // The chain released here is the form and the task layout.
              releaseTags(pageContext, __jsptag16);
              return;
            }
            // The form's parent is the task layout, so __tag points at it again.
            __tag = __jsptag16.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jsptag16);
            __jsptag16.release();

            // Final spacing in the task layout body.
            __bOut__.write(block0Bytes, block0);
          } while (__jsptag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        } finally {
          // Pops only if this tag pushed a body, and runs even when the body throws. The outer
          // writer is therefore restored before doEndTag or before the catch unwinds further.
          if (__jsptagevent1 == BodyTag.EVAL_BODY_BUFFERED)
          {
            out = pageContext.popBody();
            __bOut__ = (ByteWriter) out;
          }
        }
      }
      // The task layout's end tag is checked after all of its content has closed.
      if (__jsptag1.doEndTag() == Tag.SKIP_PAGE )
      {
        __tag = null;
        // The task layout has a null parent, so only it is released here.
        releaseTags(pageContext, __jsptag1);
        return;
      }
      // With the layout closed, __tag returns to null, since the layout is top-level.
      __tag = __jsptag1.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsptag1);
      __jsptag1.release();

      // Spacing before the page end tag.
      __bOut__.write(block0Bytes, block0);
      // The page end tag is written at top level after the task layout closes, with a null parent.
      if (writePageEnd(request, response, pageContext, __tag, null)) {
        // Nothing more would be written anyway, so this return only skips the final newline.
        return;
      }
      // Final newline of the page.
      __bOut__.write(block1Bytes, block1);
    } catch(Throwable t) {
      // For a SkipPageException nothing happens here: no writer is popped, no tag is released, and
      // the method simply returns.
      if (!(t instanceof SkipPageException)) {
        // remove all extra body writers that are present
        // from a body tag(if any)
        while ((out != null) && (out != _originalOut_)) {
          // The finally blocks above already pop each buffered body as an exception passes through
          // them, so this loop pops only what the local out still holds above the page writer.
          out = pageContext.popBody();
        }
        // release all the active tags
        releaseTags(pageContext, __tag);
        // Forwards to the error page given when the page context was created.
        pageContext.handlePageException(t);
      }
    } // end catch

  }
  /**
   * Writes a "newrow" element with hspace 10 under the task layout. Returns true only when that
   * element asks to skip the page. The caller's __tag is unaffected because this __tag is local.
   */
  private boolean writeFirstNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, TaskLayout parent) throws Throwable {
    // enclosingTag is copied into a local __tag. Assignments here never change the caller's __tag.
    JspTag __tag = enclosingTag;
    // getOut returns the current writer, which is the task layout's BodyContent when that layout
    // buffered its body.
    JspWriter out = pageContext.getOut();
    // The writer is cast to ByteWriter in the same way as in _jspService.
    ByteWriter __bOut__ = (ByteWriter) out;
    Element __jsptag4 = null;
    int __jsptagevent4 = 0;
    if (__jsptag4 == null) {
      // A fresh element is created on each call, so each row break is a separate tag instance.
      __jsptag4 = new Element();
      DependencyInjectionHelper.inject(pageContext, __jsptag4);
    }
    __jsptag4.setPageContext(pageContext);
    // The parent is the task layout, which the caller passes as __jsptag1.
    __jsptag4.setParent(parent);
    // The "newrow" type makes this element produce a row break.
    __jsptag4.setType( (String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
    // "10" is parsed to the Integer 10 and used as the horizontal space.
    __jsptag4.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
    __tag = __jsptag4;
    // The row break is a classic tag with no body, so only its end result matters.
    __jsptagevent4 = __jsptag4.doStartTag();
    if (__jsptag4.doEndTag() == Tag.SKIP_PAGE )
    {
      __tag = null;
      // The walk covers this element and the task layout.
      releaseTags(pageContext, __jsptag4);
      // true tells the caller to return at once and stop writing the page.
      return true;
    }
    __tag = __jsptag4.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag4);
    __jsptag4.release();
    // false means the element ended normally and was already released, so the caller goes on.
    return false;
  }
  /**
   * Same as the first row helper, used between the tabs and the actions header.
   */
  private boolean writeSecondNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, TaskLayout parent) throws Throwable {
    // Works the same way as the first row helper, with its own local __tag copy.
    JspTag __tag = enclosingTag;
    // Writes into whichever body writer is current at this point between the tabs and the actions
    // header.
    JspWriter out = pageContext.getOut();
    ByteWriter __bOut__ = (ByteWriter) out;
    Element __jsptag13 = null;
    int __jsptagevent13 = 0;
    if (__jsptag13 == null) {
      // A new element per call, with the task layout as parent.
      __jsptag13 = new Element();
      DependencyInjectionHelper.inject(pageContext, __jsptag13);
    }
    __jsptag13.setPageContext(pageContext);
    // The parent is the task layout passed by the caller.
    __jsptag13.setParent(parent);
    __jsptag13.setType( (String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
    // The same hspace of 10 as the first row break.
    __jsptag13.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
    __tag = __jsptag13;
    __jsptagevent13 = __jsptag13.doStartTag();
    if (__jsptag13.doEndTag() == Tag.SKIP_PAGE )
    {
      __tag = null;
      // The walk covers this element and the task layout.
      releaseTags(pageContext, __jsptag13);
      return true;
    }
    __tag = __jsptag13.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag13);
    __jsptag13.release();
    // false lets the caller continue to the actions header.
    return false;
  }
  /**
   * Row helper without hspace, unlike the first two, used before the form.
   */
  private boolean writeThirdNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, TaskLayout parent) throws Throwable {
    // This helper sets no hspace, so the element's own default applies.
    JspTag __tag = enclosingTag;
    JspWriter out = pageContext.getOut();
    ByteWriter __bOut__ = (ByteWriter) out;
    Element __jsptag15 = null;
    int __jsptagevent15 = 0;
    if (__jsptag15 == null) {
      // A new element per call.
      __jsptag15 = new Element();
      DependencyInjectionHelper.inject(pageContext, __jsptag15);
    }
    __jsptag15.setPageContext(pageContext);
    // The parent is the task layout.
    __jsptag15.setParent(parent);
    // The same "newrow" type as the first two helpers.
    __jsptag15.setType( (String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
    __tag = __jsptag15;
    __jsptagevent15 = __jsptag15.doStartTag();
    if (__jsptag15.doEndTag() == Tag.SKIP_PAGE )
    {
      __tag = null;
      // The walk covers this element and the task layout.
      releaseTags(pageContext, __jsptag15);
      return true;
    }
    __tag = __jsptag15.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag15);
    __jsptag15.release();
    // false lets the caller go on to write the form.
    return false;
  }
  /**
   * Row helper parented to the form tag, with hspace 10.
   */
  private boolean writeFormNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormTag parent) throws Throwable {
    // Called inside the form body, so the caller's __tag is the form at this point.
    JspTag __tag = enclosingTag;
    // getOut returns the form's body writer when the form buffered its body.
    JspWriter out = pageContext.getOut();
    ByteWriter __bOut__ = (ByteWriter) out;
    Element __jsptag57 = null;
    int __jsptagevent57 = 0;
    if (__jsptag57 == null) {
      // A new element per call.
      __jsptag57 = new Element();
      DependencyInjectionHelper.inject(pageContext, __jsptag57);
    }
    __jsptag57.setPageContext(pageContext);
    // The form is the parent, so a skip releases this element, the form and the task layout.
    __jsptag57.setParent(parent);
    __jsptag57.setType( (String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
    // hspace 10, like the two task layout helpers.
    __jsptag57.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
    __tag = __jsptag57;
    __jsptagevent57 = __jsptag57.doStartTag();
    if (__jsptag57.doEndTag() == Tag.SKIP_PAGE )
    {
      __tag = null;
      releaseTags(pageContext, __jsptag57);
      // The walk covers this element, the form and the task layout.
      return true;
    }
    __tag = __jsptag57.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag57);
    __jsptag57.release();
    // false lets the caller go on to the command buttons.
    return false;
  }
  /**
   * Row helper parented to the form tag, without hspace.
   */
  private boolean writeFormNewRowSecond(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormTag parent) throws Throwable {
    // Called after the command buttons, still inside the form body.
    JspTag __tag = enclosingTag;
    JspWriter out = pageContext.getOut();
    ByteWriter __bOut__ = (ByteWriter) out;
    Element __jsptag62 = null;
    int __jsptagevent62 = 0;
    if (__jsptag62 == null) {
      // A new element per call.
      __jsptag62 = new Element();
      DependencyInjectionHelper.inject(pageContext, __jsptag62);
    }
    __jsptag62.setPageContext(pageContext);
    // The form is the parent.
    __jsptag62.setParent(parent);
    // No hspace is set, so this row break matches the third task layout helper.
    __jsptag62.setType( (String)JspRuntimeUtils.convertType("newrow",String.class,"type"));
    __tag = __jsptag62;
    __jsptagevent62 = __jsptag62.doStartTag();
    if (__jsptag62.doEndTag() == Tag.SKIP_PAGE )
    {
      __tag = null;
      // The walk covers this element, the form and the task layout.
      releaseTags(pageContext, __jsptag62);
      return true;
    }
    __tag = __jsptag62.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag62);
    __jsptag62.release();
    // false lets the form body end normally.
    return false;
  }
  /**
   * Writes the page end tag with no parent. Returns true when it asks to skip the rest of the
   * page.
   */
  private boolean writePageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, JspTag parent) throws Throwable {
    // Called after the task layout has closed, so enclosingTag is null here.
    JspTag __tag = enclosingTag;
    // The task layout has been popped by now, so this is the page writer.
    JspWriter out = pageContext.getOut();
    ByteWriter __bOut__ = (ByteWriter) out;
    PageEnd __jsptag63 = null;
    int __jsptagevent63 = 0;
    if (__jsptag63 == null) {
      // A new page end tag per call.
      __jsptag63 = new PageEnd();
      DependencyInjectionHelper.inject(pageContext, __jsptag63);
    }
    __jsptag63.setPageContext(pageContext);
    // The parent is set to null no matter what parent argument was passed.
    __jsptag63.setParent(null);
    __tag = __jsptag63;
    __jsptagevent63 = __jsptag63.doStartTag();
    if (__jsptag63.doEndTag() == Tag.SKIP_PAGE )
    {
      __tag = null;
      // Only the page end tag itself is released, since its parent is null.
      releaseTags(pageContext, __jsptag63);
      // true makes _jspService return before writing the last newline.
      return true;
    }
    __tag = __jsptag63.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, __jsptag63);
    __jsptag63.release();
    // false lets the caller write the final newline.
    return false;
  }


  
  /**
   * Instantiated by the servlet container. All state lives in the static blocks or in locals of
   * _jspService.
   */
  public __viewservice()
  {
  }
}
