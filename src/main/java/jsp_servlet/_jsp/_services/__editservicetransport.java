/*
 * Renders the transport step of the service wizard. _jspService reads the service object from the
 * session, and the form, validation result and transport info from request attributes. It then
 * drives nested console tag handlers that emit the protocol menu, URI fields, header or URI
 * tables, retry settings and wizard buttons. Proxy services get one URI and a transport-header
 * choice, while other services get a load-balancing menu, an ordered URI table and retry fields.
 * Static markup sits in UTF-8 byte arrays written through the same writer as the dynamic values,
 * and a SKIP_PAGE from any tag ends the request after its ancestors are released.
 */
package jsp_servlet._jsp._services;
import java.io.UnsupportedEncodingException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SimpleTable;
import com.bea.alsb.console.common.taglibs.form.SimpleTableCell;
import com.bea.alsb.console.common.taglibs.form.SimpleTableRow;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.services.ServiceActions;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServiceTransportForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.URIType;
import java.io.IOException;
import java.util.Collections;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Holds no per-request instance state: every tag handler, writer and flag of a request lives in
 * _jspService locals. Concurrent requests share only the static byte blocks, the encoding flag and
 * the function mapper. StaleIndicator lets the container poll _isStale to decide whether this
 * class still matches its page resources.
 */
public final class __editservicetransport extends JspBase implements StaleIndicator {

	/**
	 * Starts true and drops to false only inside _getBytes when the charset is rejected. It must
	 * stay declared above the block fields, because static initialisers run top to bottom. If it
	 * came later, its true initialiser would run after a failure and overwrite the false.
	 * _jspService hands it to the writer together with the charset name.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	/**
	 * Charset for every pre-encoded block and for the writer. Its declaration sits above the block
	 * fields for the same top-to-bottom reason. Moved below them, _getBytes would pass a null
	 * charset name to String.getBytes, which throws NullPointerException during class
	 * initialisation.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
	/**
	 * Each _wl_blockN string is the fixed markup between two dynamic points of the page. The
	 * matching Bytes field holds its UTF-8 encoding, made once at class load. Every bw.write call
	 * in _jspService passes both the bytes and the same text, so the writer always has both forms
	 * of the block.
	 */
	private static final String _wl_block0 =
"\n\n";
	/**
	 * Encoded once here rather than per request. It is null if the charset was rejected, and in
	 * that case _WL_ENCODED_BYTES_OK is already false when the writer is initialised.
	 */
	private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

	/**
	 * A single line break, the most reused block: it is written between neighbouring elements
	 * wherever the page has only one newline.
	 */
	private static final String _wl_block1 =
"\n";
	private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

	/**
	 * Opens the pageStartOnLoad script. _jspService prints the unload warning text right after it,
	 * so that text lands inside a JavaScript double-quoted string literal.
	 */
	private static final String _wl_block2 =
"\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";
	private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

	/**
	 * Closes the warning text string and opens the formname string. Blocks 2 to 6 are always
	 * written in this order, with four printed values interleaved between them.
	 */
	private static final String _wl_block3 =
"\"\n        unloadWarning.formname = \"";
	private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

	/**
	 * Sits between the two formname prints: it ends the unloadWarning.formname assignment and
	 * opens the document.forms lookup that attaches the submit handler.
	 */
	private static final String _wl_block4 =
"\";\n        document.forms['";
	private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

	/**
	 * Installs onSubmitNoWarning as the named form's submit handler and calls localPageOnLoad only
	 * when the page defines such a function. It then leaves hasChanges open for the printed
	 * boolean.
	 */
	private static final String _wl_block5 =
"'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ";
	private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

	/**
	 * Closes the hasChanges statement, the function and the script element.
	 */
	private static final String _wl_block6 =
";\n    }\n</script>\n";
	private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

	/**
	 * Opens the client-side change handlers. Blocks 7 to 11 wrap three submitFormWithParam calls,
	 * and each call is fed formname, a rewritten submit name and the plain submit name, in that
	 * order.
	 */
	private static final String _wl_block7 =
"\n\n    <script type=\"text/javascript\">\n\n        function onChangeLoadBalancing()\n        {\n            submitFormWithParam('";
	private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

	/**
	 * Argument separator, reused twice per handler: once after formname and once after the
	 * rewritten name.
	 */
	private static final String _wl_block8 =
"',\n                                '";
	private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

	/**
	 * Ends onChangeLoadBalancing and opens onChangeAllHeaders with the same call shape.
	 */
	private static final String _wl_block9 =
"');\n        }\n\n        function onChangeAllHeaders()\n        {\n            submitFormWithParam('";
	private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

	/**
	 * Ends onChangeAllHeaders and opens onChangeProtocol, the handler wired to the protocol menu's
	 * onchange attribute.
	 */
	private static final String _wl_block10 =
"');\n        }\n\n        function onChangeProtocol(theselect)\n        {\n            submitFormWithParam('";
	private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

	/**
	 * Closes the last handler and the script element before the form markup begins.
	 */
	private static final String _wl_block11 =
"');\n        }\n\n    </script>\n\n    ";
	private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

	private static final String _wl_block12 =
"\n\n        <!--  form table  -->\n        ";
	private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);

	/**
	 * The HTML comments in these whitespace blocks are sent to the browser as part of the page
	 * source; they label the sections of the form table.
	 */
	private static final String _wl_block13 =
"\n\n            <!--\n                    transport protocol\n            -->\n            ";
	private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);

	private static final String _wl_block14 =
"\n\n                ";
	private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);

	private static final String _wl_block15 =
"\n\n            ";
	private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);

	private static final String _wl_block16 =
"\n                <!--\n                        the uri for this proxy\n                -->\n";
	private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);

	private static final String _wl_block17 =
"\n                ";
	private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);

	private static final String _wl_block18 =
"\n\n                    <!-- display the URI format -->\n                    ";
	private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);

	/**
	 * Left cell of the URI format caption row. The localised URI_FORMAT_INFO caption is printed
	 * right after it.
	 */
	private static final String _wl_block19 =
"\n                        <td width=\"10%\" valign=\"top\"> ";
	private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);

	/**
	 * Right cell. The span with id uri.info receives the format string, which the proxy branch
	 * blanks out for a local transport.
	 */
	private static final String _wl_block20 =
" </td>\n                        <td width=\"90%\"> <span class=\"formdesc\" id=\"uri.info\">";
	private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);

	/**
	 * Closes the span and the caption row.
	 */
	private static final String _wl_block21 =
"</span> </td>\n                    ";
	private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);

	private static final String _wl_block22 =
"\n                    ";
	private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);

	private static final String _wl_block23 =
"\n\n                    ";
	private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);

	private static final String _wl_block24 =
"\n\n\n                <!--\n                        transport header\n                -->\n";
	private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);

	private static final String _wl_block25 =
"\n\n                    <!--  radio buttons for choice  -->\n                    ";
	private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);

	private static final String _wl_block26 =
"\n                        ";
	private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);

	private static final String _wl_block27 =
"\n\n                        <!-- row to enter new header -->\n                        ";
	private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);

	private static final String _wl_block28 =
"\n\n                            ";
	private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);

	private static final String _wl_block29 =
"\n\n                        ";
	private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);

	private static final String _wl_block30 =
"\n\n                        <!-- view table for configured headers -->\n                        ";
	private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);

	private static final String _wl_block31 =
"\n                                ";
	private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);

	private static final String _wl_block32 =
"\n                                    ";
	private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);

	private static final String _wl_block33 =
"\n                                        ";
	private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);

	private static final String _wl_block34 =
"\n\n                                    ";
	private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);

	private static final String _wl_block35 =
"\n                                            ";
	private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);

	private static final String _wl_block36 =
"\n\n                                ";
	private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);

	private static final String _wl_block37 =
"\n                <!--\n                        load balancing\n                -->\n                ";
	private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);

	private static final String _wl_block38 =
"\n\n\n                <!--\n                        URIs\n                -->\n                ";
	private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);

	private static final String _wl_block39 =
"\n\n                    <!-- row to enter new uri -->\n                    ";
	private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);

	private static final String _wl_block40 =
"\n                            ";
	private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);

	private static final String _wl_block41 =
"\n\n                    <!-- view table for configured uris -->\n                    ";
	private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);

	/**
	 * Opens the nowrap cell that holds the four URI action icons, so the icons stay on a single
	 * line.
	 */
	private static final String _wl_block42 =
"\n                                    <td nowrap>\n";
	private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);

	/**
	 * Closes the action cell after the fourth icon.
	 */
	private static final String _wl_block43 =
"\n                                    </td>\n                                ";
	private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);

	private static final String _wl_block44 =
"\n\n\n                <!--\n                        retry configuration\n                -->\n                ";
	private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);

	private static final String _wl_block45 =
"\n        ";
	private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);

	private static final String _wl_block46 =
"\n\n        ";
	private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);

	private static final String _wl_block47 =
"\n        \n        <!-- command buttons -->\n        ";
	private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);

	private static final String _wl_block48 =
"\n            ";
	private static final byte[] _wl_block48Bytes = _getBytes(_wl_block48);

	private static final String _wl_block49 =
"\n    ";
	private static final byte[] _wl_block49Bytes = _getBytes(_wl_block49);

	/**
	 * Opens the focus script, which is emitted only while a URI is being edited. formname and the
	 * rewritten uri field name are printed between blocks 50, 51 and 52.
	 */
	private static final String _wl_block50 =
"\n    <script type=\"text/javascript\">\n        // set focus to the URI field\n        var elm = document.forms[\"";
	private static final byte[] _wl_block50Bytes = _getBytes(_wl_block50);

	/**
	 * Joins the form lookup and the element lookup inside the focus script.
	 */
	private static final String _wl_block51 =
"\"].elements[\"";
	private static final byte[] _wl_block51Bytes = _getBytes(_wl_block51);

	/**
	 * Selects the text first and then focuses the field, so the caret starts on the selected URI
	 * text.
	 */
	private static final String _wl_block52 =
