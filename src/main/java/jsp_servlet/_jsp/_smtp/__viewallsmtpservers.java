/*
 * Renders the SMTP server summary page of the admin console as HTML. _jspService first gathers its
 * data: the default server's name, the metadata list of SMTP servers, the column delegates, the
 * action URLs and the state of the select-default button. It then writes pre-encoded static
 * blocks, interleaved with those values, and drives the custom tags through their start, body and
 * end calls. The output includes a sortable three-column table, an Add button, and inline scripts
 * that highlight default-server rows and show status messages. renderNewRow and renderPageEnd each
 * run one tag and return true when that tag asks to skip the rest of the page. _activeTag tracks
 * the innermost open tag so the error path can release the open chain.
 */
package jsp_servlet._jsp._smtp;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.smtp.Actions;
import com.bea.alsb.console.smtp.SmtpServerHelper;
import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.alsb.console.smtp.SmtpServerUIHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Page servlet for the SMTP server summary; implementing StaleIndicator lets the container ask,
 * through _isStale, whether the page or its included fragment has changed.
 */
public final  class __viewallsmtpservers  extends    JspBase
 implements StaleIndicator
{
      /**
       * Walks from the given tag up through its parents, running preDestroy on each tag and
       * calling release on classic Tag handlers. A SimpleTag has no release, so for one the loop
       * only moves to its parent. A null start tag does nothing. Exceptions from release are
       * swallowed so one failing tag cannot stop the ancestors from being released.
       */
      private static void _releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(
                pageContext, t);
            if (t instanceof Tag) {
                Tag tmp = (Tag) t;
                // The parent is read before release is called, so the walk keeps going even if
                // release resets the tag's fields.
                t = ((Tag) t).getParent();
                try {
                    tmp.release();
                } catch (Exception e) { }
            } else {
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Needs the servlet context to implement StaleChecker; the cast fails with ClassCastException
     * otherwise.
     */
    public boolean _isStale() {                                 
        boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
        return _stale;
    }
    /**
     * Returns true as soon as either resource is reported stale, checking the page itself first
     * and then the included additional-messages fragment; false only when both are current.
     */
    public static boolean _staticIsStale(StaleChecker sci) {    
        if (sci.isResourceStale("/jsp/smtp/ViewAllSmtpServers.jsp",1354205244000L,"10.3.6.0","PST8PDT"))    
            return true;
        if (sci.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc",1354205243000L,"10.3.6.0","PST8PDT"))    
            return true;
        return false;
    }

 /**
  * Cleared by _getBytes when UTF-8 encoding fails, and later handed to the writer so it knows
  * whether the byte arrays below can be used.
  */
 private static boolean _WL_ENCODED_BYTES_OK = true;
 private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();
 private static final String _wl_block0 = "\n\n";
 /**
  * Encodes a static block once at class load so requests do not re-encode it; on
  * UnsupportedEncodingException it records the failure and returns null instead of throwing.
  */
 private static byte[] _getBytes(String block) {
 try {return  block.getBytes(_WL_ORIGINAL_ENCODING);}
 catch (UnsupportedEncodingException u) {_WL_ENCODED_BYTES_OK = false; return null;}
}
 /**
  * Each static text block has a byte twin; byteWriter.write receives both, so it has the string
  * form when the bytes are null.
  */
 private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


    private static final String _wl_block1 ="\n";
 private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);


 /**
  * Opens a script that defines refreshWindow; the string stops inside the href literal, and
  * refreshUrl is printed between this block and the next to complete it.
  */
 private static final String _wl_block2 ="\n\n<script type=\"text/javascript\">\n    function refreshWindow(type){\n        document.location.href = \"";
 private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


 /**
  * Closes the script and starts the select-default form; its action attribute is completed with
  * selectDefaultSmtpServerUrl.
  */
 private static final String _wl_block3 ="\";\n    }\n\n</script>\n\n    <!--  display the status message if there is one  -->\n\n      <form action=\"";
 private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


 /**
  * Ends inside the summary attribute of the inner table, which is filled with the default-server
  * tooltip text.
  */
 private static final String _wl_block4 ="\" method=\"post\" name=\"default_form\">\n        <table width=\"100%\"  border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n          <tr>\n            <td height=\"15\" nowrap=\"nowrap\" >\n              <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"  summary=\"";
 private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


 /**
  * Ends inside the img src attribute; the request's context path is printed next, and the
  * following block appends the fixed icon path.
  */
 private static final String _wl_block5 ="\">\n                <tr align=\"left\">\n                  <th height=\"30\" colspan=\"2\" style=\"border:1px solid #A6B3C6; border-bottom:0px;padding-left:5px\">\n                    <img src=\"";
 private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


 /**
  * Ends inside a span title attribute, which is filled with the same tooltip as the table summary.
  */
 private static final String _wl_block6 ="/images/sb/icon_smtp.gif\" width=\"16\" height=\"16\" style=\"vertical-align:middle;\" alt=\"\" />\n                        <span class=\"help\" title=\"";
 private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


 private static final String _wl_block7 ="\">\n                            ";
 private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);


 /**
  * Ends in the label cell; the default-server label is printed here and the current default's name
  * goes into the next cell.
  */
 private static final String _wl_block8 ="\n                        </span>\n                  </th>\n                </tr>\n                <tr>\n                  <td width=\"20%\" height=\"29\" style=\"border:1px solid #A6B3C6; border-bottom:0px; padding-left:5px\">";
 private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);


 private static final String _wl_block9 ="</td>\n                  <td width=\"80%\" height=\"29\" style=\"border:1px solid #A6B3C6; border-bottom:0px; padding-left:5px; border-left:0px;\">";
 private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);


 /**
  * Opens the submit button and ends inside its class attribute, which receives btnClass; the short
  * block that follows closes it so the disabled text lands as a bare attribute.
  */
 private static final String _wl_block10 ="&nbsp;</td>\n                </tr>\n                <tr>\n                  <td height=\"29\" colspan=\"2\" style=\"border:1px solid #A6B3C6; padding-left:5px;\">\n                      <input type=\"submit\"\n                             class=\"";
 private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);


 private static final String _wl_block11 ="\" ";
 private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);


 private static final String _wl_block12 ="\n                             title=\"";
 private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);


 private static final String _wl_block13 ="\"\n                             name=\"";
 private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);


 private static final String _wl_block14 ="\"\n                             value=\"";
 private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);


 /**
  * Closes the button, both tables and the select-default form.
  */
 private static final String _wl_block15 ="\" />\n                  </td>\n                </tr>\n              </table>\n            </td>\n          </tr>\n        </table>\n      </form>\n    ";
 private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);


 private static final String _wl_block16 ="\n    </td></tr>\n\n    ";
 private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);


 /**
  * Spacer row, then opens the cell that holds the summary table form.
  */
 private static final String _wl_block17 ="\n    <tr height=\"20px\">\n        <td></td>\n    </tr>\n\n\n    <tr><td width=\"100%\">\n\n";
 private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);


 private static final String _wl_block18 ="\n    <!-- Header details -->\n    ";
 private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);


 private static final String _wl_block19 ="\n\n    ";
 private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);


 private static final String _wl_block20 ="\n            <!--  table of service accounts  -->\n            ";
 private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);


 private static final String _wl_block21 ="\n\n                ";
 private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);


 private static final String _wl_block22 ="\n            ";
 private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);


 private static final String _wl_block23 ="\n    ";
 private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);


 /**
  * Starts a script that builds the JavaScript array servers; blocks 25 and 26 wrap each default
  * server name as one array entry.
  */
 private static final String _wl_block24 ="\n\n<script type=\"text/javascript\">\n    // construct a Javascript array from the list of defaultServers\n    var servers = new Array();\n    var idx = 0;\n";
 private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);


 private static final String _wl_block25 ="\n    servers[idx++] = \"";
 private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);


 private static final String _wl_block26 ="\";\n";
 private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);


 /**
  * Calls hiliteSelectedTableRow before the function text appears; this works because JavaScript
  * hoists function declarations within the same script.
  */
 private static final String _wl_block27 ="\n\n    // highlight the table items that are in the deaultServerList\n    hiliteSelectedTableRow( '";
 private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);


 private static final String _wl_block28 ="',  '";
 private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);


 /**
  * The highlight function probes element ids made from the row id format plus 0, 1, 2 and so on,
  * stopping at the first id with no element. For each row it compares the first cell's innerText
  * with every server name and sets the highlight class on a match. With two rows and one matching
  * default, ids ending 0 and 1 are checked, the id ending 2 is missing, and one row is
  * highlighted.
  */
 private static final String _wl_block29 ="', servers);\n\n    /* function to highlight all the rows with 1st column value in the entriesToHilite array */\n    function hiliteSelectedTableRow(formName, tableRowIdFormat, entriesToHilite)\n    {\n        var i = 0;\n        while(true){\n            // iterate through the table until the tablerowElement becomes undefined.\n            var tableRowId = tableRowIdFormat + i;\n            var tableRowElement = document.getElementById(tableRowId);\n            if(!tableRowElement){\n                break;\n            }\n            for ( var j = 0; j < entriesToHilite.length; j++)\n            {\n                // if the first child of the row element is contained in the list, then highlight it.\n                if(tableRowElement.children[0].innerText == entriesToHilite[j]) {\n                    tableRowElement.className = \"table_row_data_hilite\";\n                    break;\n                }\n            }\n            ++i;\n        }\n    }\n\n\n</script>\n\n        ";
 private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);


 /**
  * Blocks 30 to 35 form a script that sets the status div and table ids, fills additionalMessages,
  * and calls appendStatusMessage only when that array is non-empty.
  */
 private static final String _wl_block30 ="<script type=\"text/javascript\">\n    var divId = '";
 private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);


 private static final String _wl_block31 ="';\n    var tableId = '";
 private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);


 private static final String _wl_block32 ="';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
 private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);


 private static final String _wl_block33 ="\n                additionalMessages[index++] = '";
 private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);


 private static final String _wl_block34 ="';\n    ";
 private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);


 private static final String _wl_block35 ="\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
 private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();



    /**
     * Handles one request. It computes all page data before writing any output, then writes the
     * page in document order: the PageStart tag, the select-default form, the summary table form
     * with its header, table, new row and Add button, the highlight and status scripts, and
     * finally PageEnd. Any tag whose doEndTag returns SKIP_PAGE ends the method at once.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
      ServletConfig config = getServletConfig();
      config.getServletContext();
      JspTag _activeTag = null;
      Object  page = this;
      // Page context arguments: error page /jsp/main/ErrorPage.jsp, session required, an 8192-byte
      // buffer and autoflush on.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext( this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
      response.setHeader("Content-Type", "text/html; charset=UTF-8");

      JspWriter out = pageContext.getOut();
      // The page writer must be a ByteWriter, because the static blocks are written through its
      // byte-array write method; it is told the encoding and whether the pre-encoded bytes are
      // valid.
      ByteWriter byteWriter = (ByteWriter)out; 
      byteWriter.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
      // Kept so the error path can pop pushed body buffers until out is back to the writer the
      // page started with.
      JspWriter originalOut = out;
      // Creates a session if none exists; ReturnLocation stores its state in it.
      HttpSession session = request.getSession(true);
      
      

   try {
byteWriter.write(_wl_block0Bytes, _wl_block0);
byteWriter.write(_wl_block1Bytes, _wl_block1);
 byteWriter.write(_wl_block1Bytes, _wl_block1);
 byteWriter.write(_wl_block1Bytes, _wl_block1);
 byteWriter.write(_wl_block0Bytes, _wl_block0);
 byteWriter.write(_wl_block1Bytes, _wl_block1);
 byteWriter.write(_wl_block1Bytes, _wl_block1);
 byteWriter.write(_wl_block1Bytes, _wl_block1);
 byteWriter.write(_wl_block0Bytes, _wl_block0);
 // Resets the session's return location, then stores the back-to-summary tooltip for it.
 ReturnLocation.clear(session); 
    Text backToolTip = SmtpServerText.TOOLTIP_BACK_TO_SUMMARY;
    ReturnLocation.setBackToolTip(session, backToolTip);

    String tableId = "smtp_servers";
    // The per-page row count is looked up under the same tableId that is later given to the table
    // tag and used for the row id format.
    int maxrows = Utils.getRowsPerPageForTable(request, tableId);
    // Starts with the localized no-default label and replaces it with the server's local name only
    // when getDefaultServer returns a reference.
    String defaultSmtpServer = SmtpServerText.LABEL_NO_DEFAULT_SELECTED.get(request);
    Ref serverRef = SmtpServerHelper.getDefaultServer(request);
    if(serverRef != null){
      defaultSmtpServer = serverRef.getLocalName();
    }

    ArrayList<String> statusList = new ArrayList<>();
    String statusMessageHtml = null;


    Collection<String> attrsToReturn = new ArrayList<>();
    attrsToReturn.add("serverUrl");
    // Only the serverUrl attribute is requested for each server; the same list feeds the
    // default-server check, the column delegates, the button state and the table.
    List<ResourceMetadata> mdList = SmtpServerHelper.getSmtpServersMetadata(request, null, attrsToReturn);
    // If more than one server is marked as default, the label shown goes back to
    // no-default-selected and an error status message is prepared. For example, with two defaults
    // the size is 2, the label is reset and the error is shown, yet both names are still added to
    // the highlight array below.
    ArrayList<Ref> serverRefs = SmtpServerHelper.getDefaultServers(request, mdList);
    if(serverRefs.size()>1)
    {
      defaultSmtpServer = SmtpServerText.LABEL_NO_DEFAULT_SELECTED.get(request);
      StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, SmtpServerText.ERROR_MULTIPLE_DEFAULT_SERVERS.get(request));
     // The HTML is kept both in statusMessageHtml, which is printed later, and in statusList,
     // whose size alone decides whether it is printed.
     statusMessageHtml = com.bea.alsb.console.common.support.Utils.makeStatusMessageHtml(request, msg);
     statusList.add(statusMessageHtml);
    }
    
    // returnUrl carries refreshSort=true and is handed to the name and options delegates; every
    // delegate receives the row count of mdList.
    String returnUrl = ActionUrl.getURL(pageContext, Actions.VIEW_ALL_SMTP_SERVERS, "refreshSort", "true");
    SimpleTableColumn.Delegate nameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(mdList.size(), Text.NAME, returnUrl);
    SimpleTableColumn.Delegate urlDlg = new SmtpServerUIHelper.SmtpServerDelegateUrl(mdList.size());
    SimpleTableColumn.Delegate optionsDlg = new SmtpServerUIHelper.SmtpServerDelegateOptions(mdList.size(), returnUrl);

    
    // refreshUrl has no parameters; it is used by the refreshWindow script and as the returntourl
    // value of the Add action.
    String refreshUrl = ActionUrl.makeActionURL(pageContext, Actions.VIEW_ALL_SMTP_SERVERS, null, null);
    // Parameter names and values are parallel arrays, giving add=add and returntourl=refreshUrl.
    String addServerUrl = ActionUrl.makeActionURL(pageContext, Actions.MANAGE_SMTP_SERVER, new String[]{"add", "returntourl"}, new String[]{"add", refreshUrl});

    String selectDefaultSmtpServerUrl = ActionUrl.getURL(pageContext, Actions.SELECT_DEFAULT_SMTP_SERVER);
    String disabled = "";
    String btnClass = "";
    
    // The select-default button is active only when the command is enabled for this request and at
    // least one server exists. With an empty list, size 0 gives buttonInactive and the DISABLED
    // attribute even if the command is enabled.
    if(Actions.SELECT_DEFAULT_SMTP_SERVER.isCommandEnabled(request) && mdList.size() != 0) {
      btnClass = "buttonActive";
    }
    else {
      btnClass = "buttonInactive";
      disabled = " DISABLED ";
    }

    // Shared by the table tag and the highlight script call, so both refer to the same form.
    String formName = "theform";

    
byteWriter.write(_wl_block1Bytes, _wl_block1);
byteWriter.write(_wl_block0Bytes, _wl_block0);

	// ---- Begin PageStart ---------------------------------------
        

	   com.bea.alsb.console.common.taglibs.core.PageStart _jspx_th_weblogic1 = null;
	   // Each tag follows the same sequence: create it, inject dependencies, set page context,
	   // parent and attributes, then call doStartTag and doEndTag. SKIP_PAGE releases the tag
	   // chain and returns. Otherwise _activeTag moves back to the parent and the tag is
	   // pre-destroyed and released.
	   int __jspx_eval_weblogic1 = 0;
	   if( _jspx_th_weblogic1 == null) {
	     _jspx_th_weblogic1 = new com.bea.alsb.console.common.taglibs.core.PageStart();
	     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_weblogic1);
	   }
	   _jspx_th_weblogic1.setPageContext(pageContext);
	   _jspx_th_weblogic1.setParent(null);
	   _jspx_th_weblogic1.setBrowserTitle(com.bea.alsb.console.smtp.SmtpServerText.TITLE_DEFAULT_SMTP_SERVER);
	   _jspx_th_weblogic1.setBrowserSubTitle(com.bea.alsb.console.smtp.SmtpServerText.TITLE_SUMMARY_SMTP_SERVERS);
	   _jspx_th_weblogic1.setJspId("SysAdmin_ViewAllSmtpServers");
	   _activeTag = _jspx_th_weblogic1;
	  	   __jspx_eval_weblogic1 = _jspx_th_weblogic1.doStartTag();
	   // PageStart's body is not run; only its doEndTag result decides whether rendering
	   // continues.
	   if ( _jspx_th_weblogic1.doEndTag() == Tag.SKIP_PAGE ) {
	     _activeTag =  null;
			_releaseTags(pageContext,_jspx_th_weblogic1);
	return;
	   }
	  // PageStart has a null parent, so _activeTag is null again before the form markup is
	  // written.
	  _activeTag = _jspx_th_weblogic1.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_weblogic1);
	   _jspx_th_weblogic1.release();


// ---- End PageStart -----------------------------------------
 byteWriter.write(_wl_block2Bytes, _wl_block2);
out.print(String.valueOf( refreshUrl ));
 byteWriter.write(_wl_block3Bytes, _wl_block3);
out.print(String.valueOf( selectDefaultSmtpServerUrl ));
 byteWriter.write(_wl_block4Bytes, _wl_block4);
out.print(String.valueOf(SmtpServerText.TOOLTIP_DEFAULT_SMTP_SERVER.get(request) ));
 byteWriter.write(_wl_block5Bytes, _wl_block5);
out.print(String.valueOf( request.getContextPath() ));
 byteWriter.write(_wl_block6Bytes, _wl_block6);
out.print(String.valueOf(  SmtpServerText.TOOLTIP_DEFAULT_SMTP_SERVER.get(request)));
 byteWriter.write(_wl_block7Bytes, _wl_block7);
out.print(String.valueOf( SmtpServerText.TITLE_DEFAULT_SMTP_SERVER.get(request)));
 byteWriter.write(_wl_block8Bytes, _wl_block8);
out.print(String.valueOf( SmtpServerText.LABEL_DEFAULT_SMTP_SERVER.get(request)));
 byteWriter.write(_wl_block9Bytes, _wl_block9);
// Shows either the default server's local name or the no-default label chosen above.
out.print(String.valueOf(defaultSmtpServer));
 byteWriter.write(_wl_block10Bytes, _wl_block10);
out.print(String.valueOf( btnClass));
 byteWriter.write(_wl_block11Bytes, _wl_block11);
// Empty when the button is active, so the input gets no disabled attribute.
out.print(String.valueOf(disabled)); 
byteWriter.write(_wl_block12Bytes, _wl_block12);
out.print(String.valueOf( SmtpServerText.TOOLTIP_SELECT_DEFAULT.get(request)));
 byteWriter.write(_wl_block13Bytes, _wl_block13);
// The button name goes through Utils.rewriteName rather than being written literally.
out.print(String.valueOf( Utils.rewriteName(pageContext, "select_default")));
 byteWriter.write(_wl_block14Bytes, _wl_block14);
out.print(String.valueOf(  SmtpServerText.LABEL_SELECT_DEFAULT.get(request)));
 byteWriter.write(_wl_block15Bytes, _wl_block15);
 byteWriter.write(_wl_block16Bytes, _wl_block16);
 byteWriter.write(_wl_block17Bytes, _wl_block17);

	// ---- Begin SummaryTableForm ---------------------------------------
        

	   com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag _jspx_th_weblogic2 = null;
	   int __jspx_eval_weblogic2 = 0;
	   if( _jspx_th_weblogic2 == null) {
	     _jspx_th_weblogic2 = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
	     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_weblogic2);
	   }
	   _jspx_th_weblogic2.setPageContext(pageContext);
	   _jspx_th_weblogic2.setParent(null);
	   _jspx_th_weblogic2.setAction(Actions.VIEW_ALL_SMTP_SERVERS);
	   _jspx_th_weblogic2.setName(formName);
	   _jspx_th_weblogic2.setSummaryTitle(SmtpServerText.TITLE_SUMMARY_SMTP_SERVERS);
	   _activeTag = _jspx_th_weblogic2;
	  	   __jspx_eval_weblogic2 = _jspx_th_weblogic2.doStartTag();
	   // The body runs unless doStartTag returns SKIP_BODY. For EVAL_BODY_BUFFERED, a body buffer
	   // is pushed and handed to the tag, and byteWriter is rebound so static blocks also land in
	   // that buffer rather than in the page.
	   if(__jspx_eval_weblogic2!=Tag.SKIP_BODY)
	   {
	    try {
		     if(__jspx_eval_weblogic2 == BodyTag.EVAL_BODY_BUFFERED) {
		       
		       out = pageContext.pushBody();
		       byteWriter = (ByteWriter)out;
		       ((BodyTag)_jspx_th_weblogic2).setBodyContent((BodyContent)out);
		       ((BodyTag)_jspx_th_weblogic2).doInitBody();
		     }
		   // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN.
		   do {
		   
		

byteWriter.write(_wl_block18Bytes, _wl_block18);

		// ---- Begin TaskPageHeader ---------------------------------------
        

	   com.bea.alsb.console.common.taglibs.core.TaskPageHeader _jspx_th_weblogic2ScopeActionHeader = null;
	   int __jspx_eval_weblogic2ScopeActionHeader = 0;
	   if( _jspx_th_weblogic2ScopeActionHeader == null) {
	     _jspx_th_weblogic2ScopeActionHeader = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
	     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_weblogic2ScopeActionHeader);
	   }
	   _jspx_th_weblogic2ScopeActionHeader.setPageContext(pageContext);
	   // The header is a child of the summary table form tag.
	   _jspx_th_weblogic2ScopeActionHeader.setParent(_jspx_th_weblogic2);
	   _jspx_th_weblogic2ScopeActionHeader.setIcon(Icon.ICON_SMTP_SERVERS);
	   _jspx_th_weblogic2ScopeActionHeader.setTitle(SmtpServerText.TITLE_SUMMARY_SMTP_SERVERS);
	   _jspx_th_weblogic2ScopeActionHeader.setIconTitle(SmtpServerText.TOOLTIP_SUMMARY_SMTP_SERVERS);
	   _jspx_th_weblogic2ScopeActionHeader.setClass((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "taskPageHeader_no_bottom_border",java.lang.String.class,"class"  ));
	   _jspx_th_weblogic2ScopeActionHeader.setDescription(SmtpServerText.TOOLTIP_SUMMARY_SMTP_SERVERS);
	   _activeTag = _jspx_th_weblogic2ScopeActionHeader;
	  	   __jspx_eval_weblogic2ScopeActionHeader = _jspx_th_weblogic2ScopeActionHeader.doStartTag();
	   if ( _jspx_th_weblogic2ScopeActionHeader.doEndTag() == Tag.SKIP_PAGE ) {
	     _activeTag =  null;
			_releaseTags(pageContext,_jspx_th_weblogic2ScopeActionHeader);
	return;
	   }
	  _activeTag = _jspx_th_weblogic2ScopeActionHeader.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_weblogic2ScopeActionHeader);
	   _jspx_th_weblogic2ScopeActionHeader.release();

// ---- End TaskPageHeader ------------------------------------
 byteWriter.write(_wl_block19Bytes, _wl_block19);
 byteWriter.write(_wl_block19Bytes, _wl_block19);

		// ---- Begin RowCell ---------------------------------------
        

	   com.bea.alsb.console.common.taglibs.form.Element _jspx_th_weblogic13 = null;
	   int __jspx_eval_weblogic13 = 0;
	   if( _jspx_th_weblogic13 == null) {
	     _jspx_th_weblogic13 = new com.bea.alsb.console.common.taglibs.form.Element();
	     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_weblogic13);
	   }
	   _jspx_th_weblogic13.setPageContext(pageContext);
	   _jspx_th_weblogic13.setParent(_jspx_th_weblogic2);
	   // A newrowcell element under the form wraps the table in its own cell.
	   _jspx_th_weblogic13.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrowcell",java.lang.String.class,"type"  ));
	   _activeTag = _jspx_th_weblogic13;
	  	   __jspx_eval_weblogic13 = _jspx_th_weblogic13.doStartTag();
	   if(__jspx_eval_weblogic13!=Tag.SKIP_BODY)
	   {
	    try {
		     if(__jspx_eval_weblogic13 == BodyTag.EVAL_BODY_BUFFERED) {
		       
		       out = pageContext.pushBody();
		       byteWriter = (ByteWriter)out;
		       ((BodyTag)_jspx_th_weblogic13).setBodyContent((BodyContent)out);
		       ((BodyTag)_jspx_th_weblogic13).doInitBody();
		     }
		   do {
		   
		

byteWriter.write(_wl_block20Bytes, _wl_block20);

		// ---- Begin SimpleTable ---------------------------------------
        

	   com.bea.alsb.console.common.taglibs.table.SimpleTableTag _jspx_th_weblogic15 = null;
	   int __jspx_eval_weblogic15 = 0;
	   if( _jspx_th_weblogic15 == null) {
	     _jspx_th_weblogic15 = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
	     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_weblogic15);
	   }
	   _jspx_th_weblogic15.setPageContext(pageContext);
	   _jspx_th_weblogic15.setParent(_jspx_th_weblogic13);
	   // The table takes mdList as its rows, shows the no-data text when the list is empty, sorts
	   // through the view-all action, uses saved preferences, and limits each page to maxrows.
	   _jspx_th_weblogic15.setId(tableId);
	   _jspx_th_weblogic15.setCollection(mdList);
	   _jspx_th_weblogic15.setNullOrEmptyString(Text.NO_DATA_SMTP_SERVER.get(request));
	   _jspx_th_weblogic15.setSortLink(Actions.VIEW_ALL_SMTP_SERVERS);
	   _jspx_th_weblogic15.setPreferences(java.lang.Boolean.valueOf(weblogic.utils.StringUtils.valueOf( "true" )).booleanValue());
	   _jspx_th_weblogic15.setFormName(formName);
	   _jspx_th_weblogic15.setMaxRows(maxrows);
	   _activeTag = _jspx_th_weblogic15;
	  	   __jspx_eval_weblogic15 = _jspx_th_weblogic15.doStartTag();
	   if(__jspx_eval_weblogic15!=Tag.SKIP_BODY)
	   {
	    try {
		     if(__jspx_eval_weblogic15 == BodyTag.EVAL_BODY_BUFFERED) {
		       
		       out = pageContext.pushBody();
		       byteWriter = (ByteWriter)out;
		       ((BodyTag)_jspx_th_weblogic15).setBodyContent((BodyContent)out);
		       ((BodyTag)_jspx_th_weblogic15).doInitBody();
		     }
		   do {
		   
		
byteWriter.write(_wl_block21Bytes, _wl_block21);

		// ---- Begin SimpleColumn ---------------------------------------
        

	   com.bea.alsb.console.common.taglibs.table.SimpleColumnTag _jspx_th_weblogic16 = null;
	   int __jspx_eval_weblogic16 = 0;
	   if( _jspx_th_weblogic16 == null) {
	     _jspx_th_weblogic16 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
	     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_weblogic16);
	   }
	   _jspx_th_weblogic16.setPageContext(pageContext);
	   _jspx_th_weblogic16.setParent(_jspx_th_weblogic15);
	   // Three columns with widths 30%, 69% and 1%, summing to 100%. The name column is required
	   // and sorted ascending, the URL column is shown and sorted ascending, and the options
	   // column is shown and centered.
	   _jspx_th_weblogic16.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "nameColumn",java.lang.String.class,"attribute"  ));
	   _jspx_th_weblogic16.setDelegate(nameDlg);
	   _jspx_th_weblogic16.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "30%",java.lang.String.class,"width"  ));
	   _jspx_th_weblogic16.setPreference((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "required",java.lang.String.class,"preference"  ));
	   _jspx_th_weblogic16.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "asc",java.lang.String.class,"sorting"  ));
	   _activeTag = _jspx_th_weblogic16;
	  	   __jspx_eval_weblogic16 = _jspx_th_weblogic16.doStartTag();
	   if ( _jspx_th_weblogic16.doEndTag() == Tag.SKIP_PAGE ) {
	     _activeTag =  null;
			_releaseTags(pageContext,_jspx_th_weblogic16);
	return;
	   }
	  _activeTag = _jspx_th_weblogic16.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_weblogic16);
	   _jspx_th_weblogic16.release();

// ---- End SimpleColumn ------------------------------------
 byteWriter.write(_wl_block21Bytes, _wl_block21);

		// ---- Begin SimpleColumn ---------------------------------------
        

	   com.bea.alsb.console.common.taglibs.table.SimpleColumnTag _jspx_th_weblogic17 = null;
	   int __jspx_eval_weblogic17 = 0;
	   if( _jspx_th_weblogic17 == null) {
	     _jspx_th_weblogic17 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
	     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_weblogic17);
	   }
	   _jspx_th_weblogic17.setPageContext(pageContext);
	   _jspx_th_weblogic17.setParent(_jspx_th_weblogic15);
	   _jspx_th_weblogic17.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "urlColumn",java.lang.String.class,"attribute"  ));
	   _jspx_th_weblogic17.setDelegate(urlDlg);
	   _jspx_th_weblogic17.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "69%",java.lang.String.class,"width"  ));
	   _jspx_th_weblogic17.setPreference((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "show",java.lang.String.class,"preference"  ));
	   _jspx_th_weblogic17.setSorting((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "asc",java.lang.String.class,"sorting"  ));
	   _activeTag = _jspx_th_weblogic17;
	  	   __jspx_eval_weblogic17 = _jspx_th_weblogic17.doStartTag();
	   if ( _jspx_th_weblogic17.doEndTag() == Tag.SKIP_PAGE ) {
	     _activeTag =  null;
			_releaseTags(pageContext,_jspx_th_weblogic17);
	return;
	   }
	  _activeTag = _jspx_th_weblogic17.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_weblogic17);
	   _jspx_th_weblogic17.release();

// ---- End SimpleColumn ------------------------------------
 byteWriter.write(_wl_block21Bytes, _wl_block21);

		// ---- Begin SimpleColumn ---------------------------------------
        

	   com.bea.alsb.console.common.taglibs.table.SimpleColumnTag _jspx_th_weblogic18 = null;
	   int __jspx_eval_weblogic18 = 0;
	   if( _jspx_th_weblogic18 == null) {
	     _jspx_th_weblogic18 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
	     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_weblogic18);
	   }
	   _jspx_th_weblogic18.setPageContext(pageContext);
	   _jspx_th_weblogic18.setParent(_jspx_th_weblogic15);
	   _jspx_th_weblogic18.setAttribute((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "optionsColumn",java.lang.String.class,"attribute"  ));
	   _jspx_th_weblogic18.setDelegate(optionsDlg);
	   _jspx_th_weblogic18.setWidth((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "1%",java.lang.String.class,"width"  ));
	   _jspx_th_weblogic18.setPreference((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "show",java.lang.String.class,"preference"  ));
	   _jspx_th_weblogic18.setAlign((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "center",java.lang.String.class,"align"  ));
	   _activeTag = _jspx_th_weblogic18;
	  	   __jspx_eval_weblogic18 = _jspx_th_weblogic18.doStartTag();
	   if ( _jspx_th_weblogic18.doEndTag() == Tag.SKIP_PAGE ) {
	     _activeTag =  null;
			_releaseTags(pageContext,_jspx_th_weblogic18);
	return;
	   }
	  _activeTag = _jspx_th_weblogic18.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_weblogic18);
	   _jspx_th_weblogic18.release();

// ---- End SimpleColumn ------------------------------------
 byteWriter.write(_wl_block22Bytes, _wl_block22);
		     // The table's doAfterBody decides whether its column body runs again.
		     int evalDoAfterBody = _jspx_th_weblogic15.doAfterBody();
		     if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
		       break;
		   } while (true);
		  } finally {
		   // Runs even if the body throws, popping the buffer only when one was pushed, so out and
		   // byteWriter point back at the enclosing writer.
		   if (__jspx_eval_weblogic15 == BodyTag.EVAL_BODY_BUFFERED) {
		     out = pageContext.popBody();
		     byteWriter = (ByteWriter)out;
		   }
		  }
		 }
		 // doEndTag is called whether or not the body ran, and can still stop the page.
		 if ( _jspx_th_weblogic15.doEndTag() == Tag.SKIP_PAGE ) {
		   _activeTag =  null;
			_releaseTags(pageContext,_jspx_th_weblogic15);
	return;
		 }
		_activeTag = _jspx_th_weblogic15.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_weblogic15);
		 _jspx_th_weblogic15.release();

// ---- End SimpleTable ------------------------------------
 byteWriter.write(_wl_block23Bytes, _wl_block23);
		     int evalDoAfterBody = _jspx_th_weblogic13.doAfterBody();
		     if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
		       break;
		   } while (true);
		  } finally {
		   if (__jspx_eval_weblogic13 == BodyTag.EVAL_BODY_BUFFERED) {
		     out = pageContext.popBody();
		     byteWriter = (ByteWriter)out;
		   }
		  }
		 }
		 if ( _jspx_th_weblogic13.doEndTag() == Tag.SKIP_PAGE ) {
		   _activeTag =  null;
			_releaseTags(pageContext,_jspx_th_weblogic13);
	return;
		 }
		_activeTag = _jspx_th_weblogic13.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_weblogic13);
		 _jspx_th_weblogic13.release();

// ---- End RowCell ------------------------------------
 byteWriter.write(_wl_block19Bytes, _wl_block19);
  // The new-row element is rendered under the form tag; a true result means that tag asked to skip
  // the page.
  if (renderNewRow(request, response, pageContext, _activeTag, _jspx_th_weblogic2))
     return;
byteWriter.write(_wl_block19Bytes, _wl_block19);

		// ---- Begin ActionButton ---------------------------------------
        

	   com.bea.alsb.console.common.taglibs.form.ActionButton _jspx_th_weblogic21 = null;
	   int __jspx_eval_weblogic21 = 0;
	   if( _jspx_th_weblogic21 == null) {
	     _jspx_th_weblogic21 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
	     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_weblogic21);
	   }
	   _jspx_th_weblogic21.setPageContext(pageContext);
	   _jspx_th_weblogic21.setParent(_jspx_th_weblogic2);
	   // The Add button targets addServerUrl under the create-server command.
	   _jspx_th_weblogic21.setAction(addServerUrl);
	   _jspx_th_weblogic21.setCommand(Actions.CREATE_SMTP_SERVER);
	   _jspx_th_weblogic21.setLabel(Text.ADD);
	   _activeTag = _jspx_th_weblogic21;
	  	   __jspx_eval_weblogic21 = _jspx_th_weblogic21.doStartTag();
	   if ( _jspx_th_weblogic21.doEndTag() == Tag.SKIP_PAGE ) {
	     _activeTag =  null;
			_releaseTags(pageContext,_jspx_th_weblogic21);
	return;
	   }
	  _activeTag = _jspx_th_weblogic21.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_weblogic21);
	   _jspx_th_weblogic21.release();

// ---- End ActionButton ------------------------------------
 byteWriter.write(_wl_block24Bytes, _wl_block24);
        
            // Writes one array entry per default server reference; with none, the array stays
            // empty and no row is highlighted.
            for(Ref ref :  serverRefs)
            {
                String serverName = ref.getLocalName();
                
 byteWriter.write(_wl_block25Bytes, _wl_block25);
out.print(String.valueOf( serverName ));
 byteWriter.write(_wl_block26Bytes, _wl_block26);
            }
            
 byteWriter.write(_wl_block27Bytes, _wl_block27);
out.print(String.valueOf( formName ));
 byteWriter.write(_wl_block28Bytes, _wl_block28);
// Passes the same tableId used by the table tag, so the script probes the element ids of that
// table's rows.
out.print(String.valueOf( com.bea.alsb.console.common.taglibs.table.Table.getTableRowIdFormat(tableId)));
 byteWriter.write(_wl_block29Bytes, _wl_block29);
 byteWriter.write(_wl_block30Bytes, _wl_block30);
// Fixed element ids handed to appendStatusMessage in the page script.
out.print(String.valueOf( "status_message_div" ));
 byteWriter.write(_wl_block31Bytes, _wl_block31);
out.print(String.valueOf( "status_messages_table" ));
 byteWriter.write(_wl_block32Bytes, _wl_block32);
 // statusList gets at most one entry above, so at most one message is added to the array.
 if( statusList.size() > 0 ) { 
byteWriter.write(_wl_block33Bytes, _wl_block33);
out.print(String.valueOf( statusMessageHtml ));
 byteWriter.write(_wl_block34Bytes, _wl_block34);
 } 
byteWriter.write(_wl_block35Bytes, _wl_block35);
byteWriter.write(_wl_block0Bytes, _wl_block0);
		     // The form's doAfterBody decides whether the whole form body is rendered again.
		     int evalDoAfterBody = _jspx_th_weblogic2.doAfterBody();
		     if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
		       break;
		   } while (true);
		  } finally {
		   if (__jspx_eval_weblogic2 == BodyTag.EVAL_BODY_BUFFERED) {
		     out = pageContext.popBody();
		     byteWriter = (ByteWriter)out;
		   }
		  }
		 }
		 if ( _jspx_th_weblogic2.doEndTag() == Tag.SKIP_PAGE ) {
		   _activeTag =  null;
			_releaseTags(pageContext,_jspx_th_weblogic2);
	return;
		 }
		_activeTag = _jspx_th_weblogic2.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_weblogic2);
		 _jspx_th_weblogic2.release();

// ---- End SummaryTableForm ------------------------------------
byteWriter.write(_wl_block0Bytes, _wl_block0);
  // PageEnd is rendered outside the form with no parent; a true result means it asked to skip the
  // page.
  if (renderPageEnd(request, response, pageContext, _activeTag, null))
     return;
byteWriter.write(_wl_block1Bytes, _wl_block1);
    } catch( Throwable ee ) {
	if(!(ee instanceof SkipPageException)) {
	    while(out != null &&  out != originalOut) out = pageContext.popBody();
	    _releaseTags(pageContext,_activeTag);
	    pageContext.handlePageException(ee);
	}
    }
}
/**
 * Renders a newrow element under the given form tag. It reads the current writer from the page
 * context, so its output goes to whatever body buffer is active. Its _activeTag is local, so the
 * caller's tracking is not changed. It returns true only when the element's doEndTag returns
 * SKIP_PAGE, after releasing the chain from that element upward.
 */
