/*
 * Renders the console's welcome bar as HTML. It writes a toolbar row with the greeting, the remote
 * user, the domain name, and the home, server console, logout, help and about links. It also
 * writes a hidden about pop-up that shows the product and server version strings, and an extra row
 * with session details when the current user has a session. _jspService interleaves fixed markup
 * blocks, encoded to UTF-8 bytes once at class load by _getBytes, with dynamic values printed
 * through the same writer. The session row is delegated to sessionInfoTagBody, whose result tells
 * _jspService whether to stop writing. _isStale and _staticIsStale let the container check the
 * page and its included panel file for changes.
 */
package jsp_servlet._jsp._welcome;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.SessionInfoTag;
import com.bea.alsb.console.main.MainActions;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.platform.PlatformFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.common.internal.PackageInfo;
import weblogic.common.internal.VersionInfo;
import weblogic.common.internal.VersionInfoFactory;
import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Single-page servlet; the container calls _isStale to decide on reloading and _jspService for
 * each request.
 */
public final class __welcome extends JspBase implements StaleIndicator {


	/**
	 * Walks from the given tag up through its parents, running pre-destroy injection cleanup on
	 * each. Classic Tag instances are also released, and any exception from release is swallowed
	 * so one failing tag does not stop the walk. The parent is read before release, so the walk
	 * never depends on state the tag keeps after release. A null start tag does nothing.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag t) {
		for (; t != null; ) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag t2 = (Tag) t;
				t = ((Tag) t).getParent();
				try {
					t2.release();
				} catch (Exception e) { }
			} else {
				// Any tag that is not a classic Tag is cast to SimpleTag to reach its parent.
				t = ((SimpleTag) t).getParent();
			}
		}
	}

	/**
	 * Casts the servlet context to StaleChecker, so this works only where the container's context
	 * implements that interface.
	 */
	public boolean _isStale() {
		boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());