"\"] ;\n        elm.select();\n        elm.focus();\n    </script>\n";
	private static final byte[] _wl_block52Bytes = _getBytes(_wl_block52);

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	/**
	 * Ends the life of a tag and all its ancestors. Starting at t and walking up, it runs the
	 * injection pre-destroy hook on each handler, and for classic Tag handlers also calls
	 * release(). Any exception from release is ignored, so one failing handler cannot stop the
	 * walk. The loop stops at the first null parent: a root tag touches one handler, and null
	 * touches none. Callers must not release the same tags again afterwards.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag t) {
		// Example: for the proxy URI textbox the chain is tag9, tag6, tag3, tag2 and tag1, then
		// null, so five handlers are torn down by one call.
		while(t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag tmp = (Tag)t;
				// The parent is read before release() because release may reset handler state. The
				// parent link has to be taken before that happens.
				t = tmp.getParent();
				try { tmp.release(); } catch(Exception e) { ; }
			} else {
				// SimpleTag handlers have no release method. Only their parent is read so the walk
				// can continue.
				t = ((SimpleTag)t).getParent();
			}
		}
	}

	/**
	 * Delegates to _staticIsStale with the servlet context. The container's context must implement
	 * StaleChecker, or the cast throws ClassCastException.
	 */
	public boolean _isStale() {
		boolean _stale;
		// The context is fetched from the servlet config on every call rather than cached, so the
		// check always uses the live context.
		_stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
		return _stale;
	}

	/**
	 * Reports stale when the checker says either listed resource is stale against the fixed
	 * arguments passed with each path. The first positive answer returns at once without checking
	 * the second resource.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		if (checker.isResourceStale("/jsp/services/EditServiceTransport.jsp",
						1354205244000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		// The included unload-warning fragment is checked too, so a change to it counts as a
		// change to this page.
		if (checker.isResourceStale("/jsp/services/ServiceChangeWarning.inc",
						1354205244000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		// Reached only when neither resource is stale.
		return false;
	}

	/**
	 * Encodes a block with _WL_ORIGINAL_ENCODING. On UnsupportedEncodingException it clears
	 * _WL_ENCODED_BYTES_OK and returns null. Since every block uses the same charset, every block
	 * then ends up null, and the writer learns this through setInitCharacterEncoding.
	 */
	private static byte[] _getBytes(String s) {
		try { return s.getBytes(_WL_ORIGINAL_ENCODING); }
		catch (UnsupportedEncodingException e) {
			// This assignment is never reversed, because the flag is only ever set to false after
			// its initialiser has run.
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
	}


  /**
   * Renders one request. Setup reads shared state, and then the page body runs as nested tag
   * blocks that each follow the same lifecycle: inject, set page context and parent, set
   * attributes, doStartTag, push a BodyContent for a buffered body, loop the body while
   * doAfterBody asks again, pop in finally, doEndTag, then pre-destroy and release. activeTag
   * tracks the innermost open handler so the catch block can release what is still open. Any
   * SKIP_PAGE returns at once, and the finally blocks still pop pushed bodies on the way out.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    // Only the context lookup is done here; its result is not kept.
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // Uncaught exceptions go to /jsp/main/ErrorPage.jsp through handlePageException. The page
    // needs a session and uses an 8192-byte buffer with autoflush, following the
    // JspFactory.getPageContext argument order.
    PageContext pageContext = JspFactory.getDefaultFactory()
        .getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // The header is set directly so the declared UTF-8 charset matches the byte blocks written
    // later.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The cast relies on the container's writer being a ByteWriter. out and bw always name the
    // same object, and both are reassigned together at every push and pop. That keeps static bytes
    // and printed values landing in the same buffer, in order.
    ByteWriter bw = (ByteWriter) out;
    // Tells the writer which charset the pre-encoded blocks use and whether encoding them
    // succeeded.
    bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    // The page-level writer is kept so the catch block can pop back down to it.
    JspWriter original = out;
    // Creates a session if none exists. The service object read below must already be stored in
    // it, or rendering fails.
    HttpSession session = request.getSession(true);
    try {
      // These writes emit fixed line breaks ahead of any markup. They are sent to the client
      // verbatim.
      bw.write(_wl_block0Bytes, "\n\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block0Bytes, "\n\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block0Bytes, "\n\n");
      // Icon paths for the URI reorder links. The enabled or greyed variant is picked per row in
      // the URI table.
      String ICON_MOVE_UP = "/sbconsole/images/sb/move_up.gif";
      String ICON_MOVE_UP_DISABLED = "/sbconsole/images/sb/move_up_gray.gif";
      String ICON_MOVE_DOWN = "/sbconsole/images/sb/move_down.gif";
      String ICON_MOVE_DOWN_DISABLED = "/sbconsole/images/sb/move_down_gray.gif";
      // Declared here but set per URI row. Each row resets them before deciding which ends of the
      // list are disabled.
      String iconMoveUp = null;
      String iconMoveDown = null;
      // The wizard's service object must be in the session under the name object. If it is absent,
      // the next line throws NullPointerException, and the catch block sends that to the error
      // page.
      ServiceObject svcObj = (ServiceObject) session.getAttribute("object");
      // The endpoint is the transport configuration held by the service object and may be null.
      // Both the header table and the URI table then fall back to empty arrays.
      EndPointConfiguration endpoint = svcObj.getTransport();
      // A form passed by the action is reused so posted values are redisplayed. Otherwise a fresh
      // form is filled from the service object, and an attribute of the wrong type counts as no
      // form.
      Object f = request.getAttribute("actionform");
      EditServiceTransportForm form = f instanceof EditServiceTransportForm ? (EditServiceTransportForm) f
          : new EditServiceTransportForm(svcObj);
      // The single form name used by the form tag, the scripts, the submit buttons and the action
      // links. Changing it here changes all of them consistently.
      String formname = "service_form";
      // Struts stores action errors under this key. When present, their validation result wins
      // over the plain vrslt attribute, and result stays null if neither exists.
      ConsoleActionErrors errors = (ConsoleActionErrors) request.getAttribute("org.apache.struts.action.ERROR");
      ValidationResult result = errors != null ? errors.getValidationResult()
          : (ValidationResult) request.getAttribute("vrslt");
      // The action may hand over prepared transport info. Otherwise it is taken from the service
      // object and the protocol chosen in the form is applied to it. Example: a form with no URI
      // then gets the protocol's _selectedUriAutofill value, while a form that already has a URI
      // keeps it.
      UIHelper.TransportPageInfo tpInfo = (UIHelper.TransportPageInfo) request.getAttribute("tptinfo");
      if (tpInfo == null) {
        tpInfo = svcObj.getTransportPageInfo();
        // Protocol selection runs before the autofill read, because _selectedUriAutofill belongs
        // to whichever protocol selectProtocol leaves selected.
        UIHelper.selectProtocol(form.getProtocol(), tpInfo, svcObj, request);
        if (form.getUri() == null) {
          form.setUri(tpInfo._selectedUriAutofill);
        }
      }
      // Starts true and turns false only when the protocol menu is empty. Most inputs, Next and
      // Finish are later disabled from this one flag.
      boolean hasProtocol = true;
      // An empty protocol menu adds a form-level message, creating a result if there was none. It
      // also marks the service unfinished, which changes the session object beyond this request.
      if (tpInfo._menu.size() < 1) {
        if (result == null) {
          result = new ValidationResult();
        }
        // The message is added to the same result that FormTable receives below, so it is shown
        // with any other validation messages.
        result.addFormMsg(ServiceText.ERROR_NO_PROTOCOLS.get(request));
        hasProtocol = false;
        // Because this writes to the session object, a later render keeps isFinished false until
        // something else sets it again.
        svcObj.setIsFinished(false);
      }
      // A protocol with no URI format counts as a local transport. Example: if _selectedUriFormat
      // is null, localTransport is true, and the proxy branch then blanks and disables the URI and
      // forces all headers.
      boolean localTransport = tpInfo._selectedUriFormat == null;
      // The flag is stored on the form as well, so code that later reads the form sees the same
      // mode this page rendered.
      form.setLocalTransport(localTransport);
      // The application-error retry choice is shown only for non-proxy services that have a
      // protocol whose transport reports support. For a proxy it is false whatever the protocol,
      // and the helper is not even called.
      boolean showRetryAppErrors = !svcObj.isProxy() && hasProtocol
          && TransportHelper.isAppErrorSupported(tpInfo._selected);
      ServiceText titleText;
      ServiceText browserTitleText;
      // Picks one of four title pairs. Example: an existing proxy gets EDIT_PROXY_TRANSPORT_TITLE
      // for the page and EDIT_PROXY_DETAILS_TITLE1 for the browser, while a new business service
      // gets the two CREATE_SERVICE texts.
      if (svcObj.isNew()) {
        titleText = svcObj.isProxy() ? ServiceText.CREATE_PROXY_TRANSPORT_TITLE
            : ServiceText.CREATE_SERVICE_TRANSPORT_TITLE;
        browserTitleText = svcObj.isProxy() ? ServiceText.CREATE_PROXY_DETAILS_TITLE1
            : ServiceText.CREATE_SERVICE_DETAILS_TITLE1;
      } else {
        titleText = svcObj.isProxy() ? ServiceText.EDIT_PROXY_TRANSPORT_TITLE
            : ServiceText.EDIT_SERVICE_TRANSPORT_TITLE;
        browserTitleText = svcObj.isProxy() ? ServiceText.EDIT_PROXY_DETAILS_TITLE1
            : ServiceText.EDIT_SERVICE_DETAILS_TITLE1;
      }
      // The page title embeds the service's full name. The same string is reused as the layout
      // description.
      String title = titleText.get(request, svcObj.getServiceFullName());
      // The subheader text is resolved once and passed both to PageStart as the browser subtitle
      // and to TaskLayout.
      String subheaderTitle = ServiceText.TRANSPORT_CONFIGURATION_TITLE.get(request);
      // Proxy and business services differ in the layout icon.
      Icon icon = svcObj.isProxy() ? Icon.ICON_PROXY_SERVICE : Icon.ICON_BUSINESS_SERVICE;
      // Default widths for the URI, weight and action cells. 83% plus 0 plus 17% fill the row, and
      // the weighted branch changes the first two before the URI table reads them.
      String col_width = "83%";
      String col_width2 = "0";
      String col_width3 = "17%";
      bw.write(_wl_block0Bytes, "\n\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      bw.write(_wl_block1Bytes, "\n");
      // Reads the same session attribute again for the unload warning.
      ServiceObject scw_SvcObj = (ServiceObject) session.getAttribute("object");
      // The page is marked as having changes when the service is new or already modified. This
      // value becomes unloadWarning.hasChanges in the script.
      boolean scw_hasChanges = scw_SvcObj.isNew() || scw_SvcObj.isModified();
      String warningText = null;
      // Chooses the unload warning by form name. With formname fixed to service_form on this page,
      // the final branch applies and WARNING_UNSAVED_CHANGES is used.
      if (formname.equals("security_form")) {
        warningText = ServiceText.WARNING_UNSAVED_SECURITY_CHANGES.get(request);
      } else if (formname.equals("policy_form")) {
        warningText = ServiceText.WARNING_UNSAVED_POLICY_CHANGES.get(request);
      } else if (formname.equals("operations_setting_form")) {
        warningText = ServiceText.WARNING_UNSAVED_OPERATIONAL_SETTINGS_CHANGES.get(request);
      } else {
        warningText = ServiceText.WARNING_UNSAVED_CHANGES.get(request);
      }
      // The warning text and form name are printed inside JavaScript string literals, and the
      // boolean into a bare assignment. Their print order must match the block order.
      bw.write(_wl_block2Bytes, "\n\n<script type=\"text/javascript\">\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"");
      out.print(String.valueOf(warningText));
      bw.write(_wl_block3Bytes, "\"\n        unloadWarning.formname = \"");
      out.print(String.valueOf(formname));
      bw.write(_wl_block4Bytes, "\";\n        document.forms['");
      out.print(String.valueOf(formname));
      bw.write(_wl_block5Bytes, "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n        unloadWarning.hasChanges = ");
      // String.valueOf of the boolean yields true or false, both valid JavaScript literals for
      // hasChanges.
      out.print(String.valueOf(scw_hasChanges));
      bw.write(_wl_block6Bytes, ";\n    }\n</script>\n");
      bw.write(_wl_block0Bytes, "\n\n");

      // PageStart is used without a body: the result of its doStartTag is stored, but only
      // doEndTag is checked. It is a root tag, so on SKIP_PAGE _releaseTags touches it alone.
      PageStart tag0 = null;
      int result0 = 0;
      if (tag0 == null) {
        tag0 = new PageStart();
        // Injection runs once per new handler, before any attribute is set.
        DependencyInjectionHelper.inject(pageContext, tag0);
      }
      tag0.setPageContext(pageContext);
      tag0.setParent(null);
      // The browser title takes the ServiceText object itself, not a resolved string, unlike the
      // layout title below.
      tag0.setBrowserTitle(browserTitleText);
      tag0.setBrowserSubTitle(subheaderTitle);
      // The page identifier differs for proxy and business services.
      tag0.setJspId(svcObj.isProxy() ? "Services_ProxyServiceTransport" : "Services_ExternalServiceTransport");
      activeTag = tag0;
      // The start result is not used to choose a body, because PageStart has no body on this page.
      result0 = tag0.doStartTag();
      // SKIP_PAGE from PageStart stops the whole response, so no layout, form or PageEnd is
      // written after it.
      if (tag0.doEndTag() == BodyTag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, tag0);
        return;
      }
      // Its parent is null, so activeTag falls back to null before the next root tag opens.
      activeTag = tag0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, tag0);
      // Each occurrence in the page builds a new handler, so after release this one is simply
      // dropped.
      tag0.release();
      bw.write(_wl_block0Bytes, "\n\n");

      // TaskLayout is the outer root tag. Everything up to the focus script renders inside its
      // body, so its closing doEndTag runs only after the whole form has been written.
      TaskLayout tag1 = null;
      int result1 = 0;
      if (tag1 == null) {
        tag1 = new TaskLayout();
        DependencyInjectionHelper.inject(pageContext, tag1);
      }
      tag1.setPageContext(pageContext);
      tag1.setParent(null);
      tag1.setIcon(icon);
      tag1.setTitle(title);
      tag1.setDescription(title);
      // The literal true goes through StringUtils.valueOf and Boolean.valueOf, turning the
      // subheader on so it shows subheaderTitle with the transport description.
      tag1.setSubheader(Boolean.valueOf(StringUtils.valueOf("true")));
      tag1.setSubheaderTitle(subheaderTitle);
      // The description is passed as a ServiceText object and is resolved by the layout tag, not
      // here.
      tag1.setSubheaderDesc(ServiceText.EDIT_SERVICE_TRANSPORT_DESC);
      activeTag = tag1;
      // The start result decides whether the body below runs at all and whether it is buffered.
      result1 = tag1.doStartTag();
      // This follows the standard body protocol. SKIP_BODY skips the block entirely.
      // EVAL_BODY_BUFFERED redirects output into a new BodyContent owned by the tag until popBody
      // in the finally. EVAL_BODY_INCLUDE writes straight through to the current writer.
      if (result1 != BodyTag.SKIP_BODY) {
        try {
          // Only a buffered body gets its own writer and a doInitBody call. An included body keeps
          // the enclosing writer.
          if (result1 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            bw = (ByteWriter) out;
            tag1.setBodyContent((BodyContent) out);
            // doInitBody runs after setBodyContent and before the first body pass, as the BodyTag
            // contract requires.
            tag1.doInitBody();
          }
          // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN. A tag that
          // returns SKIP_BODY there gets exactly one pass.
          do {
            // The three handlers emitted here post the form through submitFormWithParam when the
            // load-balancing menu, a header radio or the protocol menu changes. The menus and
            // radios further down name these functions in their event attributes.
            bw.write(_wl_block7Bytes, "\n\n    <script type=\"text/javascript\">\n\n        function onChangeLoadBalancing()\n        {\n            submitFormWithParam('");
            out.print(String.valueOf(formname));
            bw.write(_wl_block8Bytes, "',\n                                '");
            // Utils.rewriteName receives the page context and the raw name. The raw name is then
            // printed separately as the third argument.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "submit_loadbalancing")));
            bw.write(_wl_block8Bytes, "',\n                                '");
            out.print(String.valueOf("submit_loadbalancing"));
            bw.write(_wl_block9Bytes, "');\n        }\n\n        function onChangeAllHeaders()\n        {\n            submitFormWithParam('");
            out.print(String.valueOf(formname));
            bw.write(_wl_block8Bytes, "',\n                                '");
            out.print(String.valueOf(Utils.rewriteName(pageContext, "submit_allheaders")));
            bw.write(_wl_block8Bytes, "',\n                                '");
            out.print(String.valueOf("submit_allheaders"));
            bw.write(_wl_block10Bytes, "');\n        }\n\n        function onChangeProtocol(theselect)\n        {\n            submitFormWithParam('");
            out.print(String.valueOf(formname));
            bw.write(_wl_block8Bytes, "',\n                                '");
            out.print(String.valueOf(Utils.rewriteName(pageContext, "submit_protocol")));
            bw.write(_wl_block8Bytes, "',\n                                '");
            out.print(String.valueOf("submit_protocol"));
            bw.write(_wl_block11Bytes, "');\n        }\n\n    </script>\n\n    ");

            // SimpleFormTag wraps the HTML form posted to EDIT_SERVICE_TRANSPORT. Its name must
            // equal formname, because the scripts above, the submit buttons and the action links
            // all address the form by that name.
            SimpleFormTag tag2 = null;
            int result2 = 0;
            if (tag2 == null) {
              tag2 = new SimpleFormTag();
              DependencyInjectionHelper.inject(pageContext, tag2);
            }
            tag2.setPageContext(pageContext);
            // Parent links form the chain that _releaseTags follows, so each nested handler names
            // its enclosing handler here.
            tag2.setParent(tag1);
            tag2.setAction(ServiceActions.EDIT_SERVICE_TRANSPORT);
            tag2.setName(formname);
            // convertType turns the attribute literal into a String for the setter. A width of
            // 100% makes the form fill the layout body.
            tag2.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
            activeTag = tag2;
            // From here on activeTag is the form tag, so an exception inside the form releases the
            // form and the layout.
            result2 = tag2.doStartTag();
            if (result2 != BodyTag.SKIP_BODY) {
              try {
                if (result2 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  bw = (ByteWriter) out;
                  tag2.setBodyContent((BodyContent) out);
                  tag2.doInitBody();
                }
                do {
                  // Written through bw, which at this point may be the form tag's own BodyContent
                  // rather than the page writer.
                  bw.write(_wl_block12Bytes, "\n\n        <!--  form table  -->\n        ");

                  // FormTable wraps every input row from the protocol menu to the retry fields.
                  FormTable tag3 = null;
                  int result3 = 0;
                  if (tag3 == null) {
                    tag3 = new FormTable();
                    DependencyInjectionHelper.inject(pageContext, tag3);
                  }
                  tag3.setPageContext(pageContext);
                  tag3.setParent(tag2);
                  // The table itself is not marked required; individual rows set their own
                  // required flags.
                  tag3.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                  // The validation result may be null when there were no errors and no protocol
                  // problem. It may also carry the no-protocols message added during setup.
                  tag3.setValidator(result);
                  activeTag = tag3;
                  result3 = tag3.doStartTag();
                  if (result3 != BodyTag.SKIP_BODY) {
                    try {
                      if (result3 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        bw = (ByteWriter) out;
                        tag3.setBodyContent((BodyContent) out);
                        tag3.doInitBody();
                      }
                      do {
                        bw.write(_wl_block13Bytes, "\n\n            <!--\n                    transport protocol\n            -->\n            ");

                        // The protocol row is rendered for proxy and business services alike and
                        // is always marked required.
                        SimpleFormRow tag4 = null;
                        int result4 = 0;
                        if (tag4 == null) {
                          tag4 = new SimpleFormRow();
                          DependencyInjectionHelper.inject(pageContext, tag4);
                        }
                        tag4.setPageContext(pageContext);
                        tag4.setParent(tag3);
                        // The row name protocol matches the menu name inside it.
                        tag4.setName("protocol");
                        tag4.setLabel(ServiceText.PROTOCOL);
                        tag4.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                        tag4.setDescription(ServiceText.PROTOCOL_MENU_INFO);
                        activeTag = tag4;
                        result4 = tag4.doStartTag();
                        if (result4 != BodyTag.SKIP_BODY) {
                          try {
                            if (result4 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.pushBody();
                              bw = (ByteWriter) out;
                              tag4.setBodyContent((BodyContent) out);
                              tag4.doInitBody();
                            }
                            do {
                              bw.write(_wl_block14Bytes, "\n\n                ");

                              // Menu of the available protocols with the current one checked.
                              // Changing it calls onChangeProtocol, which posts the form. With an
                              // empty menu the list is empty and hasProtocol is already false.
                              Element tag5 = null;
                              int result5 = 0;
                              if (tag5 == null) {
                                tag5 = new Element();
                                DependencyInjectionHelper.inject(pageContext, tag5);
                              }
                              tag5.setPageContext(pageContext);
                              tag5.setParent(tag4);
                              tag5.setType((String) JspRuntimeUtils.convertType("menu", String.class, "type"));
                              tag5.setName("protocol");
                              tag5.setList(tpInfo._menu);
                              tag5.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                              // singletonList wraps the one selected protocol as the checked set.
                              // An immutable list is enough because it is only read.
                              tag5.setCheckedValues(Collections.singletonList(tpInfo._selected));
                              // The event string is passed through whole as the element's
                              // attribute text, quotes included.
                              tag5.setEvent((String) JspRuntimeUtils.convertType("onchange='onChangeProtocol(this)'", String.class, "event"));
                              activeTag = tag5;
                              result5 = tag5.doStartTag();
                              // For a body-less Element only doEndTag's result matters. On
                              // SKIP_PAGE, every ancestor up to TaskLayout is released before
                              // returning.
                              if (tag5.doEndTag() == BodyTag.SKIP_PAGE) {
                                activeTag = null;
                                _releaseTags(pageContext, tag5);
                                return;
                              }
                              activeTag = tag5.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext, tag5);
                              tag5.release();
                              bw.write(_wl_block15Bytes, "\n\n            ");
                            } while (tag4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          } finally {
                            // This finally runs on normal exit, on a SKIP_PAGE return and on an
                            // exception. A pushed body is therefore always popped, and bw points
                            // back at the enclosing writer.
                            if (result4 == BodyTag.EVAL_BODY_BUFFERED) {
                              out = pageContext.popBody();
                              bw = (ByteWriter) out;
                            }
                          }
                        }
                        // The row's end tag runs after its body writer is popped, so its own
                        // output goes to the form table's writer.
                        if (tag4.doEndTag() == BodyTag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag4);
                          return;
                        }
                        // activeTag moves back up to the form table, the next enclosing handler
                        // still open.
                        activeTag = tag4.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tag4);
                        tag4.release();
                        bw.write(_wl_block0Bytes, "\n\n");

                        // Proxy services take the URI and transport-header branch; all others take
                        // load balancing, the URI list and retries.
                        if (svcObj.isProxy()) {
                          bw.write(_wl_block16Bytes, "\n                <!--\n                        the uri for this proxy\n                -->\n");
                          // The URI is required and editable by default, and all three flags are
                          // overridden together for a local transport.
                          boolean uriRequired = true;
                          // The raw format string is copied so the local case can blank it without
                          // touching tpInfo.
                          String uriFormat = tpInfo._selectedUriFormat;
                          boolean uriDisabled = false;
                          if (localTransport) {
                            uriFormat = "";
                            uriRequired = false;
                            uriDisabled = true;
                          }
                          bw.write(_wl_block17Bytes, "\n                ");

                          // URI row for the proxy. Its required marker follows uriRequired rather
                          // than a fixed literal, so a local transport shows it as optional.
                          SimpleFormRow tag6 = null;
                          int result6 = 0;
                          if (tag6 == null) {
                            tag6 = new SimpleFormRow();
                            DependencyInjectionHelper.inject(pageContext, tag6);
                          }
                          tag6.setPageContext(pageContext);
                          tag6.setParent(tag3);
                          tag6.setName("uri");
                          tag6.setLabel(ServiceText.PROXY_URI);
                          // uriRequired is a primitive boolean and is passed directly, unlike the
                          // literal-based setters elsewhere.
                          tag6.setRequired(uriRequired);
                          tag6.setDescription(ServiceText.PROXY_URI_INFO);
                          activeTag = tag6;
                          result6 = tag6.doStartTag();
                          if (result6 != BodyTag.SKIP_BODY) {
                            try {
                              if (result6 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                bw = (ByteWriter) out;
                                tag6.setBodyContent((BodyContent) out);
                                tag6.doInitBody();
                              }
                              do {
                                bw.write(_wl_block18Bytes, "\n\n                    <!-- display the URI format -->\n                    ");

                                // Include-type element whose body writes the two-cell format
                                // caption row.
                                Element tag7 = null;
                                int result7 = 0;
                                if (tag7 == null) {
                                  tag7 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, tag7);
                                }
                                tag7.setPageContext(pageContext);
                                tag7.setParent(tag6);
                                // Type include makes the element render the markup written into
                                // its body.
                                tag7.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                tag7.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                                activeTag = tag7;
                                result7 = tag7.doStartTag();
                                if (result7 != BodyTag.SKIP_BODY) {
                                  try {
                                    if (result7 == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.pushBody();
                                      bw = (ByteWriter) out;
                                      tag7.setBodyContent((BodyContent) out);
                                      tag7.doInitBody();
                                    }
                                    do {
                                      bw.write(_wl_block19Bytes, "\n                        <td width=\"10%\" valign=\"top\"> ");
                                      out.print(String.valueOf(ServiceText.URI_FORMAT_INFO.get(request)));
                                      bw.write(_wl_block20Bytes, " </td>\n                        <td width=\"90%\"> <span class=\"formdesc\" id=\"uri.info\">");
                                      // Prints the adjusted uriFormat, so a local transport shows
                                      // an empty span.
                                      out.print(String.valueOf(uriFormat));
                                      bw.write(_wl_block21Bytes, "</span> </td>\n                    ");
                                    } while (tag7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                  } finally {
                                    if (result7 == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.popBody();
                                      bw = (ByteWriter) out;
                                    }
                                  }
                                }
                                if (tag7.doEndTag() == BodyTag.SKIP_PAGE) {
                                  activeTag = null;
                                  _releaseTags(pageContext, tag7);
                                  return;
                                }
                                activeTag = tag7.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, tag7);
                                tag7.release();
                                bw.write(_wl_block22Bytes, "\n                    ");
                                // Spacing helper. It returns true when its element asked to skip
                                // the rest of the page, and by then it has already released the
                                // whole chain, so the caller only returns.
                                if (_jsp__tag8(request, response, pageContext, activeTag, tag6)) {
                                  return;
                                }
                                bw.write(_wl_block23Bytes, "\n\n                    ");

                                // URI textbox, 80 characters wide, showing the form's URI. That
                                // value may be the autofill set during setup.
                                Element tag9 = null;
                                int result9 = 0;
                                if (tag9 == null) {
                                  tag9 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, tag9);
                                }
                                tag9.setPageContext(pageContext);
                                tag9.setParent(tag6);
                                tag9.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                tag9.setName("uri");
                                tag9.setValue(form.getUri());
                                tag9.setSize(Integer.valueOf(StringUtils.valueOf("80")));
                                // Disabled only for a local transport. A missing protocol does not
                                // disable the proxy URI field.
                                tag9.setDisabled(uriDisabled);
                                activeTag = tag9;
                                result9 = tag9.doStartTag();
                                if (tag9.doEndTag() == BodyTag.SKIP_PAGE) {
                                  activeTag = null;
                                  _releaseTags(pageContext, tag9);
                                  return;
                                }
                                activeTag = tag9.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, tag9);
                                tag9.release();
                                bw.write(_wl_block23Bytes, "\n\n                    ");

                                // Hidden field carrying localTransport with every post,
                                // independent of whether the URI textbox is disabled.
                                Element tag10 = null;
                                int result10 = 0;
                                if (tag10 == null) {
                                  tag10 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, tag10);
                                }
                                tag10.setPageContext(pageContext);
                                tag10.setParent(tag6);
                                tag10.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                tag10.setName("localTransport");
                                // Boolean.toString yields the text true or false for the hidden
                                // value.
                                tag10.setValue(Boolean.toString(localTransport));
                                activeTag = tag10;
                                result10 = tag10.doStartTag();
                                if (tag10.doEndTag() == BodyTag.SKIP_PAGE) {
                                  activeTag = null;
                                  _releaseTags(pageContext, tag10);
                                  return;
                                }
                                activeTag = tag10.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, tag10);
                                tag10.release();
                                // Closing whitespace of the URI row body, written before the row's
                                // doAfterBody check.
                                bw.write(_wl_block14Bytes, "\n\n                ");
                              } while (tag6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (result6 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                bw = (ByteWriter) out;
                              }
                            }
                          }
                          // The proxy URI row ends only after its format caption, spacer, textbox
                          // and hidden field have all been written.
                          if (tag6.doEndTag() == BodyTag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, tag6);
                            return;
                          }
                          activeTag = tag6.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, tag6);
                          tag6.release();
                          // The transport-header section follows the URI row inside the same form
                          // table.
                          bw.write(_wl_block24Bytes, "\n\n\n                <!--\n                        transport header\n                -->\n");
                          // The header choice is disabled when there is no protocol, and always
                          // for a local transport.
                          boolean headersDisabled = !hasProtocol;
                          if (localTransport) {
                            headersDisabled = true;
                            // Forcing the flag here also leaves the No radio unchecked and skips
                            // the header table, since both read getAllheaders afterwards.
                            form.setAllheaders(true);
                          }
                          bw.write(_wl_block17Bytes, "\n                ");

                          // Transport header row. Its body holds the Yes and No radios and, when
                          // not all headers are passed, the header entry line and table.
                          SimpleFormRow tag11 = null;
                          int result11 = 0;
                          if (tag11 == null) {
                            tag11 = new SimpleFormRow();
                            DependencyInjectionHelper.inject(pageContext, tag11);
                          }
                          tag11.setPageContext(pageContext);
                          tag11.setParent(tag3);
                          tag11.setName("allheaders");
                          tag11.setLabel(ServiceText.ALL_HEADERS);
                          tag11.setDescription(ServiceText.ALL_HEADERS_INFO);
                          activeTag = tag11;
                          result11 = tag11.doStartTag();
                          if (result11 != BodyTag.SKIP_BODY) {
                            try {
                              if (result11 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                bw = (ByteWriter) out;
                                tag11.setBodyContent((BodyContent) out);
                                tag11.doInitBody();
                              }
                              do {
                                bw.write(_wl_block25Bytes, "\n\n                    <!--  radio buttons for choice  -->\n                    ");

                                // Yes radio with the value true, checked when the form passes all
                                // headers. A click calls onChangeAllHeaders, which posts the form.
                                Element tag12 = null;
                                int result12 = 0;
                                if (tag12 == null) {
                                  tag12 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, tag12);
                                }
                                tag12.setPageContext(pageContext);
                                tag12.setParent(tag11);
                                tag12.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                tag12.setName("allheaders");
                                tag12.setText(Text.YES);
                                // The value goes through convertType as an Object, so the radio's
                                // value setter receives the plain string true.
                                tag12.setValue(JspRuntimeUtils.convertType("true", Object.class, "value"));
                                tag12.setChecked(form.getAllheaders());
                                // The click handler is attached even when the radio is disabled;
                                // the disabled state is left to the element.
                                tag12.setOnClick(JspRuntimeUtils.convertType("onChangeAllHeaders()", Object.class, "onClick"));
                                tag12.setDisabled(headersDisabled);
                                activeTag = tag12;
                                result12 = tag12.doStartTag();
                                if (tag12.doEndTag() == BodyTag.SKIP_PAGE) {
                                  activeTag = null;
                                  _releaseTags(pageContext, tag12);
                                  return;
                                }
                                activeTag = tag12.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, tag12);
                                tag12.release();
                                bw.write(_wl_block1Bytes, "\n");

                                // Browsers do not submit disabled controls, so for a local
                                // transport the disabled radios send nothing. This hidden field
                                // sends allheaders=true in their place.
                                if (localTransport) {
                                  bw.write(_wl_block26Bytes, "\n                        ");

                                  Element tag13 = null;
                                  int result13 = 0;
                                  if (tag13 == null) {
                                    tag13 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, tag13);
                                  }
                                  tag13.setPageContext(pageContext);
                                  tag13.setParent(tag11);
                                  tag13.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                  tag13.setName("allheaders");
                                  tag13.setValue(JspRuntimeUtils.convertType("true", Object.class, "value"));
                                  activeTag = tag13;
                                  result13 = tag13.doStartTag();
                                  if (tag13.doEndTag() == BodyTag.SKIP_PAGE) {
                                    activeTag = null;
                                    _releaseTags(pageContext, tag13);
                                    return;
                                  }
                                  activeTag = tag13.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, tag13);
                                  tag13.release();
                                  bw.write(_wl_block1Bytes, "\n");
                                }
                                bw.write(_wl_block22Bytes, "\n                    ");
                                // Spacing element with hspace 1 between the two radios.
                                if (_jsp__tag14(request, response, pageContext, activeTag, tag11)) {
                                  return;
                                }
                                bw.write(_wl_block22Bytes, "\n                    ");

                                // No radio with the value false. Both radios share the name
                                // allheaders, so a browser lets only one be selected.
                                Element tag15 = null;
                                int result15 = 0;
                                if (tag15 == null) {
                                  tag15 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, tag15);
                                }
                                tag15.setPageContext(pageContext);
                                tag15.setParent(tag11);
                                tag15.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                tag15.setName("allheaders");
                                tag15.setText(Text.NO);
                                tag15.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                                // Checked exactly when Yes is not, so one radio is always checked
                                // on render.
                                tag15.setChecked(!form.getAllheaders());
                                tag15.setOnClick(JspRuntimeUtils.convertType("onChangeAllHeaders()", Object.class, "onClick"));
                                tag15.setDisabled(headersDisabled);
                                activeTag = tag15;
                                result15 = tag15.doStartTag();
                                if (tag15.doEndTag() == BodyTag.SKIP_PAGE) {
                                  activeTag = null;
                                  _releaseTags(pageContext, tag15);
                                  return;
                                }
                                activeTag = tag15.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, tag15);
                                tag15.release();
                                bw.write(_wl_block0Bytes, "\n\n");

                                // A header list is shown only when the form does not pass all
                                // headers. The names shown come from the saved endpoint, not from
                                // the form.
                                if (!form.getAllheaders()) {
                                  // A null endpoint gives an empty array, which turns into the
                                  // placeholder row below.
                                  String[] headers = endpoint != null
                                      ? endpoint.getUserHeaderArray()
                                      : new String[0];
                                  bw.write(_wl_block26Bytes, "\n                        ");
                                  // Spacing element before the add-header entry line.
                                  if (_jsp__tag16(request, response, pageContext, activeTag, tag11)) {
                                    return;
                                  }
                                  bw.write(_wl_block27Bytes, "\n\n                        <!-- row to enter new header -->\n                        ");

                                  // Include element holding the header label, the textbox and the
                                  // Add button on one line.
                                  Element tag17 = null;
                                  int result17 = 0;
                                  if (tag17 == null) {
                                    tag17 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, tag17);
                                  }
                                  tag17.setPageContext(pageContext);
                                  tag17.setParent(tag11);
                                  tag17.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                  activeTag = tag17;
                                  result17 = tag17.doStartTag();
                                  if (result17 != BodyTag.SKIP_BODY) {
                                    try {
                                      if (result17 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        bw = (ByteWriter) out;
                                        tag17.setBodyContent((BodyContent) out);
                                        tag17.doInitBody();
                                      }
                                      do {
                                        bw.write(_wl_block28Bytes, "\n\n                            ");

                                        Element tag18 = null;
                                        int result18 = 0;
                                        if (tag18 == null) {
                                          tag18 = new Element();
                                          DependencyInjectionHelper.inject(pageContext, tag18);
                                        }
                                        tag18.setPageContext(pageContext);
                                        tag18.setParent(tag17);
                                        tag18.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                        // The label shows the ServiceText HEADER caption, the same
                                        // caption used for the table's first column.
                                        tag18.setValue(ServiceText.HEADER);
                                        activeTag = tag18;
                                        result18 = tag18.doStartTag();
                                        if (tag18.doEndTag() == BodyTag.SKIP_PAGE) {
                                          activeTag = null;
                                          _releaseTags(pageContext, tag18);
                                          return;
                                        }
                                        activeTag = tag18.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tag18);
                                        tag18.release();
                                        bw.write(_wl_block28Bytes, "\n\n                            ");

                                        Element tag19 = null;
                                        int result19 = 0;
                                        if (tag19 == null) {
                                          tag19 = new Element();
                                          DependencyInjectionHelper.inject(pageContext, tag19);
                                        }
                                        tag19.setPageContext(pageContext);
                                        tag19.setParent(tag17);
                                        tag19.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                        // Textbox for a new header name, prefilled from the form's
                                        // userheader value. It is disabled without a protocol.
                                        tag19.setName("userheader");
                                        tag19.setValue(form.getUserheader());
                                        tag19.setSize(Integer.valueOf(StringUtils.valueOf("30")));
                                        tag19.setDisabled(!hasProtocol);
                                        activeTag = tag19;
                                        result19 = tag19.doStartTag();
                                        if (tag19.doEndTag() == BodyTag.SKIP_PAGE) {
                                          activeTag = null;
                                          _releaseTags(pageContext, tag19);
                                          return;
                                        }
                                        activeTag = tag19.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tag19);
                                        tag19.release();
                                        bw.write(_wl_block28Bytes, "\n\n                            ");

                                        // The Add button belongs to formname and submits under the
                                        // name submit_addheader. It is disabled without a
                                        // protocol.
                                        SubmitButton tag20 = null;
                                        int result20 = 0;
                                        if (tag20 == null) {
                                          tag20 = new SubmitButton();
                                          DependencyInjectionHelper.inject(pageContext, tag20);
                                        }
                                        tag20.setPageContext(pageContext);
                                        tag20.setParent(tag17);
                                        tag20.setForm(formname);
                                        tag20.setLabel(Text.ADD);
                                        tag20.setName("submit_addheader");
                                        tag20.setTitle(ServiceText.ADD_TRANSPORT_HEADER);
                                        tag20.setDisabled(!hasProtocol);
                                        activeTag = tag20;
                                        result20 = tag20.doStartTag();
                                        if (tag20.doEndTag() == BodyTag.SKIP_PAGE) {
                                          activeTag = null;
                                          _releaseTags(pageContext, tag20);
                                          return;
                                        }
                                        activeTag = tag20.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tag20);
                                        tag20.release();
                                        bw.write(_wl_block29Bytes, "\n\n                        ");
                                      } while (tag17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    } finally {
                                      if (result17 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (tag17.doEndTag() == BodyTag.SKIP_PAGE) {
                                    activeTag = null;
                                    _releaseTags(pageContext, tag17);
                                    return;
                                  }
                                  activeTag = tag17.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, tag17);
                                  tag17.release();
                                  bw.write(_wl_block26Bytes, "\n                        ");
                                  // Spacing element between the entry line and the header table.
                                  if (_jsp__tag21(request, response, pageContext, activeTag, tag11)) {
                                    return;
                                  }
                                  bw.write(_wl_block30Bytes, "\n\n                        <!-- view table for configured headers -->\n                        ");

                                  // Two-column table of header name and action.
                                  SimpleTable tag22 = null;
                                  int result22 = 0;
                                  if (tag22 == null) {
                                    tag22 = new SimpleTable();
                                    DependencyInjectionHelper.inject(pageContext, tag22);
                                  }
                                  tag22.setPageContext(pageContext);
                                  tag22.setParent(tag11);
                                  // The column captions are passed as ServiceText objects for the
                                  // table tag to resolve.
                                  tag22.setHeaders(new Object[] { ServiceText.HEADER, ServiceText.HEADER_ACTION });
                                  activeTag = tag22;
                                  result22 = tag22.doStartTag();
                                  if (result22 != BodyTag.SKIP_BODY) {
                                    try {
                                      if (result22 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        bw = (ByteWriter) out;
                                        tag22.setBodyContent((BodyContent) out);
                                        tag22.doInitBody();
                                      }
                                      do {
                                        bw.write(_wl_block0Bytes, "\n\n");
                                        // An empty list gets one placeholder row whose single cell
                                        // spans both columns, so the table always has at least one
                                        // row.
                                        if (headers.length == 0) {
                                          bw.write(_wl_block31Bytes, "\n                                ");

                                          SimpleTableRow tag23 = null;
                                          int result23 = 0;
                                          if (tag23 == null) {
                                            tag23 = new SimpleTableRow();
                                            DependencyInjectionHelper.inject(pageContext, tag23);
                                          }
                                          tag23.setPageContext(pageContext);
                                          tag23.setParent(tag22);
                                          activeTag = tag23;
                                          result23 = tag23.doStartTag();
                                          if (result23 != BodyTag.SKIP_BODY) {
                                            try {
                                              if (result23 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                bw = (ByteWriter) out;
                                                tag23.setBodyContent((BodyContent) out);
                                                tag23.doInitBody();
                                              }
                                              do {
                                                bw.write(_wl_block32Bytes, "\n                                    ");

                                                SimpleTableCell tag24 = null;
                                                int result24 = 0;
                                                if (tag24 == null) {
                                                  tag24 = new SimpleTableCell();
                                                  DependencyInjectionHelper.inject(pageContext, tag24);
                                                }
                                                tag24.setPageContext(pageContext);
                                                tag24.setParent(tag23);
                                                // A colspan of 2 matches the two column captions set
                                                // on the table.
                                                tag24.setColspan(Integer.valueOf(StringUtils.valueOf("2")));
                                                activeTag = tag24;
                                                result24 = tag24.doStartTag();
                                                if (result24 != BodyTag.SKIP_BODY) {
                                                  try {
                                                    if (result24 == BodyTag.EVAL_BODY_BUFFERED) {
                                                      out = pageContext.pushBody();
                                                      bw = (ByteWriter) out;
                                                      tag24.setBodyContent((BodyContent) out);
                                                      tag24.doInitBody();
                                                    }
                                                    do {
                                                      bw.write(_wl_block33Bytes, "\n                                        ");

                                                      Element tag25 = null;
                                                      int result25 = 0;
                                                      if (tag25 == null) {
                                                        tag25 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, tag25);
                                                      }
                                                      tag25.setPageContext(pageContext);
                                                      tag25.setParent(tag24);
                                                      tag25.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                                      // The placeholder text shown when the endpoint lists
                                                      // no user headers.
                                                      tag25.setValue(ServiceText.NO_HEADERS_CONFIGURED);
                                                      activeTag = tag25;
                                                      result25 = tag25.doStartTag();
                                                      if (tag25.doEndTag() == BodyTag.SKIP_PAGE) {
                                                        activeTag = null;
                                                        _releaseTags(pageContext, tag25);
                                                        return;
                                                      }
                                                      activeTag = tag25.getParent();
                                                      DependencyInjectionHelper.preDestroy(pageContext, tag25);
                                                      tag25.release();
                                                      bw.write(_wl_block32Bytes, "\n                                    ");
                                                    } while (tag24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                  } finally {
                                                    if (result24 == BodyTag.EVAL_BODY_BUFFERED) {
                                                      out = pageContext.popBody();
                                                      bw = (ByteWriter) out;
                                                    }
                                                  }
                                                }
                                                if (tag24.doEndTag() == BodyTag.SKIP_PAGE) {
                                                  activeTag = null;
                                                  _releaseTags(pageContext, tag24);
                                                  return;
                                                }
                                                activeTag = tag24.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, tag24);
                                                tag24.release();
                                                bw.write(_wl_block31Bytes, "\n                                ");
                                              } while (tag23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            } finally {
                                              if (result23 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                bw = (ByteWriter) out;
                                              }
                                            }
                                          }
                                          if (tag23.doEndTag() == BodyTag.SKIP_PAGE) {
                                            activeTag = null;
                                            _releaseTags(pageContext, tag23);
                                            return;
                                          }
                                          activeTag = tag23.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, tag23);
                                          tag23.release();
                                          bw.write(_wl_block0Bytes, "\n\n");
                                        }
                                        // One row per header, and the index i identifies the row
                                        // in the delete request. Example: headers A and B produce
                                        // rows 0 and 1, and B's trash link posts index 1.
                                        for (int i = 0; i < headers.length; i++) {
                                          bw.write(_wl_block31Bytes, "\n                                ");

                                          SimpleTableRow tag26 = null;
                                          int result26 = 0;
                                          if (tag26 == null) {
                                            tag26 = new SimpleTableRow();
                                            DependencyInjectionHelper.inject(pageContext, tag26);
                                          }
                                          tag26.setPageContext(pageContext);
                                          tag26.setParent(tag22);
                                          activeTag = tag26;
                                          result26 = tag26.doStartTag();
                                          if (result26 != BodyTag.SKIP_BODY) {
                                            try {
                                              if (result26 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                bw = (ByteWriter) out;
                                                tag26.setBodyContent((BodyContent) out);
                                                tag26.doInitBody();
                                              }
                                              do {
                                                bw.write(_wl_block34Bytes, "\n\n                                    ");

                                                SimpleTableCell tag27 = null;
                                                int result27 = 0;
                                                if (tag27 == null) {
                                                  tag27 = new SimpleTableCell();
                                                  DependencyInjectionHelper.inject(pageContext, tag27);
                                                }
                                                tag27.setPageContext(pageContext);
                                                tag27.setParent(tag26);
                                                tag27.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                                                activeTag = tag27;
                                                result27 = tag27.doStartTag();
                                                if (result27 != BodyTag.SKIP_BODY) {
                                                  try {
                                                    if (result27 == BodyTag.EVAL_BODY_BUFFERED) {
                                                      out = pageContext.pushBody();
                                                      bw = (ByteWriter) out;
                                                      tag27.setBodyContent((BodyContent) out);
                                                      tag27.doInitBody();
                                                    }
                                                    do {
                                                      bw.write(_wl_block33Bytes, "\n                                        ");

                                                      Element tag28 = null;
                                                      int result28 = 0;
                                                      if (tag28 == null) {
                                                        tag28 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, tag28);
                                                      }
                                                      tag28.setPageContext(pageContext);
                                                      tag28.setParent(tag27);
                                                      tag28.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                                      // The header name is shown as a plain label; it
                                                      // cannot be edited in place.
                                                      tag28.setValue(headers[i]);
                                                      activeTag = tag28;
                                                      result28 = tag28.doStartTag();
                                                      if (tag28.doEndTag() == BodyTag.SKIP_PAGE) {
                                                        activeTag = null;
                                                        _releaseTags(pageContext, tag28);
                                                        return;
                                                      }
                                                      activeTag = tag28.getParent();
                                                      DependencyInjectionHelper.preDestroy(pageContext, tag28);
                                                      tag28.release();
                                                      bw.write(_wl_block32Bytes, "\n                                    ");
                                                    } while (tag27.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                  } finally {
                                                    if (result27 == BodyTag.EVAL_BODY_BUFFERED) {
                                                      out = pageContext.popBody();
                                                      bw = (ByteWriter) out;
                                                    }
                                                  }
                                                }
                                                if (tag27.doEndTag() == BodyTag.SKIP_PAGE) {
                                                  activeTag = null;
                                                  _releaseTags(pageContext, tag27);
                                                  return;
                                                }
                                                activeTag = tag27.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, tag27);
                                                tag27.release();
                                                bw.write(_wl_block34Bytes, "\n\n                                    ");

                                                // The second cell has no width set and holds only
                                                // the trash link.
                                                SimpleTableCell tag29 = null;
                                                int result29 = 0;
                                                if (tag29 == null) {
                                                  tag29 = new SimpleTableCell();
                                                  DependencyInjectionHelper.inject(pageContext, tag29);
                                                }
                                                tag29.setPageContext(pageContext);
                                                tag29.setParent(tag26);
                                                activeTag = tag29;
                                                result29 = tag29.doStartTag();
                                                if (result29 != BodyTag.SKIP_BODY) {
                                                  try {
                                                    if (result29 == BodyTag.EVAL_BODY_BUFFERED) {
                                                      out = pageContext.pushBody();
                                                      bw = (ByteWriter) out;
                                                      tag29.setBodyContent((BodyContent) out);
                                                      tag29.doInitBody();
                                                    }
                                                    do {
                                                      bw.write(_wl_block1Bytes, "\n");

                                                      // The delete link is a javascript: URL that calls
                                                      // submitFormWithParam with formname, the rewritten
                                                      // submit_deleteheader name and the row index as
                                                      // text.
                                                      String deleteHeaderUrl =
                                                          "javascript:submitFormWithParam('" + formname +
                                                          "', '" + Utils.rewriteName(pageContext, "submit_deleteheader") +
                                                          "', '" + Integer.toString(i) +
                                                          "');";

                                                      // Without a protocol the greyed trash image is used
                                                      // and the link is created disabled. The tooltip text
                                                      // is resolved for this request.
                                                      HRef href =
                                                          HRef.makeImageHRef(
                                                              deleteHeaderUrl,
                                                              hasProtocol
                                                                  ? "/sbconsole/images/sb/trash.gif"
                                                                  : "/sbconsole/images/sb/trash_disabled.gif",
                                                              ServiceText.DELETE_TRANSPORT_HEADER.get(request),
                                                              !hasProtocol);

                                                      bw.write(_wl_block33Bytes, "\n                                        ");

                                                      Element tag30 = null;
                                                      int result30 = 0;
                                                      if (tag30 == null) {
                                                        tag30 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, tag30);
                                                      }
                                                      tag30.setPageContext(pageContext);
                                                      tag30.setParent(tag29);
                                                      tag30.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                                      // The nopaddinginclude class and centre alignment
                                                      // apply to the include that wraps the icon.
                                                      tag30.setAlign((String) JspRuntimeUtils.convertType("center", String.class, "align"));
                                                      tag30.setClass((String) JspRuntimeUtils.convertType("nopaddinginclude", String.class, "class"));
                                                      activeTag = tag30;
                                                      result30 = tag30.doStartTag();
                                                      if (result30 != BodyTag.SKIP_BODY) {
                                                        try {
                                                          if (result30 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            bw = (ByteWriter) out;
                                                            tag30.setBodyContent((BodyContent) out);
                                                            tag30.doInitBody();
                                                          }
                                                          do {
                                                            bw.write(_wl_block35Bytes, "\n                                            ");
                                                            // The link markup comes from HRef.toString for this
                                                            // request and is printed inside the centred include
                                                            // cell.
                                                            out.print(String.valueOf(href.toString(request)));
                                                            bw.write(_wl_block33Bytes, "\n                                        ");
                                                          } while (tag30.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                        } finally {
                                                          if (result30 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            bw = (ByteWriter) out;
                                                          }
                                                        }
                                                      }
                                                      if (tag30.doEndTag() == BodyTag.SKIP_PAGE) {
                                                        activeTag = null;
                                                        _releaseTags(pageContext, tag30);
                                                        return;
                                                      }
                                                      activeTag = tag30.getParent();
                                                      DependencyInjectionHelper.preDestroy(pageContext, tag30);
                                                      tag30.release();
                                                      bw.write(_wl_block32Bytes, "\n                                    ");
                                                    } while (tag29.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                  } finally {
                                                    if (result29 == BodyTag.EVAL_BODY_BUFFERED) {
                                                      out = pageContext.popBody();
                                                      bw = (ByteWriter) out;
                                                    }
                                                  }
                                                }
                                                if (tag29.doEndTag() == BodyTag.SKIP_PAGE) {
                                                  activeTag = null;
                                                  _releaseTags(pageContext, tag29);
                                                  return;
                                                }
                                                activeTag = tag29.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, tag29);
                                                tag29.release();
                                                bw.write(_wl_block36Bytes, "\n\n                                ");
                                              } while (tag26.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            } finally {
                                              if (result26 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                bw = (ByteWriter) out;
                                              }
                                            }
                                          }
                                          // A row's end tag runs once per header, and each
                                          // iteration builds, ends and releases its own row
                                          // handler.
                                          if (tag26.doEndTag() == BodyTag.SKIP_PAGE) {
                                            activeTag = null;
                                            _releaseTags(pageContext, tag26);
                                            return;
                                          }
                                          activeTag = tag26.getParent();
                                          DependencyInjectionHelper.preDestroy(pageContext, tag26);
                                          tag26.release();
                                          bw.write(_wl_block0Bytes, "\n\n");
                                        }
                                        bw.write(_wl_block26Bytes, "\n                        ");
                                      } while (tag22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    } finally {
                                      if (result22 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (tag22.doEndTag() == BodyTag.SKIP_PAGE) {
                                    activeTag = null;
                                    _releaseTags(pageContext, tag22);
                                    return;
                                  }
                                  activeTag = tag22.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, tag22);
                                  tag22.release();
                                  bw.write(_wl_block26Bytes, "\n                        ");
                                  // Spacing element after the header table, still inside the
                                  // header row.
                                  if (_jsp__tag31(request, response, pageContext, activeTag, tag11)) {
                                    return;
                                  }
                                  bw.write(_wl_block1Bytes, "\n");
                                }
                                bw.write(_wl_block17Bytes, "\n                ");
                              } while (tag11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (result11 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                bw = (ByteWriter) out;
                              }
                            }
                          }
                          if (tag11.doEndTag() == BodyTag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, tag11);
                            return;
                          }
                          activeTag = tag11.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, tag11);
                          tag11.release();
                          bw.write(_wl_block0Bytes, "\n\n");
                        } else {
                          // Business branch: the URI list is read from the endpoint, or is empty
                          // when there is none.
                          URIType[] uris = endpoint != null ? endpoint.getURIArray()
                              : new URIType[0];
                          bw.write(_wl_block37Bytes, "\n                <!--\n                        load balancing\n                -->\n                ");

                          // Load-balancing row, holding a menu of algorithms.
                          SimpleFormRow tag32 = null;
                          int result32 = 0;
                          if (tag32 == null) {
                            tag32 = new SimpleFormRow();
                            DependencyInjectionHelper.inject(pageContext, tag32);
                          }
                          tag32.setPageContext(pageContext);
                          tag32.setParent(tag3);
                          tag32.setName("loadbalancing");
                          tag32.setLabel(ServiceText.LOAD_BALANCING_ALG);
                          tag32.setDescription(ServiceText.LOAD_BALANCING_ALG_INFO);
                          activeTag = tag32;
                          result32 = tag32.doStartTag();
                          if (result32 != BodyTag.SKIP_BODY) {
                            try {
                              if (result32 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                bw = (ByteWriter) out;
                                tag32.setBodyContent((BodyContent) out);
                                tag32.doInitBody();
                              }
                              do {
                                bw.write(_wl_block23Bytes, "\n\n                    ");

                                Element tag33 = null;
                                int result33 = 0;
                                if (tag33 == null) {
                                  tag33 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, tag33);
                                }
                                tag33.setPageContext(pageContext);
                                tag33.setParent(tag32);
                                tag33.setType((String) JspRuntimeUtils.convertType("menu", String.class, "type"));
                                tag33.setName("loadbalancing");
                                // The menu entries come from UIHelper for this request.
                                tag33.setList(UIHelper.getLoadBalancingMenu(request));
                                tag33.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                                // The form holds the algorithm as an int, and it is turned into
                                // text to match a menu value. Example: algorithm 3 becomes the
                                // string 3.
                                tag33.setCheckedValues(Collections.singletonList(Integer.toString(form.getLoadbalancing())));
                                // Changing the algorithm posts the form through
                                // onChangeLoadBalancing. The weight column and URI table headers
                                // both depend on this value.
                                tag33.setEvent((String) JspRuntimeUtils.convertType("onchange='onChangeLoadBalancing()'", String.class, "event"));
                                // The menu is disabled without a protocol, like every other
                                // business-branch input.
                                tag33.setDisabled(!hasProtocol);
                                activeTag = tag33;
                                result33 = tag33.doStartTag();
                                if (tag33.doEndTag() == BodyTag.SKIP_PAGE) {
                                  activeTag = null;
                                  _releaseTags(pageContext, tag33);
                                  return;
                                }
                                activeTag = tag33.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, tag33);
                                tag33.release();
                                bw.write(_wl_block14Bytes, "\n\n                ");
                              } while (tag32.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (result32 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                bw = (ByteWriter) out;
                              }
                            }
                          }
                          if (tag32.doEndTag() == BodyTag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, tag32);
                            return;
                          }
                          activeTag = tag32.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, tag32);
                          tag32.release();
                          bw.write(_wl_block38Bytes, "\n\n\n                <!--\n                        URIs\n                -->\n                ");

                          // URI row for business services, always marked required regardless of
                          // transport.
                          SimpleFormRow tag34 = null;
                          int result34 = 0;
                          if (tag34 == null) {
                            tag34 = new SimpleFormRow();
                            DependencyInjectionHelper.inject(pageContext, tag34);
                          }
                          tag34.setPageContext(pageContext);
                          tag34.setParent(tag3);
                          tag34.setName("uri");
                          tag34.setLabel(ServiceText.ENDPOINT_URI);
                          // Unlike the proxy row, the required flag here is the fixed literal
                          // true.
                          tag34.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                          tag34.setDescription(ServiceText.ENDPOINT_URI_INFO);
                          activeTag = tag34;
                          result34 = tag34.doStartTag();
                          if (result34 != BodyTag.SKIP_BODY) {
                            try {
                              if (result34 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                bw = (ByteWriter) out;
                                tag34.setBodyContent((BodyContent) out);
                                tag34.doInitBody();
                              }
                              do {
                                bw.write(_wl_block18Bytes, "\n\n                    <!-- display the URI format -->\n                    ");

                                // Include element for the format caption, written like the proxy
                                // caption.
                                Element tag35 = null;
                                int result35 = 0;
                                if (tag35 == null) {
                                  tag35 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, tag35);
                                }
                                tag35.setPageContext(pageContext);
                                tag35.setParent(tag34);
                                tag35.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                tag35.setWidth((String) JspRuntimeUtils.convertType("100%", String.class, "width"));
                                activeTag = tag35;
                                result35 = tag35.doStartTag();
                                if (result35 != BodyTag.SKIP_BODY) {
                                  try {
                                    if (result35 == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.pushBody();
                                      bw = (ByteWriter) out;
                                      tag35.setBodyContent((BodyContent) out);
                                      tag35.doInitBody();
                                    }
                                    do {
                                      bw.write(_wl_block19Bytes, "\n                        <td width=\"10%\" valign=\"top\"> ");
                                      out.print(String.valueOf(ServiceText.URI_FORMAT_INFO.get(request)));
                                      bw.write(_wl_block20Bytes, " </td>\n                        <td width=\"90%\"> <span class=\"formdesc\" id=\"uri.info\">");
                                      // Prints the protocol's URI format as it is. There is no
                                      // local-transport substitution in this branch.
                                      out.print(String.valueOf(tpInfo._selectedUriFormat));
                                      bw.write(_wl_block21Bytes, "</span> </td>\n                    ");
                                    } while (tag35.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                  } finally {
                                    if (result35 == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.popBody();
                                      bw = (ByteWriter) out;
                                    }
                                  }
                                }
                                if (tag35.doEndTag() == BodyTag.SKIP_PAGE) {
                                  activeTag = null;
                                  _releaseTags(pageContext, tag35);
                                  return;
                                }
                                activeTag = tag35.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, tag35);
                                tag35.release();
                                bw.write(_wl_block22Bytes, "\n                    ");
                                // Spacing element with hspace 2 below the format caption.
                                if (_jsp__tag36(request, response, pageContext, activeTag, tag34)) {
                                  return;
                                }
                                bw.write(_wl_block39Bytes, "\n\n                    <!-- row to enter new uri -->\n                    ");

                                // Include element for the entry line: the URI textbox, the
                                // optional weight box, and either Add or Update and Cancel.
                                Element tag37 = null;
                                int result37 = 0;
                                if (tag37 == null) {
                                  tag37 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, tag37);
                                }
                                tag37.setPageContext(pageContext);
                                tag37.setParent(tag34);
                                tag37.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                activeTag = tag37;
                                result37 = tag37.doStartTag();
                                if (result37 != BodyTag.SKIP_BODY) {
                                  try {
                                    if (result37 == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.pushBody();
                                      bw = (ByteWriter) out;
                                      tag37.setBodyContent((BodyContent) out);
                                      tag37.doInitBody();
                                    }
                                    do {
                                      bw.write(_wl_block29Bytes, "\n\n                        ");

                                      Element tag38 = null;
                                      int result38 = 0;
                                      if (tag38 == null) {
                                        tag38 = new Element();
                                        DependencyInjectionHelper.inject(pageContext, tag38);
                                      }
                                      tag38.setPageContext(pageContext);
                                      tag38.setParent(tag37);
                                      tag38.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                      tag38.setName("uri");
                                      // Uses the same form URI property as the proxy branch.
                                      tag38.setValue(form.getUri());
                                      tag38.setSize(Integer.valueOf(StringUtils.valueOf("80")));
                                      // Disabled only when there is no protocol; a local transport
                                      // does not disable it here.
                                      tag38.setDisabled(!hasProtocol);
                                      activeTag = tag38;
                                      result38 = tag38.doStartTag();
                                      if (tag38.doEndTag() == BodyTag.SKIP_PAGE) {
                                        activeTag = null;
                                        _releaseTags(pageContext, tag38);
                                        return;
                                      }
                                      activeTag = tag38.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, tag38);
                                      tag38.release();
                                      bw.write(_wl_block0Bytes, "\n\n");

                                      // weighted load balancing gets an extra weight column
                                      if (form.getLoadbalancing() == 3) {
                                        // These assignments must happen before the URI table below
                                        // reads col_width and col_width2. With the weight column
                                        // the widths become 72%, 10% and 17%.
                                        col_width = "72%";
                                        // The weight cell takes the 10% that the URI cell gives
                                        // up.
                                        col_width2 = "10%";
                                        bw.write(_wl_block40Bytes, "\n                            ");

                                        Element tag39 = null;
                                        int result39 = 0;
                                        if (tag39 == null) {
                                          tag39 = new Element();
                                          DependencyInjectionHelper.inject(pageContext, tag39);
                                        }
                                        tag39.setPageContext(pageContext);
                                        tag39.setParent(tag37);
                                        tag39.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                        // Weight textbox, three characters wide and prefilled from
                                        // the form.
                                        tag39.setName("weight");
                                        tag39.setSize(Integer.valueOf(StringUtils.valueOf("3")));
                                        tag39.setValue(form.getWeight());
                                        tag39.setDisabled(!hasProtocol);
                                        activeTag = tag39;
                                        result39 = tag39.doStartTag();
                                        if (tag39.doEndTag() == BodyTag.SKIP_PAGE) {
                                          activeTag = null;
                                          _releaseTags(pageContext, tag39);
                                          return;
                                        }
                                        activeTag = tag39.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tag39);
                                        tag39.release();
                                        bw.write(_wl_block1Bytes, "\n");
                                      }

                                      // The small button style is used, switching to the inactive
                                      // variant when no protocol is available.
                                      String btnClass = "";
                                      if (hasProtocol)
                                        btnClass = "buttonSmall";
                                      else
                                        btnClass = "buttonSmall_inactive";

                                      // While a URI is being edited the entry line offers Update
                                      // and Cancel; otherwise it offers Add.
                                      if (form.isUpdatingUri()) {
                                        bw.write(_wl_block26Bytes, "\n                        ");

                                        Element tag40 = null;
                                        int result40 = 0;
                                        if (tag40 == null) {
                                          tag40 = new Element();
                                          DependencyInjectionHelper.inject(pageContext, tag40);
                                        }
                                        tag40.setPageContext(pageContext);
                                        tag40.setParent(tag37);
                                        // These buttons are plain submit-type Elements with a
                                        // resolved string value, not SubmitButton tags.
                                        tag40.setType((String) JspRuntimeUtils.convertType("submit", String.class, "type"));
                                        tag40.setValue(Text.UPDATE.get(request));
                                        tag40.setClass(btnClass);
                                        // The submit name submit_update_uri is sent with the post
                                        // when this button is used.
                                        tag40.setName("submit_update_uri");
                                        tag40.setTitle(ServiceText.UPDATE_TRANSPORT_URI);
                                        tag40.setDisabled(!hasProtocol);
                                        activeTag = tag40;
                                        result40 = tag40.doStartTag();
                                        if (tag40.doEndTag() == BodyTag.SKIP_PAGE) {
                                          activeTag = null;
                                          _releaseTags(pageContext, tag40);
                                          return;
                                        }
                                        activeTag = tag40.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tag40);
                                        tag40.release();
                                        bw.write(_wl_block29Bytes, "\n\n                        ");
                                        // Helper element with the type string null, placed between
                                        // the Update and Cancel buttons.
                                        if (_jsp__tag41(request, response, pageContext, activeTag, tag37)) {
                                          return;
                                        }
                                        bw.write(_wl_block29Bytes, "\n\n                        ");

                                        Element tag42 = null;
                                        int result42 = 0;
                                        if (tag42 == null) {
                                          tag42 = new Element();
                                          DependencyInjectionHelper.inject(pageContext, tag42);
                                        }
                                        tag42.setPageContext(pageContext);
                                        tag42.setParent(tag37);
                                        tag42.setType((String) JspRuntimeUtils.convertType("submit", String.class, "type"));
                                        tag42.setValue(Text.CANCEL.get(request));
                                        tag42.setClass(btnClass);
                                        // Cancel has no title, unlike Update and Add.
                                        tag42.setName("submit_cancel_update_uri");
                                        tag42.setDisabled(!hasProtocol);
                                        activeTag = tag42;
                                        result42 = tag42.doStartTag();
                                        if (tag42.doEndTag() == BodyTag.SKIP_PAGE) {
                                          activeTag = null;
                                          _releaseTags(pageContext, tag42);
                                          return;
                                        }
                                        activeTag = tag42.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tag42);
                                        tag42.release();
                                        bw.write(_wl_block1Bytes, "\n");
                                      } else {
                                        bw.write(_wl_block26Bytes, "\n                        ");

                                        Element tag43 = null;
                                        int result43 = 0;
                                        if (tag43 == null) {
                                          tag43 = new Element();
                                          DependencyInjectionHelper.inject(pageContext, tag43);
                                        }
                                        tag43.setPageContext(pageContext);
                                        tag43.setParent(tag37);
                                        tag43.setType((String) JspRuntimeUtils.convertType("submit", String.class, "type"));
                                        // The Add label is resolved to a string here because
                                        // submit-type Elements take a string value.
                                        tag43.setValue(Text.ADD.get(request));
                                        tag43.setClass(btnClass);
                                        tag43.setName("submit_adduri");
                                        tag43.setTitle(ServiceText.ADD_TRANSPORT_URI);
                                        tag43.setDisabled(!hasProtocol);
                                        activeTag = tag43;
                                        result43 = tag43.doStartTag();
                                        if (tag43.doEndTag() == BodyTag.SKIP_PAGE) {
                                          activeTag = null;
                                          _releaseTags(pageContext, tag43);
                                          return;
                                        }
                                        activeTag = tag43.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tag43);
                                        tag43.release();
                                        bw.write(_wl_block0Bytes, "\n\n");
                                      }
                                      bw.write(_wl_block23Bytes, "\n\n                    ");
                                    } while (tag37.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                  } finally {
                                    if (result37 == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.popBody();
                                      bw = (ByteWriter) out;
                                    }
                                  }
                                }
                                if (tag37.doEndTag() == BodyTag.SKIP_PAGE) {
                                  activeTag = null;
                                  _releaseTags(pageContext, tag37);
                                  return;
                                }
                                activeTag = tag37.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, tag37);
                                tag37.release();
                                bw.write(_wl_block22Bytes, "\n                    ");
                                // Spacing element with hspace 4 between the entry line and the URI
                                // table.
                                if (_jsp__tag44(request, response, pageContext, activeTag, tag34)) {
                                  return;
                                }
                                bw.write(_wl_block41Bytes, "\n\n                    <!-- view table for configured uris -->\n                    ");

                                // URI table, listing the endpoint's URIs in their stored order.
                                SimpleTable tag45 = null;
                                int result45 = 0;
                                if (tag45 == null) {
                                  tag45 = new SimpleTable();
                                  DependencyInjectionHelper.inject(pageContext, tag45);
                                }
                                tag45.setPageContext(pageContext);
                                tag45.setParent(tag34);
                                // The headers come from UIHelper for the current algorithm. They
                                // must match the cells rendered per row: URI and actions, plus
                                // weight when the algorithm is 3.
                                tag45.setHeaders(UIHelper.getUriHeaders(form.getLoadbalancing()));
                                activeTag = tag45;
                                result45 = tag45.doStartTag();
                                if (result45 != BodyTag.SKIP_BODY) {
                                  try {
                                    if (result45 == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.pushBody();
                                      bw = (ByteWriter) out;
                                      tag45.setBodyContent((BodyContent) out);
                                      tag45.doInitBody();
                                    }
                                    do {
                                      bw.write(_wl_block0Bytes, "\n\n");
                                      // Placeholder row shown for an empty URI list.
                                      if (uris.length == 0) {
                                        bw.write(_wl_block40Bytes, "\n                            ");

                                        SimpleTableRow tag46 = null;
                                        int result46 = 0;
                                        if (tag46 == null) {
                                          tag46 = new SimpleTableRow();
                                          DependencyInjectionHelper.inject(pageContext, tag46);
                                        }
                                        tag46.setPageContext(pageContext);
                                        tag46.setParent(tag45);
                                        activeTag = tag46;
                                        result46 = tag46.doStartTag();
                                        if (result46 != BodyTag.SKIP_BODY) {
                                          try {
                                            if (result46 == BodyTag.EVAL_BODY_BUFFERED) {
                                              out = pageContext.pushBody();
                                              bw = (ByteWriter) out;
                                              tag46.setBodyContent((BodyContent) out);
                                              tag46.doInitBody();
                                            }
                                            do {
                                              bw.write(_wl_block31Bytes, "\n                                ");

                                              SimpleTableCell tag47 = null;
                                              int result47 = 0;
                                              if (tag47 == null) {
                                                tag47 = new SimpleTableCell();
                                                DependencyInjectionHelper.inject(pageContext, tag47);
                                              }
                                              tag47.setPageContext(pageContext);
                                              tag47.setParent(tag46);
                                              // The placeholder spans three columns whatever the
                                              // algorithm.
                                              tag47.setColspan(Integer.valueOf(StringUtils.valueOf("3")));
                                              activeTag = tag47;
                                              result47 = tag47.doStartTag();
                                              if (result47 != BodyTag.SKIP_BODY) {
                                                try {
                                                  if (result47 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    bw = (ByteWriter) out;
                                                    tag47.setBodyContent((BodyContent) out);
                                                    tag47.doInitBody();
                                                  }
                                                  do {
                                                    bw.write(_wl_block32Bytes, "\n                                    ");

                                                    Element tag48 = null;
                                                    int result48 = 0;
                                                    if (tag48 == null) {
                                                      tag48 = new Element();
                                                      DependencyInjectionHelper.inject(pageContext, tag48);
                                                    }
                                                    tag48.setPageContext(pageContext);
                                                    tag48.setParent(tag47);
                                                    tag48.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                                    // Text shown when the endpoint has no URIs.
                                                    tag48.setValue(ServiceText.NO_URIS_CONFIGURED);
                                                    activeTag = tag48;
                                                    result48 = tag48.doStartTag();
                                                    if (tag48.doEndTag() == BodyTag.SKIP_PAGE) {
                                                      activeTag = null;
                                                      _releaseTags(pageContext, tag48);
                                                      return;
                                                    }
                                                    activeTag = tag48.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, tag48);
                                                    tag48.release();
                                                    bw.write(_wl_block31Bytes, "\n                                ");
                                                  } while (tag47.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                  if (result47 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.popBody();
                                                    bw = (ByteWriter) out;
                                                  }
                                                }
                                              }
                                              if (tag47.doEndTag() == BodyTag.SKIP_PAGE) {
                                                activeTag = null;
                                                _releaseTags(pageContext, tag47);
                                                return;
                                              }
                                              activeTag = tag47.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, tag47);
                                              tag47.release();
                                              bw.write(_wl_block40Bytes, "\n                            ");
                                            } while (tag46.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                          } finally {
                                            if (result46 == BodyTag.EVAL_BODY_BUFFERED) {
                                              out = pageContext.popBody();
                                              bw = (ByteWriter) out;
                                            }
                                          }
                                        }
                                        if (tag46.doEndTag() == BodyTag.SKIP_PAGE) {
                                          activeTag = null;
                                          _releaseTags(pageContext, tag46);
                                          return;
                                        }
                                        activeTag = tag46.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tag46);
                                        tag46.release();
                                        bw.write(_wl_block0Bytes, "\n\n");
                                      }
                                      // One row per URI. i drives the index posted by every action
                                      // link and decides which move links are disabled.
                                      for (int i = 0; i < uris.length; i++) {
                                        bw.write(_wl_block40Bytes, "\n                            ");

                                        SimpleTableRow tag49 = null;
                                        int result49 = 0;
                                        if (tag49 == null) {
                                          tag49 = new SimpleTableRow();
                                          DependencyInjectionHelper.inject(pageContext, tag49);
                                        }
                                        tag49.setPageContext(pageContext);
                                        tag49.setParent(tag45);
                                        activeTag = tag49;
                                        result49 = tag49.doStartTag();
                                        if (result49 != BodyTag.SKIP_BODY) {
                                          try {
                                            if (result49 == BodyTag.EVAL_BODY_BUFFERED) {
                                              out = pageContext.pushBody();
                                              bw = (ByteWriter) out;
                                              tag49.setBodyContent((BodyContent) out);
                                              tag49.doInitBody();
                                            }
                                            do {
                                              bw.write(_wl_block36Bytes, "\n\n                                ");

                                              SimpleTableCell tag50 = null;
                                              int result50 = 0;
                                              if (tag50 == null) {
                                                tag50 = new SimpleTableCell();
                                                DependencyInjectionHelper.inject(pageContext, tag50);
                                              }
                                              tag50.setPageContext(pageContext);
                                              tag50.setParent(tag49);
                                              // The URI cell width comes from col_width: 83%
                                              // normally, or 72% with the weight column.
                                              tag50.setWidth(col_width);
                                              activeTag = tag50;
                                              result50 = tag50.doStartTag();
                                              if (result50 != BodyTag.SKIP_BODY) {
                                                try {
                                                  if (result50 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    bw = (ByteWriter) out;
                                                    tag50.setBodyContent((BodyContent) out);
                                                    tag50.doInitBody();
                                                  }
                                                  do {
                                                    bw.write(_wl_block32Bytes, "\n                                    ");

                                                    Element tag51 = null;
                                                    int result51 = 0;
                                                    if (tag51 == null) {
                                                      tag51 = new Element();
                                                      DependencyInjectionHelper.inject(pageContext, tag51);
                                                    }
                                                    tag51.setPageContext(pageContext);
                                                    tag51.setParent(tag50);
                                                    tag51.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                                    // Each row shows the URI's value as a read-only
                                                    // label. Editing goes through the edit link and the
                                                    // entry line.
                                                    tag51.setValue(uris[i].getValue());
                                                    activeTag = tag51;
                                                    result51 = tag51.doStartTag();
                                                    if (tag51.doEndTag() == BodyTag.SKIP_PAGE) {
                                                      activeTag = null;
                                                      _releaseTags(pageContext, tag51);
                                                      return;
                                                    }
                                                    activeTag = tag51.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, tag51);
                                                    tag51.release();
                                                    bw.write(_wl_block31Bytes, "\n                                ");
                                                  } while (tag50.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                  if (result50 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.popBody();
                                                    bw = (ByteWriter) out;
                                                  }
                                                }
                                              }
                                              if (tag50.doEndTag() == BodyTag.SKIP_PAGE) {
                                                activeTag = null;
                                                _releaseTags(pageContext, tag50);
                                                return;
                                              }
                                              activeTag = tag50.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, tag50);
                                              tag50.release();
                                              bw.write(_wl_block0Bytes, "\n\n");

                                              // The weight cell is rendered only for algorithm 3,
                                              // matching the weight entry box rendered above.
                                              if (form.getLoadbalancing() == 3) {
                                                bw.write(_wl_block32Bytes, "\n                                    ");

                                                SimpleTableCell tag52 = null;
                                                int result52 = 0;
                                                if (tag52 == null) {
                                                  tag52 = new SimpleTableCell();
                                                  DependencyInjectionHelper.inject(pageContext, tag52);
                                                }
                                                tag52.setPageContext(pageContext);
                                                tag52.setParent(tag49);
                                                // col_width2 is 10% here, because this block and the
                                                // width change share the same condition.
                                                tag52.setWidth(col_width2);
                                                activeTag = tag52;
                                                result52 = tag52.doStartTag();
                                                if (result52 != BodyTag.SKIP_BODY) {
                                                  try {
                                                    if (result52 == BodyTag.EVAL_BODY_BUFFERED) {
                                                      out = pageContext.pushBody();
                                                      bw = (ByteWriter) out;
                                                      tag52.setBodyContent((BodyContent) out);
                                                      tag52.doInitBody();
                                                    }
                                                    do {
                                                      bw.write(_wl_block33Bytes, "\n                                        ");

                                                      Element tag53 = null;
                                                      int result53 = 0;
                                                      if (tag53 == null) {
                                                        tag53 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, tag53);
                                                      }
                                                      tag53.setPageContext(pageContext);
                                                      tag53.setParent(tag52);
                                                      tag53.setType((String) JspRuntimeUtils.convertType("label", String.class, "type"));
                                                      // A URI without an explicit weight shows 1. Example:
                                                      // with one weight unset and another set to 5, the
                                                      // labels read 1 and 5.
                                                      tag53.setValue(Integer.toString(uris[i].isSetWeight() ? uris[i].getWeight() : 1));
                                                      activeTag = tag53;
                                                      result53 = tag53.doStartTag();
                                                      if (tag53.doEndTag() == BodyTag.SKIP_PAGE) {
                                                        activeTag = null;
                                                        _releaseTags(pageContext, tag53);
                                                        return;
                                                      }
                                                      activeTag = tag53.getParent();
                                                      DependencyInjectionHelper.preDestroy(pageContext, tag53);
                                                      tag53.release();
                                                      bw.write(_wl_block32Bytes, "\n                                    ");
                                                    } while (tag52.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                  } finally {
                                                    if (result52 == BodyTag.EVAL_BODY_BUFFERED) {
                                                      out = pageContext.popBody();
                                                      bw = (ByteWriter) out;
                                                    }
                                                  }
                                                }
                                                if (tag52.doEndTag() == BodyTag.SKIP_PAGE) {
                                                  activeTag = null;
                                                  _releaseTags(pageContext, tag52);
                                                  return;
                                                }
                                                activeTag = tag52.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, tag52);
                                                tag52.release();
                                                bw.write(_wl_block1Bytes, "\n");
                                              }
                                              bw.write(_wl_block31Bytes, "\n                                ");

                                              SimpleTableCell tag54 = null;
                                              int result54 = 0;
                                              if (tag54 == null) {
                                                tag54 = new SimpleTableCell();
                                                DependencyInjectionHelper.inject(pageContext, tag54);
                                              }
                                              tag54.setPageContext(pageContext);
                                              tag54.setParent(tag49);
                                              // The action cell is 17% in both layouts.
                                              tag54.setWidth(col_width3);
                                              activeTag = tag54;
                                              result54 = tag54.doStartTag();
                                              if (result54 != BodyTag.SKIP_BODY) {
                                                try {
                                                  if (result54 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    bw = (ByteWriter) out;
                                                    tag54.setBodyContent((BodyContent) out);
                                                    tag54.doInitBody();
                                                  }
                                                  do {
                                                    // Writes the raw cell opening directly, then the
                                                    // four icon links as printed markup.
                                                    bw.write(_wl_block42Bytes, "\n                                    <td nowrap>\n");

                                                    // The move links post submit_move_up_uri or
                                                    // submit_move_down_uri with the row index as text.
                                                    String moveUpUriUrl =
                                                        "javascript:submitFormWithParam('" + formname +
                                                        "', '" + Utils.rewriteName(pageContext, "submit_move_up_uri") +
                                                        "', '" + Integer.toString(i) +
                                                        "');";

                                                    String moveDownUriUrl =
                                                        "javascript:submitFormWithParam('" + formname +
                                                        "', '" + Utils.rewriteName(pageContext, "submit_move_down_uri") +
                                                        "', '" + Integer.toString(i) +
                                                        "');";

                                                    // Reset on every row because these variables outlive
                                                    // the loop. Without the reset, a greyed icon chosen
                                                    // for an earlier row would carry into later ones.
                                                    iconMoveUp = ICON_MOVE_UP;
                                                    iconMoveDown = ICON_MOVE_DOWN;
                                                    // Both links start enabled with rollover and are
                                                    // switched off only by the end-of-list checks below.
                                                    boolean moveUp_disabled = false;
                                                    boolean moveUp_canRollOver = true;
                                                    boolean moveDown_disabled = false;
                                                    boolean moveDown_canRollOver = true;

                                                    // the first row cannot move up, the last cannot move down
                                                    if (i == 0) {
                                                      iconMoveUp = ICON_MOVE_UP_DISABLED;
                                                      moveUpUriUrl = "";
                                                      moveUp_canRollOver = false;
                                                      moveUp_disabled = true;
                                                    }
                                                    // Both checks can hold at once: with a single URI, i
                                                    // is both 0 and length-1, so neither move link is
                                                    // active. With three URIs, the middle row has both
                                                    // enabled.
                                                    if (i == uris.length - 1) {
                                                      iconMoveDown = ICON_MOVE_DOWN_DISABLED;
                                                      moveDownUriUrl = "";
                                                      moveDown_canRollOver = false;
                                                      moveDown_disabled = true;
                                                    }

                                                    // A disabled link gets an empty URL, the greyed icon
                                                    // and no rollover.
                                                    HRef href_moveUp =
                                                        HRef.makeImageHRef(
                                                            moveUpUriUrl,
                                                            iconMoveUp,
                                                            ServiceText.MOVE_UP_TRANSPORT_URI.get(request),
                                                            moveUp_disabled);
                                                    // Rollover is off exactly for a disabled end link.
                                                    href_moveUp.setImgRollOver(moveUp_canRollOver);
                                                    // Enabled move links also call onSubmitNoWarning on
                                                    // click, the same function the page script installs
                                                    // as the form's submit handler.
                                                    if (!moveUp_disabled)
                                                      href_moveUp.setOnClick("javascript:onSubmitNoWarning();");

                                                    HRef href_moveDown =
                                                        HRef.makeImageHRef(
                                                            moveDownUriUrl,
                                                            iconMoveDown,
                                                            ServiceText.MOVE_DOWN_TRANSPORT_URI.get(request),
                                                            moveDown_disabled);
                                                    href_moveDown.setImgRollOver(moveDown_canRollOver);
                                                    if (!moveDown_disabled)
                                                      href_moveDown.setOnClick("javascript:onSubmitNoWarning();");

                                                    // The edit link posts submit_edit_uri with the row
                                                    // index. Its image and disabled state follow
                                                    // hasProtocol.
                                                    String editUriUrl =
                                                        "javascript:submitFormWithParam('" + formname +
                                                        "', '" + Utils.rewriteName(pageContext, "submit_edit_uri") +
                                                        "', '" + Integer.toString(i) +
                                                        "');";

                                                    // The greyed edit icon and disabled link are used
                                                    // when there is no protocol.
                                                    HRef href_edit =
                                                        HRef.makeImageHRef(
                                                            editUriUrl,
                                                            hasProtocol
                                                                ? "/sbconsole/images/sb/icon_edit.gif"
                                                                : "/sbconsole/images/sb/icon_edit_disabled.gif",
                                                            ServiceText.EDIT_TRANSPORT_URI.get(request),
                                                            !hasProtocol);
                                                    // Rollover follows hasProtocol, like the delete
                                                    // link.
                                                    href_edit.setImgRollOver(hasProtocol);
                                                    // The click handler is set for the edit link
                                                    // regardless of hasProtocol.
                                                    href_edit.setOnClick("javascript:onSubmitNoWarning();");

                                                    String deleteUriUrl =
                                                        "javascript:submitFormWithParam('" + formname +
                                                        "', '" + Utils.rewriteName(pageContext, "submit_deleteuri") +
                                                        "', '" + Integer.toString(i) +
                                                        "');";

                                                    // The delete link follows the same pattern as the
                                                    // header trash link but posts submit_deleteuri.
                                                    HRef href =
                                                        HRef.makeImageHRef(
                                                            deleteUriUrl,
                                                            hasProtocol
                                                                ? "/sbconsole/images/sb/trash.gif"
                                                                : "/sbconsole/images/sb/trash_disabled.gif",
                                                            ServiceText.DELETE_TRANSPORT_URI.get(request),
                                                            !hasProtocol);
                                                    // Rollover and the click handler are both gated on
                                                    // hasProtocol for delete.
                                                    href.setImgRollOver(hasProtocol);
                                                    if (hasProtocol)
                                                      href.setOnClick("javascript:onSubmitNoWarning();");

                                                    // The print order fixes the on-screen order: move
                                                    // up, move down, edit, delete.
                                                    bw.write(_wl_block33Bytes, "\n                                        ");
                                                    out.print(String.valueOf(href_moveUp.toString(request)));
                                                    bw.write(_wl_block33Bytes, "\n                                        ");
                                                    out.print(String.valueOf(href_moveDown.toString(request)));
                                                    bw.write(_wl_block33Bytes, "\n                                        ");
                                                    out.print(String.valueOf(href_edit.toString(request)));
                                                    bw.write(_wl_block33Bytes, "\n                                        ");
                                                    out.print(String.valueOf(href.toString(request)));
                                                    bw.write(_wl_block43Bytes, "\n                                    </td>\n                                ");
                                                  } while (tag54.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                  if (result54 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.popBody();
                                                    bw = (ByteWriter) out;
                                                  }
                                                }
                                              }
                                              if (tag54.doEndTag() == BodyTag.SKIP_PAGE) {
                                                activeTag = null;
                                                _releaseTags(pageContext, tag54);
                                                return;
                                              }
                                              activeTag = tag54.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext, tag54);
                                              tag54.release();
                                              // Whitespace written after each URI row's action
                                              // cell closes, before the row ends.
                                              bw.write(_wl_block40Bytes, "\n                            ");
                                            } while (tag49.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                          } finally {
                                            if (result49 == BodyTag.EVAL_BODY_BUFFERED) {
                                              out = pageContext.popBody();
                                              bw = (ByteWriter) out;
                                            }
                                          }
                                        }
                                        if (tag49.doEndTag() == BodyTag.SKIP_PAGE) {
                                          activeTag = null;
                                          _releaseTags(pageContext, tag49);
                                          return;
                                        }
                                        activeTag = tag49.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tag49);
                                        tag49.release();
                                        // Each URI row handler is released before the next
                                        // iteration creates a new one.
                                        bw.write(_wl_block0Bytes, "\n\n");
                                      }
                                      bw.write(_wl_block22Bytes, "\n                    ");
                                    } while (tag45.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                  } finally {
                                    if (result45 == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.popBody();
                                      bw = (ByteWriter) out;
                                    }
                                  }
                                }
                                if (tag45.doEndTag() == BodyTag.SKIP_PAGE) {
                                  activeTag = null;
                                  _releaseTags(pageContext, tag45);
                                  return;
                                }
                                activeTag = tag45.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, tag45);
                                tag45.release();
                                bw.write(_wl_block22Bytes, "\n                    ");
                                // Spacing element after the URI table, still inside the URI row.
                                if (_jsp__tag55(request, response, pageContext, activeTag, tag34)) {
                                  return;
                                }
                                bw.write(_wl_block14Bytes, "\n\n                ");
                              } while (tag34.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (result34 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                bw = (ByteWriter) out;
                              }
                            }
                          }
                          if (tag34.doEndTag() == BodyTag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, tag34);
                            return;
                          }
                          activeTag = tag34.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, tag34);
                          tag34.release();
                          // The retry section follows the URI row for business services only.
                          bw.write(_wl_block44Bytes, "\n\n\n                <!--\n                        retry configuration\n                -->\n                ");

                          // Retry count row: a textbox three characters wide from the form's
                          // value, disabled without a protocol.
                          SimpleFormRow tag56 = null;
                          int result56 = 0;
                          if (tag56 == null) {
                            tag56 = new SimpleFormRow();
                            DependencyInjectionHelper.inject(pageContext, tag56);
                          }
                          tag56.setPageContext(pageContext);
                          tag56.setParent(tag3);
                          tag56.setName("retrycount");
                          tag56.setLabel(ServiceText.RETRY_COUNT);
                          tag56.setDescription(ServiceText.RETRY_COUNT_INFO);
                          activeTag = tag56;
                          result56 = tag56.doStartTag();
                          if (result56 != BodyTag.SKIP_BODY) {
                            try {
                              if (result56 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                bw = (ByteWriter) out;
                                tag56.setBodyContent((BodyContent) out);
                                tag56.doInitBody();
                              }
                              do {
                                bw.write(_wl_block23Bytes, "\n\n                    ");

                                Element tag57 = null;
                                int result57 = 0;
                                if (tag57 == null) {
                                  tag57 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, tag57);
                                }
                                tag57.setPageContext(pageContext);
                                tag57.setParent(tag56);
                                tag57.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                tag57.setName("retrycount");
                                // The value comes from the form, so a posted value is redisplayed.
                                tag57.setValue(form.getRetrycount());
                                tag57.setSize(Integer.valueOf(StringUtils.valueOf("3")));
                                tag57.setDisabled(!hasProtocol);
                                activeTag = tag57;
                                result57 = tag57.doStartTag();
                                if (tag57.doEndTag() == BodyTag.SKIP_PAGE) {
                                  activeTag = null;
                                  _releaseTags(pageContext, tag57);
                                  return;
                                }
                                activeTag = tag57.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, tag57);
                                tag57.release();
                                bw.write(_wl_block14Bytes, "\n\n                ");
                              } while (tag56.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (result56 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                bw = (ByteWriter) out;
                              }
                            }
                          }
                          if (tag56.doEndTag() == BodyTag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, tag56);
                            return;
                          }
                          activeTag = tag56.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, tag56);
                          tag56.release();
                          bw.write(_wl_block14Bytes, "\n\n                ");

                          // Retry interval row, built the same way as the retry count row with its
                          // own form value.
                          SimpleFormRow tag58 = null;
                          int result58 = 0;
                          if (tag58 == null) {
                            tag58 = new SimpleFormRow();
                            DependencyInjectionHelper.inject(pageContext, tag58);
                          }
                          tag58.setPageContext(pageContext);
                          tag58.setParent(tag3);
                          tag58.setName("retryinterval");
                          tag58.setLabel(ServiceText.RETRY_INTERVAL);
                          tag58.setDescription(ServiceText.RETRY_INTERVAL_INFO);
                          activeTag = tag58;
                          result58 = tag58.doStartTag();
                          if (result58 != BodyTag.SKIP_BODY) {
                            try {
                              if (result58 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                bw = (ByteWriter) out;
                                tag58.setBodyContent((BodyContent) out);
                                tag58.doInitBody();
                              }
                              do {
                                bw.write(_wl_block23Bytes, "\n\n                    ");

                                Element tag59 = null;
                                int result59 = 0;
                                if (tag59 == null) {
                                  tag59 = new Element();
                                  DependencyInjectionHelper.inject(pageContext, tag59);
                                }
                                tag59.setPageContext(pageContext);
                                tag59.setParent(tag58);
                                tag59.setType((String) JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                tag59.setName("retryinterval");
                                tag59.setValue(form.getRetryinterval());
                                tag59.setSize(Integer.valueOf(StringUtils.valueOf("3")));
                                tag59.setDisabled(!hasProtocol);
                                activeTag = tag59;
                                result59 = tag59.doStartTag();
                                if (tag59.doEndTag() == BodyTag.SKIP_PAGE) {
                                  activeTag = null;
                                  _releaseTags(pageContext, tag59);
                                  return;
                                }
                                activeTag = tag59.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, tag59);
                                tag59.release();
                                bw.write(_wl_block14Bytes, "\n\n                ");
                              } while (tag58.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (result58 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                bw = (ByteWriter) out;
                              }
                            }
                          }
                          if (tag58.doEndTag() == BodyTag.SKIP_PAGE) {
                            activeTag = null;
                            _releaseTags(pageContext, tag58);
                            return;
                          }
                          activeTag = tag58.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, tag58);
                          tag58.release();
                          bw.write(_wl_block0Bytes, "\n\n");

                          // Yes and No radios for retrying application errors, shown only when
                          // showRetryAppErrors was computed true during setup. No click handler is
                          // attached, so changing them does not post the form.
                          if (showRetryAppErrors) {
                            bw.write(_wl_block22Bytes, "\n                    ");

                            SimpleFormRow tag60 = null;
                            int result60 = 0;
                            if (tag60 == null) {
                              tag60 = new SimpleFormRow();
                              DependencyInjectionHelper.inject(pageContext, tag60);
                            }
                            tag60.setPageContext(pageContext);
                            tag60.setParent(tag3);
                            tag60.setName("retryAppErrors");
                            tag60.setLabel(ServiceText.RETRY_APP_ERRORS);
                            tag60.setDescription(ServiceText.RETRY_APP_ERRORS_INFO);
                            activeTag = tag60;
                            result60 = tag60.doStartTag();
                            if (result60 != BodyTag.SKIP_BODY) {
                              try {
                                if (result60 == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.pushBody();
                                  bw = (ByteWriter) out;
                                  tag60.setBodyContent((BodyContent) out);
                                  tag60.doInitBody();
                                }
                                do {
                                  bw.write(_wl_block26Bytes, "\n                        ");

                                  Element tag61 = null;
                                  int result61 = 0;
                                  if (tag61 == null) {
                                    tag61 = new Element();
                                    DependencyInjectionHelper.inject(pageContext, tag61);
                                  }
                                  tag61.setPageContext(pageContext);
                                  tag61.setParent(tag60);
                                  tag61.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                                  activeTag = tag61;
                                  result61 = tag61.doStartTag();
                                  if (result61 != BodyTag.SKIP_BODY) {
                                    try {
                                      if (result61 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        bw = (ByteWriter) out;
                                        tag61.setBodyContent((BodyContent) out);
                                        tag61.doInitBody();
                                      }
                                      do {
                                        bw.write(_wl_block28Bytes, "\n\n                            ");

                                        Element tag62 = null;
                                        int result62 = 0;
                                        if (tag62 == null) {
                                          tag62 = new Element();
                                          DependencyInjectionHelper.inject(pageContext, tag62);
                                        }
                                        tag62.setPageContext(pageContext);
                                        tag62.setParent(tag61);
                                        tag62.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                        tag62.setName("retryAppErrors");
                                        tag62.setText(Text.YES);
                                        tag62.setValue(JspRuntimeUtils.convertType("true", Object.class, "value"));
                                        // Yes is checked when the form's flag is set, and No
                                        // exactly when it is not.
                                        tag62.setChecked(form.isRetryAppErrors());
                                        activeTag = tag62;
                                        result62 = tag62.doStartTag();
                                        if (tag62.doEndTag() == BodyTag.SKIP_PAGE) {
                                          activeTag = null;
                                          _releaseTags(pageContext, tag62);
                                          return;
                                        }
                                        activeTag = tag62.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tag62);
                                        tag62.release();
                                        bw.write(_wl_block28Bytes, "\n\n                            ");

                                        Element tag63 = null;
                                        int result63 = 0;
                                        if (tag63 == null) {
                                          tag63 = new Element();
                                          DependencyInjectionHelper.inject(pageContext, tag63);
                                        }
                                        tag63.setPageContext(pageContext);
                                        tag63.setParent(tag61);
                                        tag63.setType((String) JspRuntimeUtils.convertType("radioelement", String.class, "type"));
                                        tag63.setName("retryAppErrors");
                                        tag63.setText(Text.NO);
                                        tag63.setValue(JspRuntimeUtils.convertType("false", Object.class, "value"));
                                        // Only one of the two radios is ever checked on render.
                                        tag63.setChecked(!form.isRetryAppErrors());
                                        activeTag = tag63;
                                        result63 = tag63.doStartTag();
                                        if (tag63.doEndTag() == BodyTag.SKIP_PAGE) {
                                          activeTag = null;
                                          _releaseTags(pageContext, tag63);
                                          return;
                                        }
                                        activeTag = tag63.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, tag63);
                                        tag63.release();
                                        bw.write(_wl_block26Bytes, "\n                        ");
                                      } while (tag61.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    } finally {
                                      if (result61 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        bw = (ByteWriter) out;
                                      }
                                    }
                                  }
                                  if (tag61.doEndTag() == BodyTag.SKIP_PAGE) {
                                    activeTag = null;
                                    _releaseTags(pageContext, tag61);
                                    return;
                                  }
                                  activeTag = tag61.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, tag61);
                                  tag61.release();
                                  bw.write(_wl_block22Bytes, "\n                    ");
                                } while (tag60.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                              } finally {
                                if (result60 == BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.popBody();
                                  bw = (ByteWriter) out;
                                }
                              }
                            }
                            if (tag60.doEndTag() == BodyTag.SKIP_PAGE) {
                              activeTag = null;
                              _releaseTags(pageContext, tag60);
                              return;
                            }
                            activeTag = tag60.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, tag60);
                            tag60.release();
                            bw.write(_wl_block1Bytes, "\n");
                          }
                          bw.write(_wl_block0Bytes, "\n\n");
                        }
                        bw.write(_wl_block45Bytes, "\n        ");
                      } while (tag3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      // Pops the form table's buffered body, if it pushed one, before its end tag
                      // runs.
                      if (result3 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        bw = (ByteWriter) out;
                      }
                    }
                  }
                  // The form table's end tag runs after both service branches, so it closes either
                  // layout.
                  if (tag3.doEndTag() == BodyTag.SKIP_PAGE) {
                    activeTag = null;
                    _releaseTags(pageContext, tag3);
                    return;
                  }
                  activeTag = tag3.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, tag3);
                  tag3.release();
                  bw.write(_wl_block46Bytes, "\n\n        ");
                  // Spacing element with hspace 4 between the form table and the button bar.
                  if (_jsp__tag64(request, response, pageContext, activeTag, tag2)) {
                    return;
                  }
                  bw.write(_wl_block47Bytes, "\n        \n        <!-- command buttons -->\n        ");

                  // Include element holding the wizard button bar in order: Back, Next, a
                  // separator, Finish, a separator, Cancel.
                  Element tag65 = null;
                  int result65 = 0;
                  if (tag65 == null) {
                    tag65 = new Element();
                    DependencyInjectionHelper.inject(pageContext, tag65);
                  }
                  tag65.setPageContext(pageContext);
                  tag65.setParent(tag2);
                  tag65.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));
                  activeTag = tag65;
                  result65 = tag65.doStartTag();
                  if (result65 != BodyTag.SKIP_BODY) {
                    try {
                      if (result65 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        bw = (ByteWriter) out;
                        tag65.setBodyContent((BodyContent) out);
                        tag65.doInitBody();
                      }
                      do {
                        bw.write(_wl_block15Bytes, "\n\n            ");

                        SubmitButton tag66 = null;
                        int result66 = 0;
                        if (tag66 == null) {
                          tag66 = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, tag66);
                        }
                        tag66.setPageContext(pageContext);
                        tag66.setParent(tag65);
                        tag66.setForm(formname);
                        // Back stays enabled even without a protocol. Its label joins the resolved
                        // prefix text and the Previous word.
                        tag66.setLabel(Text.PREV_PREFIX.get(request) + Text.PREV.get(request));
                        tag66.setName("submit_back");
                        tag66.setTitle(ServiceText.BUTTON_BACK_SVC_CONFIG);
                        activeTag = tag66;
                        result66 = tag66.doStartTag();
                        if (tag66.doEndTag() == BodyTag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag66);
                          return;
                        }
                        activeTag = tag66.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tag66);
                        tag66.release();
                        bw.write(_wl_block15Bytes, "\n\n            ");
                        // Elements of type null sit between neighbouring items of the button bar;
                        // this one follows Back.
                        if (_jsp__tag67(request, response, pageContext, activeTag, tag65)) {
                          return;
                        }
                        bw.write(_wl_block15Bytes, "\n\n            ");

                        SubmitButton tag68 = null;
                        int result68 = 0;
                        if (tag68 == null) {
                          tag68 = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, tag68);
                        }
                        tag68.setPageContext(pageContext);
                        tag68.setParent(tag65);
                        tag68.setForm(formname);
                        // The Next label joins the resolved word and its suffix.
                        tag68.setLabel(Text.NEXT.get(request) + Text.NEXT_SUFFIX.get(request));
                        tag68.setName("submit_next");
                        tag68.setTitle(ServiceText.BUTTON_NEXT_TRANSPORT_SCHEME);
                        // Next needs a protocol.
                        tag68.setDisabled(!hasProtocol);
                        activeTag = tag68;
                        result68 = tag68.doStartTag();
                        if (tag68.doEndTag() == BodyTag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag68);
                          return;
                        }
                        activeTag = tag68.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tag68);
                        tag68.release();
                        bw.write(_wl_block15Bytes, "\n\n            ");
                        // Another null-type element, between Next and the first separator.
                        if (_jsp__tag69(request, response, pageContext, activeTag, tag65)) {
                          return;
                        }
                        bw.write(_wl_block48Bytes, "\n            ");

                        Element tag70 = null;
                        int result70 = 0;
                        if (tag70 == null) {
                          tag70 = new Element();
                          DependencyInjectionHelper.inject(pageContext, tag70);
                        }
                        tag70.setPageContext(pageContext);
                        tag70.setParent(tag65);
                        tag70.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                        // The wizard separator icon is rendered as an icon-type Element.
                        tag70.setIcon(Icon.ICON_WIZ_SEP);
                        activeTag = tag70;
                        result70 = tag70.doStartTag();
                        if (tag70.doEndTag() == BodyTag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag70);
                          return;
                        }
                        activeTag = tag70.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tag70);
                        tag70.release();
                        bw.write(_wl_block48Bytes, "\n            ");
                        if (_jsp__tag71(request, response, pageContext, activeTag, tag65)) {
                          return;
                        }
                        bw.write(_wl_block15Bytes, "\n\n            ");
                        bw.write(_wl_block48Bytes, "\n            ");
                        // Finish needs a protocol and either a local transport or a service
                        // already marked finished. Example: a business service with protocols but
                        // isFinished false keeps Finish disabled. With no protocols, setup has
                        // already forced isFinished false.
                        boolean finishEnabled = hasProtocol
                            && (localTransport || svcObj.isFinished());
                        bw.write(_wl_block48Bytes, "\n            ");

                        SubmitButton tag72 = null;
                        int result72 = 0;
                        if (tag72 == null) {
                          tag72 = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, tag72);
                        }
                        tag72.setPageContext(pageContext);
                        tag72.setParent(tag65);
                        tag72.setForm(formname);
                        // The Finish label joins the last-step word and its suffix.
                        tag72.setLabel(Text.LAST.get(request) + Text.LAST_SUFFIX.get(request));
                        tag72.setName("submit_finish");
                        tag72.setTitle(ServiceText.BUTTON_FINISH_SVC_CONFIG);
                        // Disabled is the negation of the combined condition above.
                        tag72.setDisabled(!finishEnabled);
                        activeTag = tag72;
                        result72 = tag72.doStartTag();
                        if (tag72.doEndTag() == BodyTag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag72);
                          return;
                        }
                        activeTag = tag72.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tag72);
                        tag72.release();
                        bw.write(_wl_block48Bytes, "\n            ");
                        if (_jsp__tag73(request, response, pageContext, activeTag, tag65)) {
                          return;
                        }
                        bw.write(_wl_block48Bytes, "\n            ");

                        Element tag74 = null;
                        int result74 = 0;
                        if (tag74 == null) {
                          tag74 = new Element();
                          DependencyInjectionHelper.inject(pageContext, tag74);
                        }
                        tag74.setPageContext(pageContext);
                        tag74.setParent(tag65);
                        tag74.setType((String) JspRuntimeUtils.convertType("icon", String.class, "type"));
                        tag74.setIcon(Icon.ICON_WIZ_SEP);
                        activeTag = tag74;
                        result74 = tag74.doStartTag();
                        if (tag74.doEndTag() == BodyTag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag74);
                          return;
                        }
                        activeTag = tag74.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tag74);
                        tag74.release();
                        bw.write(_wl_block48Bytes, "\n            ");
                        if (_jsp__tag75(request, response, pageContext, activeTag, tag65)) {
                          return;
                        }
                        bw.write(_wl_block15Bytes, "\n\n            ");

                        // Cancel's tooltip depends on whether the service is being created or
                        // updated.
                        Text buttonTip = svcObj.isNew() ? ServiceText.BUTTON_CANCEL_SVC_CREATE : ServiceText.BUTTON_CANCEL_SVC_UPDATE;

                        bw.write(_wl_block48Bytes, "\n            ");

                        SubmitButton tag76 = null;
                        int result76 = 0;
                        if (tag76 == null) {
                          tag76 = new SubmitButton();
                          DependencyInjectionHelper.inject(pageContext, tag76);
                        }
                        tag76.setPageContext(pageContext);
                        tag76.setParent(tag65);
                        tag76.setForm(formname);
                        // Cancel always uses the shared Cancel text as its label.
                        tag76.setLabel(Text.CANCEL);
                        // Its submit name is cancel, without the submit_ prefix the other buttons
                        // use.
                        tag76.setName("cancel");
                        tag76.setTitle(buttonTip);
                        activeTag = tag76;
                        result76 = tag76.doStartTag();
                        if (tag76.doEndTag() == BodyTag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, tag76);
                          return;
                        }
                        activeTag = tag76.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, tag76);
                        tag76.release();
                        bw.write(_wl_block46Bytes, "\n\n        ");
                      } while (tag65.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    } finally {
                      if (result65 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        bw = (ByteWriter) out;
                      }
                    }
                  }
                  // The button bar closes before the last spacer and the hidden index field.
                  if (tag65.doEndTag() == BodyTag.SKIP_PAGE) {
                    activeTag = null;
                    _releaseTags(pageContext, tag65);
                    return;
                  }
                  activeTag = tag65.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, tag65);
                  tag65.release();
                  bw.write(_wl_block45Bytes, "\n        ");
                  // Spacing element with hspace 10 after the button bar.
                  if (_jsp__tag77(request, response, pageContext, activeTag, tag2)) {
                    return;
                  }
                  bw.write(_wl_block45Bytes, "\n        ");

                  // A hidden uriIndex field carries the form's index with every post.
                  Element tag78 = null;
                  int result78 = 0;
                  if (tag78 == null) {
                    tag78 = new Element();
                    DependencyInjectionHelper.inject(pageContext, tag78);
                  }
                  tag78.setPageContext(pageContext);
                  tag78.setParent(tag2);
                  tag78.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
                  tag78.setName("uriIndex");
                  // String.valueOf turns the int index into text.
                  tag78.setValue(String.valueOf(form.getUriIndex()));
                  activeTag = tag78;
                  result78 = tag78.doStartTag();
                  if (tag78.doEndTag() == BodyTag.SKIP_PAGE) {
                    activeTag = null;
                    _releaseTags(pageContext, tag78);
                    return;
                  }
                  activeTag = tag78.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, tag78);
                  tag78.release();
                  // The last whitespace inside the form body, written before the form tag's
                  // doAfterBody check.
                  bw.write(_wl_block49Bytes, "\n    ");
                } while (tag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                if (result2 == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  bw = (ByteWriter) out;
                }
              }
            }
            // The form tag ends only after the hidden field is written, so the field stays inside
            // the form.
            if (tag2.doEndTag() == BodyTag.SKIP_PAGE) {
              activeTag = null;
              _releaseTags(pageContext, tag2);
              return;
            }
            activeTag = tag2.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tag2);
            tag2.release();
            bw.write(_wl_block0Bytes, "\n\n");
          } while (tag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        } finally {
          if (result1 == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            bw = (ByteWriter) out;
          }
        }
      }
      // TaskLayout's end tag runs once all nested form content is written into its body. Any
      // buffered body it pushed has already been popped by the finally.
      if (tag1.doEndTag() == BodyTag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, tag1);
        return;
      }
      activeTag = tag1.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, tag1);
      tag1.release();
      // From here output goes to the page-level writer again, since no tag body is open.
      bw.write(_wl_block1Bytes, "\n");

      // The script runs after the form, so the URI input already exists in the document when it
      // executes. It selects and focuses the textbox being edited.
      if (form.isUpdatingUri()) {
        bw.write(_wl_block50Bytes, "\n    <script type=\"text/javascript\">\n        // set focus to the URI field\n        var elm = document.forms[\"");
        out.print(String.valueOf(formname));
        bw.write(_wl_block51Bytes, "\"].elements[\"");
        // The element is looked up by the rewritten uri name, the same rewriting used for the
        // submit names.
        out.print(String.valueOf(Utils.rewriteName(pageContext, "uri")));
        bw.write(_wl_block52Bytes, "\"] ;\n        elm.select();\n        elm.focus();\n    </script>\n");
      }
      bw.write(_wl_block0Bytes, "\n\n");
      // PageEnd is emitted last, as a root tag with no parent.
      if (_jsp__tag79(request, response, pageContext, activeTag, null)) {
        return;
      }
      bw.write(_wl_block1Bytes, "\n");
    } catch (Throwable _ee) {
      // A SkipPageException ends the request silently. Any other Throwable first unwinds writers
      // and releases the open tag chain, then goes to the error page.
      if (!(_ee instanceof SkipPageException)) {
        // unwind any body writers still pushed
        while (out != null && out != original) out = pageContext.popBody();
        // activeTag is the innermost handler still open when the exception hit, so releasing its
        // chain covers every enclosing tag too. If activeTag is null, nothing is released.
        _releaseTags(pageContext, activeTag);
        // Sends the exception to the error page configured when the page context was created.
        pageContext.handlePageException(_ee);
      }
    }
  }

  /**
   * Renders one newrow spacer with hspace 2 under the proxy URI row. It returns true when doEndTag
   * asks to skip the page, after releasing the element and every ancestor. It returns false after
   * normal cleanup, and the caller must return at once on true.
   */
  private boolean  _jsp__tag8(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    // The type literal is converted to String for the setter, as the inline tags do.
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    // hspace arrives as the text 2 and reaches the setter as Integer 2.
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("2")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      // This release walks past the element into the caller's open tags, which is why callers do
      // not release those again.
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    // false means rendering continues with the caller's next write.
    return false;
  }

  /**
   * Same lifecycle as _jsp__tag8, but with hspace 1. It is used between the Yes and No header
   * radios under the header row.
   */
  private boolean  _jsp__tag14(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    // The smallest spacer on the page, keeping the two radios close together.
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("1")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A newrow spacer with hspace 4 placed before the add-header entry line, parented to the header
   * row.
   */
  private boolean  _jsp__tag16(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A newrow spacer with hspace 4 between the header entry line and the header table.
   */
  private boolean  _jsp__tag21(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A newrow spacer with hspace 4 after the header table, still inside the header row.
   */
  private boolean  _jsp__tag31(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A newrow spacer with hspace 2 below the URI format caption in the business URI row, matching
   * the spacer in the proxy branch.
   */
  private boolean  _jsp__tag36(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("2")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Its parent is the entry-line include element rather than a form row. The element carries only
   * the type string null and sits between the Update and Cancel buttons.
   */
  private boolean  _jsp__tag41(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A newrow spacer with hspace 4 between the URI entry line and the URI table.
   */
  private boolean  _jsp__tag44(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A newrow spacer with hspace 4 after the URI table, parented to the business URI row.
   */
  private boolean  _jsp__tag55(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Its parent is the form tag itself. This newrow spacer with hspace 4 separates the form table
   * from the button bar.
   */
  private boolean  _jsp__tag64(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("4")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A null-type element after Back, parented to the button-bar include.
   */
  private boolean  _jsp__tag67(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A null-type element after Next and before the first separator icon.
   */
  private boolean  _jsp__tag69(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A null-type element after the first separator icon and before Finish.
   */
  private boolean  _jsp__tag71(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A null-type element after Finish and before the second separator icon.
   */
  private boolean  _jsp__tag73(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A null-type element after the second separator icon and before Cancel.
   */
  private boolean  _jsp__tag75(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("null", String.class, "type"));
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * A newrow spacer with hspace 10, the widest on the page, after the button bar and before the
   * hidden uriIndex field.
   */
  private boolean  _jsp__tag77(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    Element __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new Element();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( parent);
    __element.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));
    __element.setHspace( Integer.valueOf(StringUtils.valueOf("10")) );
    // START
    __currentTag = __element;
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

  /**
   * Renders PageEnd. The parent argument is not used: setParent(null) is forced, so on SKIP_PAGE
   * _releaseTags releases only this one handler.
   */
  private boolean  _jsp__tag79(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
    JspTag __currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter bw = (ByteWriter) out;
    PageEnd __element = null;
    int __result = Tag.SKIP_BODY;
    if (__element == null) {
      // CREATE TAG INSTANCE
      __element = new PageEnd();
      // STARTUP
      DependencyInjectionHelper.inject(pageContext,  __element);
    }
    // INIT TAG INSTANCE
    __element.setPageContext(pageContext);
    __element.setParent( null);
    // START
    __currentTag = __element;
    // PageEnd has no body here; as with PageStart, only the end result is checked.
    __result = __element.doStartTag();
    // END
    if (__element.doEndTag() == Tag.SKIP_PAGE) {
      __currentTag = null;
      _releaseTags(pageContext, __element);
      return true;
    }
    // tag ended; release
    __currentTag = __element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext,  __element );
    __element.release();
    return false;
  }

}