private boolean renderNewRow(ServletRequest request,ServletResponse response,PageContext pageContext,JspTag activeTag,SummaryTableFormTag parent)
throws Throwable {
JspTag _activeTag = activeTag;
JspWriter out = pageContext.getOut();
ByteWriter byteWriter = (ByteWriter)out; 

		// ---- Begin Element ---------------------------------------
        

	   com.bea.alsb.console.common.taglibs.form.Element _jspx_th_weblogic20 = null;
	   int __jspx_eval_weblogic20 = 0;
	   if( _jspx_th_weblogic20 == null) {
	     _jspx_th_weblogic20 = new com.bea.alsb.console.common.taglibs.form.Element();
	     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_weblogic20);
	   }
	   _jspx_th_weblogic20.setPageContext(pageContext);
	   _jspx_th_weblogic20.setParent(parent);
	   _jspx_th_weblogic20.setType((java.lang.String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrow",java.lang.String.class,"type"  ));
	   // Sets a horizontal spacing of 20, parsed from its string form.
	   _jspx_th_weblogic20.setHspace(java.lang.Integer.valueOf(weblogic.utils.StringUtils.valueOf( "20" )).intValue());
	   _activeTag = _jspx_th_weblogic20;
	  	   __jspx_eval_weblogic20 = _jspx_th_weblogic20.doStartTag();
	   if ( _jspx_th_weblogic20.doEndTag() == Tag.SKIP_PAGE ) {
	     _activeTag =  null;
			_releaseTags(pageContext,_jspx_th_weblogic20);
	return true;
	   }
	  _activeTag = _jspx_th_weblogic20.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_weblogic20);
	   _jspx_th_weblogic20.release();

// ---- End Element ------------------------------------

return false;
}





