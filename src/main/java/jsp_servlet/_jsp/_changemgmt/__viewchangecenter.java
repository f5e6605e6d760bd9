/*
 * Renders the change-center control panel as an HTML form inside a script-enhanced page fragment.
 * It reads the button states and conflict count from the HTTP session and the current user's
 * session name from JMXHelper, then builds three navigation links. It writes JavaScript handlers
 * that store a command word in one hidden field before the form posts to the PROCESS_CHANGES
 * action. Markup goes out as fixed text blocks, each written as a pre-encoded byte array alongside
 * its String, interleaved with dynamic values. Any failure other than SkipPageException unwinds
 * nested writers and active tags, then hands the error to the page context.
 */
package jsp_servlet._jsp._changemgmt;

import com.bea.alsb.console.changemgmt.Actions;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.changemgmt.ChangeMgmtUIHelper.Button;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.support.JMXHelper;

import java.io.UnsupportedEncodingException;
import java.util.EnumMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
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

/**
 * Servlet for the change-center page; implementing StaleIndicator lets the container ask through
 * _isStale whether the page resource behind it has changed.
 */
@SuppressWarnings({"unchecked", "cast"})
public final class __viewchangecenter extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


            // Walks from the given tag up its parent chain, running preDestroy on every tag and
            // release() on classic Tag instances; a null start does nothing, and exceptions from
            // release() are swallowed so one bad tag does not stop the walk.
            private static void _releaseTags(PageContext pageContext, JspTag t) {
                while (t != null) {
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
                    if (t instanceof Tag) {
                        Tag  tmp = (Tag) t;
                        // The parent is read before release() is called so the walk never depends
                        // on what a tag still holds after being released.
                        t = ((Tag)t).getParent();
                        try {
                            tmp.release();
                        } catch (Exception e) {
                            // ignored
                        }
                    } else {
                        // SimpleTag has no release(), so only the parent link is followed.
                        t = ((SimpleTag)t).getParent();
                    }
                }
            }

    public boolean _isStale() {
       // Works only when the servlet context also implements StaleChecker; otherwise the cast
       // throws ClassCastException.
       boolean _stale= _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
       return _stale;
    }

    // Asks the checker whether the page resource no longer matches the recorded timestamp, version
    // and time-zone strings; true tells the container to reload this servlet.
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker){
        if (checker.isResourceStale("/jsp/changemgmt/ViewChangeCenter.jsp",1354205243000l,"10.3.6.0","PST8PDT"))
        {
            return true;
        }
          return false;
    }
// Cleared by _getBytes when UTF-8 encoding fails; it is passed to setInitCharacterEncoding so the
// writer knows the byte arrays may be null.
private static boolean _WL_ENCODED_BYTES_OK=true; 
private static final String _WL_ORIGINAL_ENCODING="UTF-8".intern();
private static final String _wl_block0 ="\n\n";
// Encodes a text block once at class load; on an unsupported encoding it returns null and flips
// the shared flag instead of throwing.
private static byte[] _getBytes(String block){
try{return block.getBytes(_WL_ORIGINAL_ENCODING);}
catch(UnsupportedEncodingException e){_WL_ENCODED_BYTES_OK=false;return null;}}