		return _stale;
	}

	/**
	 * The page counts as stale when the checker reports either the page itself or its included
	 * panel file as stale for the recorded values passed with each path. The first stale resource
	 * returns at once, and the panel file is checked only if the page is not stale.
	 */
	public static boolean _staticIsStale(StaleChecker sci){
		if (sci.isResourceStale("/jsp/welcome/Welcome.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		if (sci.isResourceStale("/jsp/welcome/welcome_panel.inc", 1354205244000L, "10.3.6.0", "PST8PDT")) {
			return true;
		}
		return false;
	}

	/**
	 * Shared by every instance; _getBytes clears it if UTF-8 encoding fails, and it is later
	 * handed to the writer with the encoding name.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;

	private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

	/**
	 * Encodes one markup block as UTF-8 so it can be written as raw bytes. If the encoding is
	 * unsupported, it returns null and clears _WL_ENCODED_BYTES_OK instead of throwing from static
	 * initialisation.
	 */
	private static final byte[] _getBytes(String block) {
		try {
			return block.getBytes(_WL_ORIGINAL_ENCODING);
		} catch (UnsupportedEncodingException u) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
	}

	/**
	 * Each markup block is held both as text and as pre-encoded bytes, and every write passes the
	 * pair. Blocks end exactly where a dynamic value is inserted, so their order must match the
	 * writes in _jspService.
	 */
	private static final String _wl_block0 ="\n";
	private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);
	private static final String _wl_block1 ="\n\n";
	private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);
	/**
	 * Ends inside the table's class attribute, which _jspService fills with the toolbar style name
	 * chosen by session state.
	 */
	private static final String _wl_block2 ="\n\n<table width=\"100%\" class=\"";
	private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);
	private static final String _wl_block3 ="\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\n\t<tr>\n\t\t<td class=\"welcome_toplinksbold\" nowrap width=\"100%\">";
	private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);
	private static final String _wl_block4 =", ";
	private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);
	private static final String _wl_block5 ="</td>\n\n\t\t<td class=\"welcome_toplinks\" nowrap>";
	private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);
	private static final String _wl_block6 ="&nbsp;<strong>";
	private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);
	private static final String _wl_block7 ="</strong></td>\n\n\t\t<td class=\"welcome_toplinksdivide\" align=\"right\" nowrap>&nbsp;</td>\n\n\t\t<td class=\"welcome_toplinks2\" align=\"right\" valign=\"middle\" nowrap>\n\t\t\t<span>&nbsp;&nbsp;\n\n\t\t\t\t<a href=\"";
	private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);
	private static final String _wl_block8 ="\" class=\"welcome_linktop\" title=\"";
	private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);
	private static final String _wl_block9 ="\"><img src=\"images/sb/icon-home.gif\" align=\"absbottom\" border=\"0\" alt=\"";
	private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);
	private static final String _wl_block10 ="\">&nbsp;";
	private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);
	private static final String _wl_block11 ="</a>\n\n";
	private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);
	private static final String _wl_block12 ="\n\t\t\t\t<a href=\"/console\" class=\"welcome_linktop\" title=\"";
	private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);
	private static final String _wl_block13 ="\" target=\"_blank\">";
	private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);
	private static final String _wl_block14 ="</a>\n";
	private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);
	private static final String _wl_block15 ="\n                <span class=\"welcome_linktop\" style=\"font-style: italic;\" title=\"";
	private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);
	private static final String _wl_block16 ="</span>\n";
	private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);
	private static final String _wl_block17 ="\n                <a href=\"";
	private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);
	private static final String _wl_block18 ="\" class=\"welcome_linktop\">";
	private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);
	private static final String _wl_block19 ="</a>\n\n                ";
	private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);
	/**
	 * Ends inside the quoted argument of the showHelp call, so the help locale id is printed
	 * straight into the JavaScript string.
	 */
	private static final String _wl_block20 ="\n\t\t\t\t<a href=\"#\" onclick=\"javascript:showHelp(jspId, '";
	private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);
	private static final String _wl_block21 ="')\" class=\"welcome_linktop\" title=\"";
	private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);
	private static final String _wl_block22 ="\">";
	private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);
	private static final String _wl_block23 ="</a>\n                <a href=\"http://support.oracle.com\" class=\"welcome_linktop\" target=\"_blank\">";
	private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);
	private static final String _wl_block24 ="</a>\n                <a href=\"javascript:;\" onclick=\"showAbout();\" class=\"welcome_linktop\">";
	private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);
	private static final String _wl_block25 ="</a><img src=\"images/spacer.gif\" width=\"10\" alt=\"\">&nbsp;&nbsp;\n            </span>\n\t\t</td>\n        <td>\n            <!-- about div tag -->\n            <div id=\"aboutlink_pop_up\" class=\"about_pop_up\">\n                <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n                    <tr>\n                        <td width=\"1%\" class=\"Oracle_mastHead\" ><img src=\"/sbconsole/images/sb/oracle_sig_clr.gif\" width=\"143\" height=\"33\" alt=\"";
	private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);
	private static final String _wl_block26 ="\" align=\"absmiddle\" /></td>\n                        <td width=\"99%\" class=\"Oracle_mastHead\" style=\"padding-right:5px;\">&nbsp;";
	private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);
	private static final String _wl_block27 ="</td>\n                    </tr>\n                    <tr>\n                        <td colspan=\"2\" style=\"padding-left:25px;padding-right:25px;padding-top:15px;padding-bottom: 15px; font-size:12px;text-align:left;\">\n                            <b>";
	private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);
	/**
	 * Used twice, after the service bus version label and after the server version label, so both
	 * versions appear in square brackets.
	 */
	private static final String _wl_block28 ="</b> [";
	private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);
	private static final String _wl_block29 ="]<br />\n                            <br />\n                            <b>";
	private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);
	private static final String _wl_block30 ="]<br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <div style=\"width:100%;text-align:center;\"><input name=\"button\" type=\"button\" class=\"button\" id=\"button\" value=\"";
	private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);
	private static final String _wl_block31 ="\" onclick=\"javascript:hideAbout();\"/></div>\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <br />\n                            <span class=\"copyright_trademark\">";
	private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);
	private static final String _wl_block32 ="\n                                ";
	private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);
	private static final String _wl_block33 ="</span></td>\n                    </tr>\n                  </table>\n            </div>\n            <iframe id=ABOUTLINK_POP_UP_IFRAME src=\"/sbconsole/images/sb/clear.gif\" scrolling=no style=\"position:absolute;display:none;z-index:1;width:400px;height:400px;\" title=\"ABOUTLINK_POP_UP_IFRAME\" frameborder=0></iframe>\n        </td>\n\t</tr>\n    ";
	private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);
	/**
	 * Leaves the td start tag open so sessionBarStyle can be printed as one of its attributes
	 * before block35 closes it.
	 */
	private static final String _wl_block34 ="\n        <tr>\n            <td colspan=\"5\" ";
	private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);
	private static final String _wl_block35 =">\n                ";
	private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);
	private static final String _wl_block36 ="\n            </td>\n        </tr>\n     ";
	private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);
	private static final String _wl_block37 ="\n\n</table>\n<table>\n</table>        \n";
	private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);

	private static JspFunctionMapper jspxFunctionMapper = JspFunctionMapper.getInstance();

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {

		ServletConfig config = getServletConfig();
		config.getServletContext();
		JspTag activeTag = null;
		Object page = this;
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();

		// The main error page receives uncaught exceptions. The page takes part in the session,
		// buffers 8192 bytes and flushes automatically when the buffer fills.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
					"/jsp/main/ErrorPage.jsp", true, 8192, true);

		response.setHeader("Content-Type","text/html; charset=UTF-8");

		JspWriter out = pageContext.getOut();
		// The cast requires the container's writer to be a ByteWriter, which every pre-encoded
		// write below relies on.
		ByteWriter byteWriter = (ByteWriter)out;

		/* set the initial encoding to be used by this JspWriter (used by getPrintWriter) */
		byteWriter.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);

		// Kept so the error path can pop nested body writers back to this base writer.
		JspWriter originalOut = out;

		// Creates a session if the request has none; the result is not kept.
		request.getSession(true);

		try {
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block1Bytes, _wl_block1);

		/**
		 * Welcome
		 *
		 */

			byteWriter.write(_wl_block1Bytes, _wl_block1);
			byteWriter.write(_wl_block0Bytes, _wl_block0);

			// Printed later into the showHelp JavaScript call.
			final String helpId = Utils.getHelpLocaleId(request);

		//  Work out if there is a session
			final boolean isInSession = JMXHelper.getSessionForCurrentUser() != null;

			final String url = request.getRequestURL().toString();
			String sessionBarStyle = "";
			// Example: a request URL that contains the plain portal name gets a left border style
			// on the session row's cell. Any other URL leaves sessionBarStyle empty, so the cell
			// tag has no extra attribute.
			if(url.contains(ActionUrl.SBCONSOLE_PLAIN_PORTAL_NAME)) {
			//	Render a left-hand border to the sessionbar in the plain portal
				sessionBarStyle = "style=\"border-left : #6785a7 1px solid;\"";
			}

			// Both URLs are worked out before any toolbar markup is written, then printed into the
			// home and logout anchors.
			final String homeUrl = MainHelper.getHomepageUrl(request);
			final String logoutUrl = ActionUrl.getURL(pageContext, MainActions.LOGOUT);


		/**
		 * Welcome Panel Information
		 *
		 */

			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
			byteWriter.write(_wl_block1Bytes, _wl_block1);

			// Fallback version texts, shown in the about pop-up when no package title matches in
			// the scan below.
			String       wlsVersion   = "WebLogic Server 10.3.6.0  Tue Nov 15 08:52:36 PST 2011 1441050 ";
			String	     osbVersion   = "11.1.1.7";

			VersionInfoFactory.getVersionInfo();


			// Scans the installed package titles. The first title that names the server and is not
			// a temporary patch replaces wlsVersion. The first title that names the service bus,
			// excluding the server-side dependencies package and temporary patches, replaces
			// osbVersion. Example: for titles [server patch, server, bus], the first is skipped,
			// wlsVersion takes the second, osbVersion takes the third, and the loop stops.
			PackageInfo[] packages = VersionInfo.getPackageInfos(null);
			boolean foundwlsVersion = false;
			boolean foundosbVersion = false;
			if((packages != null)&&(packages.length>0)) {
				for(int i=0;i<packages.length;i++) {
					final String implTitle = packages[i].getImplementationTitle();

					// Because of the else-if, a title that matches the server test is never also
					// tested as a service bus title.
					if ( (!foundwlsVersion) && (implTitle.indexOf("WebLogic Server")!=-1) && (implTitle.indexOf("Temporary Patch")==-1)) {
						wlsVersion = implTitle;
						foundwlsVersion = true;
					} else if ((!foundosbVersion) &&(implTitle.indexOf("Service Bus")!=-1) && (implTitle.indexOf("Service Bus Server Side Dependencies")==-1)  && (implTitle.indexOf("Temporary Patch")==-1)) {
						osbVersion = implTitle;
						foundosbVersion = true;
					}
					// Stops early once both versions are found, so later matching titles never
					// overwrite the first ones.
					if((foundwlsVersion)&&(foundosbVersion)) {
						break;
					}
				}

			}


			byteWriter.write(_wl_block2Bytes, _wl_block2);
			// The toolbar style differs by session state, using the same isInSession value that
			// decides the session row at the end.
			out.print( (isInSession) ? "welcome_toolbar_4_session" : "welcome_toolbar" );
			byteWriter.write(_wl_block3Bytes, _wl_block3);
			out.print( Text.CONSOLE_WELCOME.get(request) );
			byteWriter.write(_wl_block4Bytes, _wl_block4);
			// JspWriter prints a null remote user as the text null.
			out.print( request.getRemoteUser() );
			byteWriter.write(_wl_block5Bytes, _wl_block5);
			out.print( Text.CONNECTED_TO.get(request) );
			byteWriter.write(_wl_block6Bytes, _wl_block6);

			/**
			 * Show domain name
			 */
			out.print( PlatformFactory.get().getDomainConfiguration().getDomainName());

			byteWriter.write(_wl_block7Bytes, _wl_block7);
			out.print( homeUrl );
			byteWriter.write(_wl_block8Bytes, _wl_block8);
			out.print( Text.CONSOLE_TITLE.get(request) );
			byteWriter.write(_wl_block9Bytes, _wl_block9);
			// The same localized title serves as the anchor's tooltip and the home icon's alt
			// text.
			out.print(Text.CONSOLE_TITLE.get(request));
			byteWriter.write(_wl_block10Bytes, _wl_block10);
			out.print( Text.CONSOLE_HOME.get(request) );
			byteWriter.write(_wl_block11Bytes, _wl_block11);

			// When the jump command is enabled, the server console entry is an anchor opening in a
			// new window. Otherwise an italic span with a different title text is written and
			// closed by block16, so the entry shows but cannot be clicked.
			if(MainActions.JUMP_TO_WLS_CONSOLE.isCommandEnabled(request)) {
				byteWriter.write(_wl_block12Bytes, _wl_block12);
				out.print( Text.JUMP_TO_WLS_CONSOLE_TITLE.get(request) );
				byteWriter.write(_wl_block13Bytes, _wl_block13);
				out.print( Text.JUMP_TO_WLS_CONSOLE.get(request) );
				byteWriter.write(_wl_block14Bytes, _wl_block14);
			} else {
				byteWriter.write(_wl_block15Bytes, _wl_block15);
				out.print( Text.JUMP_TO_WLS_CONSOLE_TITLE2.get(request) );
				byteWriter.write(_wl_block13Bytes, _wl_block13);
				out.print( Text.JUMP_TO_WLS_CONSOLE.get(request) );
				byteWriter.write(_wl_block16Bytes, _wl_block16);
			}
			byteWriter.write(_wl_block17Bytes, _wl_block17);
			out.print( logoutUrl );
			byteWriter.write(_wl_block18Bytes, _wl_block18);
			out.print( Text.CONSOLE_LOGOUT.get(request) );
			byteWriter.write(_wl_block19Bytes, _wl_block19);


			// The help link opens help through script using the locale id, and uses the localized
			// help text as both its tooltip and its label.
			byteWriter.write(_wl_block20Bytes, _wl_block20);
			out.print(helpId);
			byteWriter.write(_wl_block21Bytes, _wl_block21);
			out.print( Text.CONSOLE_HELP.get(request) );
			byteWriter.write(_wl_block22Bytes, _wl_block22);
			out.print( Text.CONSOLE_HELP.get(request) );
			byteWriter.write(_wl_block23Bytes, _wl_block23);
			out.print( Text.CONSOLE_ASKBEA.get(request) );
			byteWriter.write(_wl_block24Bytes, _wl_block24);
			out.print( Text.CONSOLE_ABOUT.get(request) );
			byteWriter.write(_wl_block25Bytes, _wl_block25);
			out.print( Text.ALSB_LOGO_TITLE );
			byteWriter.write(_wl_block26Bytes, _wl_block26);
			// The product name is followed by fixed markup that styles one letter of the release
			// label with its own font.
			out.print( Text.CONSOLE_PRODUCT_NAME.get(request) +" "+"11<span style=\"font-family:'Times New Roman', Times, serif; font-size:22px; font-weight:bold; font-style:italic;\">g</span>R1");
			byteWriter.write(_wl_block27Bytes, _wl_block27);
			out.print( Text.CONSOLE_OSB_VERSION_LABEL.get(request) );
			byteWriter.write(_wl_block28Bytes, _wl_block28);
			out.print( osbVersion  );
			byteWriter.write(_wl_block29Bytes, _wl_block29);
			out.print( Text.CONSOLE_WLS_VERSION_LABEL.get(request) );
			// Reuses block28 so the server version gets the same bracket layout as the service bus
			// version above.
			byteWriter.write(_wl_block28Bytes, _wl_block28);
			out.print( wlsVersion  );
			byteWriter.write(_wl_block30Bytes, _wl_block30);
			out.print( Text.OK.get(request) );
			byteWriter.write(_wl_block31Bytes, _wl_block31);
			out.print( Text.CONSOLE_ORACLE_PRODUCT.get(request) + " " +Text.CONSOLE_COPYRIGHT.get(request) );
			byteWriter.write(_wl_block32Bytes, _wl_block32);
			out.print( Text.CONSOLE_TRADEMARK.get(request) );
			byteWriter.write(_wl_block33Bytes, _wl_block33);


		/**
		 * Additional Session Information
		 */

			if (isInSession) {
			// Written only when a session exists. The open cell tag from block34 receives
			// sessionBarStyle, and block35 closes it before the session details.
			byteWriter.write(_wl_block34Bytes, _wl_block34);
			out.print(sessionBarStyle);
			byteWriter.write(_wl_block35Bytes, _wl_block35);
			  /**
				 * Show session information
				 */
				if (sessionInfoTagBody(request, response, pageContext, activeTag, null)) {
					// A true result means the session tag asked to skip the page, so the row's
					// closing markup and the table's closing tags are not written.
					return;
				}

				byteWriter.write(_wl_block36Bytes, _wl_block36);
			}
			// Closes the welcome table whether or not the session row was written.
			byteWriter.write(_wl_block37Bytes, _wl_block37);
			byteWriter.write(_wl_block0Bytes, _wl_block0);
		} catch( Throwable t ) {
			// A SkipPageException ends rendering quietly. Any other throwable first unwinds pushed
			// body writers back to the base writer, then releases any tracked tags, then passes to
			// the error page set in getPageContext.
			if (!(t instanceof SkipPageException)) {
				while (out != null && out != originalOut) {
					out = pageContext.popBody();
				}
				_releaseTags(pageContext, activeTag);
				pageContext.handlePageException(t);
			}
		} 
	}

	/**
	 * Runs SessionInfoTag as a classic tag with no parent, calling doStartTag and then doEndTag
	 * without evaluating a body. If doEndTag returns SKIP_PAGE, it releases the tag through
	 * _releaseTags and returns true so _jspService stops. Otherwise it runs pre-destroy cleanup
	 * and release directly and returns false. The writer is the page's current out, so the tag's
	 * output lands inside the open session cell.
	 */
	private boolean sessionInfoTagBody(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag __activeTag0, JspTag __parent0) throws Throwable {
		JspTag __previousActiveTag = null;
		JspTag activeTag = __activeTag0;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;

		SessionInfoTag _sessionInfoTag1 = null;

		int _status4 = 0;

		if (_sessionInfoTag1 == null) {
			// A fresh tag is created and given dependency injection before any setter runs.
			_sessionInfoTag1 = new SessionInfoTag();
			DependencyInjectionHelper.inject(pageContext, _sessionInfoTag1);
		}
		// The page context must be set before doStartTag so the tag can reach the request, session
		// and writer.
		_sessionInfoTag1.setPageContext(pageContext);
		_sessionInfoTag1.setParent(null);
		activeTag = _sessionInfoTag1;

		_status4 = _sessionInfoTag1.doStartTag();
		if( _sessionInfoTag1.doEndTag() == Tag.SKIP_PAGE ) {

			activeTag = __previousActiveTag;
			// The tag's parent is null, so _releaseTags cleans up only this one tag.
			_releaseTags(pageContext, _sessionInfoTag1);
			return true;
		}

		activeTag = _sessionInfoTag1.getParent();
		// Cleanup runs before release, the same order _releaseTags uses for each tag.
		DependencyInjectionHelper.preDestroy(pageContext, _sessionInfoTag1);
		_sessionInfoTag1.release();
		activeTag = __previousActiveTag;
		return false;
	}
}