/**
 * Runs the PageEnd tag with the given parent, which the caller passes as null. It returns true
 * when that tag's doEndTag asks to skip the page, after releasing it, and false once the tag has
 * been released normally.
 */
private boolean renderPageEnd(ServletRequest request,ServletResponse response,PageContext pageContext,JspTag activeTag,JspTag parent)
throws Throwable {
JspTag _activeTag = activeTag;
JspWriter out = pageContext.getOut();
ByteWriter byteWriter = (ByteWriter)out; 

		// Begin PageEnd

	   com.bea.alsb.console.common.taglibs.core.PageEnd _jspx_th_weblogic1 = null;
	   int __jspx_eval_weblogic1 = 0;
	   if( _jspx_th_weblogic1 == null) {
	     _jspx_th_weblogic1 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
	     weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,_jspx_th_weblogic1);
	   }
	   _jspx_th_weblogic1.setPageContext(pageContext);
	   _jspx_th_weblogic1.setParent(null);
	   _activeTag = _jspx_th_weblogic1;
	  	   __jspx_eval_weblogic1 = _jspx_th_weblogic1.doStartTag();
	   if ( _jspx_th_weblogic1.doEndTag() == Tag.SKIP_PAGE ) {
	     _activeTag =  null;
			_releaseTags(pageContext,_jspx_th_weblogic1);
	return true;
	   }
	  _activeTag = _jspx_th_weblogic1.getParent();
	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,_jspx_th_weblogic1);
	   _jspx_th_weblogic1.release();

// End PageEnd

return false;
}



}