// Each text block has a matching byte array, and _bw.write receives both so the writer can emit
// the pre-encoded bytes or fall back to the String.
private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);
private static final String _wl_block1 ="\n";
private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);
// Blocks 2 through 12 form the page's JavaScript; in each OnClick_ handler the hidden field name
// is printed between this block and block 3, and the handler returns true so the submit goes
// ahead.
private static final String _wl_block2 ="\n\n<script language=\"javascript\">\n  function OnClick_Create( ChangeCenterForm ) {\n    ChangeCenterForm.";
private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);
// Reused as the join between the field name and the quoted command word in every handler, e.g.
// field name, then block 3, then "create", then block 4.
private static final String _wl_block3 =".value=\"";
private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);
private static final String _wl_block4 ="\";\n    return true;\n  }\n\n  function OnClick_Edit( ChangeCenterForm ) {\n    ChangeCenterForm.";
private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);
// The Discard handler shows a localized confirm dialog; only on OK does it set the field and mark
// unloadWarning.shown, and on cancel it returns false so the form is not submitted.
private static final String _wl_block5 ="\";\n    return true;\n  }\n\n  function OnClick_Discard( ChangeCenterForm ) {\n    var msg = \"";
private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);
private static final String _wl_block6 ="\";\n    if ( true == confirm(msg)){\n        ChangeCenterForm.";
private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);
private static final String _wl_block7 ="\";\n        // set global flag indicating warning has been shown - avoids repeated warning (CR302431) \n        unloadWarning.shown = true;\n        return true\n    } else {\n        return false;\n    }\n  }\n\n  function OnClick_Exit( ChangeCenterForm ) {\n    ChangeCenterForm.";
private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);
private static final String _wl_block8 ="\";\n    return true;\n  }\n\n  function OnClick_Activate( ChangeCenterForm ) {\n    ChangeCenterForm.";
private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);
private static final String _wl_block9 ="\";\n    return true;\n  }\n\n  ";
private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);
// refreshChangeCenter sets the field to activatedone when its argument equals activatedone and to
// activatecancel for any other value, then submits the form found under the name ChangeCenterForm.
private static final String _wl_block10 ="\n  function refreshChangeCenter(type){\n        var ChangeCenterForm = document.forms['ChangeCenterForm'];\n        if (type == '";
private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);
private static final String _wl_block11 ="') {\n            ChangeCenterForm.";
private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);
private static final String _wl_block12 ="\";\n        } else {\n            ChangeCenterForm.";
private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);
// Closes the script and opens the POST form; the form name and action URL are printed between
// blocks 13, 14 and 15.
private static final String _wl_block13 ="\";\n        }\n        ChangeCenterForm.submit();\n  }\n</script>\n\n<form  method=\"POST\" name=\"";
private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);
private static final String _wl_block14 ="\" action=\"";
private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);
private static final String _wl_block15 ="\" >\n    <table width=\"100%\" class=\"change_center_controls\" >\n";
private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);
// Blocks 16 through 23 make the session header and the conflict row, written only when the user
// has a current session.
private static final String _wl_block16 ="\n      <tr>\n        <td width=\"4\"><img src=\"/sbconsole/images/sb/clear.gif\" alt=\"\"></td>\n        <td colspan=\"2\">\n            <strong>";
private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);
private static final String _wl_block17 =" ";
private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);
private static final String _wl_block18 ="</strong>\n        </td>\n      </tr>\n      <tr>\n        <td width=\"4\"><img src=\"/sbconsole/images/sb/clear.gif\" alt=\"\"></td>\n";
private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);
private static final String _wl_block19 ="\n        <td class=\"sidebar_change_center\" align=\"center\">\n            <img src=\"";
private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);
private static final String _wl_block20 ="\" alt=\"\" style=\"vertical-align: middle;\"/>\n        </td>\n          <td class=\"sidebar_change_center\">\n            ";
private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);
private static final String _wl_block21 ="\n        </td>\n";
private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);
private static final String _wl_block22 ="\n        <td class=\"sidebar_change_center\" align=\"center\">\n            <img src=\"/sbconsole/images/sb/change_center_bullet.gif\" width=\"5\" height=\"5\" alt=\"\" style=\"vertical-align: middle;\"/>\n        </td>\n        <td class=\"sidebar_change_center\">\n            ";
private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);
private static final String _wl_block23 ="\n      </tr>\n";
private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);
// Blocks 24 through 26 make the View Changes and View All Sessions rows, which are written whether
// or not a session exists.
private static final String _wl_block24 ="\n      <tr>\n        <td width=\"4\"><img src=\"/sbconsole/images/sb/clear.gif\" alt=\"\"></td>\n        <td class=\"sidebar_change_center\" align=\"center\">\n            <img src=\"/sbconsole/images/sb/change_center_bullet.gif\" width=\"5\" height=\"5\" alt=\"\" style=\"vertical-align: middle;\"/>\n        </td>\n          <td class=\"sidebar_change_center\">\n            ";
private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);
private static final String _wl_block25 ="\n        </td>\n      </tr>\n\n      <!-- View All Sessions (will be enabled only for authorized roles)  -->\n      <tr>\n        <td width=\"4\"><img src=\"/sbconsole/images/sb/clear.gif\" alt=\"\"></td>\n          <td class=\"sidebar_change_center\" align=\"center\">\n            <img src=\"/sbconsole/images/sb/change_center_bullet.gif\" width=\"5\" height=\"5\" alt=\"\" style=\"vertical-align: middle;\"/>\n        </td>\n          <td class=\"sidebar_change_center\">\n            ";
private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);
private static final String _wl_block26 ="\n        </td>\n      </tr>\n      <tr><td style=\"padding-top:5px\" class=\"sidebar_change_center\" colspan=\"3\" align=\"center\">\n";
private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);
// Blocks 27 through 41 make the buttons; block 29 ends the title attribute and leaves a slot where
// either nothing or the word disabled is printed.
private static final String _wl_block27 ="\n            <input name=\"Lock\" type=\"submit\" class=\"button_change_center\" id=\"Create\"\n                value=\"";
private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);
private static final String _wl_block28 ="\"\n                onClick=\"return OnClick_Create(this.form)\"\n                title=\"";
private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);
private static final String _wl_block29 ="\"\n                ";
private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);
private static final String _wl_block30 =" />\n\n";
private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);
private static final String _wl_block31 ="\n            <input name=\"Lock\" type=\"submit\" class=\"button_change_center\" id=\"Edit\"\n                value=\"";
private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);
private static final String _wl_block32 ="\"\n                onClick=\"return OnClick_Edit(this.form)\"\n                title=\"";
private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);
private static final String _wl_block33 ="\" />\n";
private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);
private static final String _wl_block34 ="\n             <input name=\"Activate\" type=\"submit\" class=\"buttonActivate\" id=\"Activate\"\n                value=\"";
private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);
private static final String _wl_block35 ="\"\n                onClick=\"return OnClick_Activate(this.form)\"\n                title=\"";
private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);
private static final String _wl_block36 =" />\n";
private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);
private static final String _wl_block37 ="\n            <input name=\"Discard\" type=\"submit\" class=\"button_change_center\" id=\"Discard\"\n                value=\"";
private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);
private static final String _wl_block38 ="\"\n                onClick=\"return OnClick_Discard(this.form)\"\n                title=\"";
private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);
private static final String _wl_block39 =" />\n\n            <input name=\"Exit\" type=\"submit\" class=\"button_change_center\" id=\"Exit\"\n                value=\"";
private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);
private static final String _wl_block40 ="\"\n                onClick=\"return OnClick_Exit(this.form)\"\n                title=\"";
private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);
private static final String _wl_block41 =" />\n        </td></tr>\n    </table>\n    ";
private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);
private static final String _wl_block42 ="\n</form>\n";
private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);


    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    // Writes the whole page in one pass; the order of writes below is the order of the markup, so
    // moving a write moves the markup.
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspWriter out;
        Object page = this;
        JspWriter _originalOut;
        // The page context routes uncaught errors to the console error page, joins the HTTP
        // session, and uses an 8192-byte buffer with autoflush.
        JspTag _activeTag = null;PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
            this, request, response,
            "/jsp/main/ErrorPage.jsp", true, 8192, true
        );
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        // The cast assumes the container's writer is a ByteWriter, which is what allows the
        // pre-encoded blocks to be written directly.
        weblogic.servlet.jsp.ByteWriter _bw = (weblogic.servlet.jsp.ByteWriter) out;
        _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
        // Kept so the error handler can pop any nested body writers back to this one.
        _originalOut =  out;
        // Creates a session if none exists, since every later step reads attributes from it.
        HttpSession session = request.getSession(true);

        try {
          _bw.write(_wl_block0Bytes, _wl_block0);
          _bw.write(_wl_block0Bytes, _wl_block0);
          _bw.write(_wl_block1Bytes, _wl_block1);
          _bw.write(_wl_block1Bytes, _wl_block1);
_bw.write(_wl_block1Bytes, _wl_block1);
_bw.write(_wl_block0Bytes, _wl_block0);

    String pageUrl;
    String currentSession;
    String title ;
    int conflicts;
    com.bea.alsb.console.common.support.HRef href_ViewConflicts;
    com.bea.alsb.console.common.support.HRef href_ViewChanges;
    com.bea.alsb.console.common.support.HRef href_ViewAllSessions;
    // The buttonStates attribute must already be in the session; entries for ACTIVATE, CREATE,
    // EDIT, DISCARD and EXIT are all read below.
    EnumMap<Button.Label, Button> buttonMap = (EnumMap<Button.Label, Button>)session.getAttribute("buttonStates");
    String iconURL = request.getContextPath();
    // An enabled Activate button picks the ordinary error icon and a disabled one the critical
    // icon; with context path /sbconsole the first case gives
    // /sbconsole/images/sb/icon_error_small.gif.
    if (buttonMap.get(Button.Label.ACTIVATE).isEnable())
         iconURL += "/images/sb/icon_error_small.gif";
    else
        iconURL += "/images/sb/icon_error_small_critical.gif";

    // The count is stored as a String; if it is missing it counts as 0, while a non-numeric value
    // throws NumberFormatException, which reaches the outer handler and the error page.
    String numConflicts = (String)session.getAttribute("numconflicts");
    conflicts = numConflicts != null ? Integer.parseInt(numConflicts) : 0;
    // A null result means the user holds no session, which suppresses the header and conflict rows
    // below.
    currentSession = JMXHelper.getSessionForCurrentUser();

    // View Options

    //
    // 1. View Changes
    //
    title = buttonMap.get(Button.Label.ACTIVATE).isShow()?
            ChangeMgmtText.TOOLTIP_VIEW_CHANGES.get(request) :
            ChangeMgmtText.TOOLTIP_VIEW_CHANGES_NOT_IN_SESSION.get(request);
    // The View Changes tooltip depends on whether the Activate button is shown.
    pageUrl = ActionUrl.getPageURL(pageContext, "ChangeManagement", "ViewChangesPortlet", "dummy_name", "dummy_value");
    href_ViewChanges = HRef.makeHRef(pageUrl, ChangeMgmtText.LABEL_VIEW_CHANGES.get(request), title, null, null);
    href_ViewChanges.setCommandId(Actions.VIEW_CHANGES);
    //
    // 2. View Conflicts
    //
    title = ChangeMgmtText.TOOLTIP_VIEW_CONFLICTS.get(request);
    // Unlike View Changes, this URL and the View All Sessions URL carry an action path with prefix
    // from their Actions constant.
    pageUrl = ActionUrl.getPageURL(pageContext, "ChangeManagement","ViewChangesPortlet",
                Actions.VIEW_CONFLICTS.getActionPathWithPrefix(),
                "dummy_name", "dummy_value");
    // The label carries the count in parentheses, so a count of 3 gives the conflicts label
    // followed by (3).
    href_ViewConflicts = HRef.makeHRef(pageUrl, ChangeMgmtText.LABEL_VIEW_CONFLICTS.get(request)+"("+conflicts+")", title, null, null);

    //
    // 3. View All Sessions
    //
    title = ChangeMgmtText.TOOLTIP_VIEW_SESSIONS.get(request);
    pageUrl = ActionUrl.getPageURL(pageContext, "ChangeManagement","ViewChangesPortlet",
                Actions.VIEW_ALL_SESSIONS.getActionPathWithPrefix(),
                "dummy_name", "dummy_value");
    href_ViewAllSessions = HRef.makeHRef(pageUrl, ChangeMgmtText.LABEL_VIEW_ALL_SESSIONS.get(request), title, null, null);
    href_ViewAllSessions.setCommandId(Actions.VIEW_ALL_SESSIONS);

    // Every button posts to this PROCESS_CHANGES URL, and the hidden field tells the action which
    // button was pressed.
    String FormActionUrl=ActionUrl.getURL(pageContext, Actions.PROCESS_CHANGES);

    // Generate the Change Center Form.
    String changeCenterForm = "ChangeCenterForm";
    // Used only for the disabled slot of the Create button.
    boolean isCreateCommandEnabled = Actions.PROCESS_CHANGES.isCommandEnabled(request);

_bw.write(_wl_block2Bytes, _wl_block2);

    // The same rewritten field name goes into every handler, so all of them write into one field.
    out.print(String.valueOf(Utils.rewriteName(pageContext, "_button_pushed")));
_bw.write(_wl_block3Bytes, _wl_block3);
out.print(String.valueOf("create"));
_bw.write(_wl_block4Bytes, _wl_block4);
out.print(String.valueOf(Utils.rewriteName(pageContext, "_button_pushed")));
_bw.write(_wl_block3Bytes, _wl_block3);
out.print(String.valueOf("edit"));
_bw.write(_wl_block5Bytes, _wl_block5);
// Looked up by the request's Locale, unlike the labels above, which take the request itself.
out.print(String.valueOf(ChangeMgmtText.ARE_YOU_SURE_DISCARD.get(request.getLocale())));
_bw.write(_wl_block6Bytes, _wl_block6);
out.print(String.valueOf(Utils.rewriteName(pageContext, "_button_pushed")));
_bw.write(_wl_block3Bytes, _wl_block3);
out.print(String.valueOf("discard"));
_bw.write(_wl_block7Bytes, _wl_block7);
out.print(String.valueOf(Utils.rewriteName(pageContext, "_button_pushed")));
_bw.write(_wl_block3Bytes, _wl_block3);
out.print(String.valueOf("exit"));
_bw.write(_wl_block8Bytes, _wl_block8);
out.print(String.valueOf(Utils.rewriteName(pageContext, "_button_pushed")));
_bw.write(_wl_block3Bytes, _wl_block3);
out.print(String.valueOf("activate"));
_bw.write(_wl_block9Bytes, _wl_block9);
_bw.write(_wl_block10Bytes, _wl_block10);
out.print(String.valueOf("activatedone"));
_bw.write(_wl_block11Bytes, _wl_block11);
out.print(String.valueOf(Utils.rewriteName(pageContext, "_button_pushed")));
_bw.write(_wl_block3Bytes, _wl_block3);
out.print(String.valueOf("activatedone"));
_bw.write(_wl_block12Bytes, _wl_block12);
out.print(String.valueOf(Utils.rewriteName(pageContext, "_button_pushed")));
_bw.write(_wl_block3Bytes, _wl_block3);
out.print(String.valueOf("activatecancel"));
_bw.write(_wl_block13Bytes, _wl_block13);
// This name must match the document.forms lookup in refreshChangeCenter.
out.print(String.valueOf(changeCenterForm));
_bw.write(_wl_block14Bytes, _wl_block14);
out.print(String.valueOf(FormActionUrl));
_bw.write(_wl_block15Bytes, _wl_block15);

    // The header and conflict rows appear only for a user who has a session.
    if(currentSession != null) {

_bw.write(_wl_block16Bytes, _wl_block16);
out.print(String.valueOf(currentSession));
_bw.write(_wl_block17Bytes, _wl_block17);
out.print(String.valueOf(ChangeMgmtText.LABEL_SESSION.get(request.getLocale())));
_bw.write(_wl_block18Bytes, _wl_block18);

    // Any count of zero or below takes the else branch, showing a bullet and the no-conflicts text
    // instead of the icon and link.
    if (conflicts > 0) {

_bw.write(_wl_block19Bytes, _wl_block19);
out.print(String.valueOf(iconURL));
_bw.write(_wl_block20Bytes, _wl_block20);
out.print(String.valueOf(href_ViewConflicts.toString(request)));
_bw.write(_wl_block21Bytes, _wl_block21);

        } else {

_bw.write(_wl_block22Bytes, _wl_block22);
out.print(String.valueOf(ChangeMgmtText.LABEL_NO_CONFLICTS.get(request.getLocale())));
_bw.write(_wl_block21Bytes, _wl_block21);

        }

_bw.write(_wl_block23Bytes, _wl_block23);

    }

_bw.write(_wl_block24Bytes, _wl_block24);
out.print(String.valueOf(href_ViewChanges.toString(request)));
_bw.write(_wl_block25Bytes, _wl_block25);
out.print(String.valueOf(href_ViewAllSessions.toString(request)));
_bw.write(_wl_block26Bytes, _wl_block26);

    // The else-if chain renders at most one of Create, Edit and Activate, in that order of
    // priority, and none at all when none is marked shown.
    if(buttonMap.get(Button.Label.CREATE).isShow()){

_bw.write(_wl_block27Bytes, _wl_block27);
out.print(String.valueOf(ChangeMgmtText.BUTTON_LABEL_CREATE.get(request)));
_bw.write(_wl_block28Bytes, _wl_block28);
out.print(String.valueOf(ChangeMgmtText.TOOLTIP_CREATE.get(request)));
_bw.write(_wl_block29Bytes, _wl_block29);
// An empty string leaves the button enabled; the word disabled adds the HTML boolean attribute.
out.print(String.valueOf( isCreateCommandEnabled ? "" : "disabled"));
_bw.write(_wl_block30Bytes, _wl_block30);

    } else if(buttonMap.get(Button.Label.EDIT).isShow()){

// The Edit button has no disabled slot, because block 33 closes the tag right after the title.
_bw.write(_wl_block31Bytes, _wl_block31);
out.print(String.valueOf(ChangeMgmtText.BUTTON_LABEL_EDIT.get(request)));
_bw.write(_wl_block32Bytes, _wl_block32);
out.print(String.valueOf(ChangeMgmtText.TOOLTIP_EDIT.get(request)));
_bw.write(_wl_block33Bytes, _wl_block33);

    }else if(buttonMap.get(Button.Label.ACTIVATE).isShow()){

_bw.write(_wl_block34Bytes, _wl_block34);
out.print(String.valueOf(ChangeMgmtText.BUTTON_LABEL_ACTIVATE.get(request)));
_bw.write(_wl_block35Bytes, _wl_block35);
out.print(String.valueOf(ChangeMgmtText.TOOLTIP_ACTIVATE.get(request)));
_bw.write(_wl_block29Bytes, _wl_block29);
out.print(String.valueOf(buttonMap.get(Button.Label.ACTIVATE).isEnable()?"":"disabled"));
_bw.write(_wl_block36Bytes, _wl_block36);

    }

// Discard and Exit are always rendered, and each is disabled according to its own enable flag.
_bw.write(_wl_block37Bytes, _wl_block37);
out.print(String.valueOf(ChangeMgmtText.BUTTON_LABEL_DISCARD.get(request)));
_bw.write(_wl_block38Bytes, _wl_block38);
out.print(String.valueOf(ChangeMgmtText.TOOLTIP_DISCARD.get(request)));
_bw.write(_wl_block29Bytes, _wl_block29);
out.print(String.valueOf(buttonMap.get(Button.Label.DISCARD).isEnable()?"":"disabled"));
_bw.write(_wl_block39Bytes, _wl_block39);
out.print(String.valueOf(ChangeMgmtText.BUTTON_LABEL_EXIT.get(request)));
_bw.write(_wl_block40Bytes, _wl_block40);
out.print(String.valueOf(ChangeMgmtText.TOOLTIP_EXIT.get(request)));
_bw.write(_wl_block29Bytes, _wl_block29);
out.print(String.valueOf(buttonMap.get(Button.Label.EXIT).isEnable()?"":"disabled"));
_bw.write(_wl_block41Bytes, _wl_block41);
{
// Runs the classic tag lifecycle for the hidden Element: inject, set context and parent, set
// attributes, start, end, then release.
com.bea.alsb.console.common.taglibs.form.Element __tag0 = null;
int __result__tag0 = 0;
__tag0 = new Element();
weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag0);
__tag0.setPageContext(pageContext);
__tag0.setParent(null);
__tag0.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", String.class, "type"));
// This is the hidden field the script handlers fill in before submitting.
__tag0.setName("_button_pushed");
__tag0.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("null", java.lang.Object.class, "value"));
// Tracked so that if the tag throws, the error handler can release it.
_activeTag = __tag0;
__result__tag0 = __tag0.doStartTag();
// On SKIP_PAGE the tag chain is released and the method returns, so the closing form markup is not
// written.
if(__tag0.doEndTag()==Tag.SKIP_PAGE) {
_activeTag = null;
_releaseTags(pageContext,__tag0);
return; }
// After a normal end the active tag goes back to the parent, which is null here.
_activeTag = __tag0.getParent();
weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag0);
__tag0.release();
}

_bw.write(_wl_block42Bytes, _wl_block42);

        } catch (Throwable __ee) {
            // SkipPageException ends the page silently; any other throwable pops body writers back
            // to the original, releases the active tag chain and goes to handlePageException.
            if ( !(__ee instanceof SkipPageException)) {
                while (out!=null && out!=_originalOut) out = pageContext.popBody();
		_releaseTags(pageContext,_activeTag);
                pageContext.handlePageException(__ee);
            }
        }
    }
}
