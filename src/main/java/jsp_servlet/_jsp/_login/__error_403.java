/*
 * Renders the HTML page sent when a console request is forbidden. The page is a login screen that
 * shows a localized denial title and message above a username and password form posting to
 * j_security_check. _jspService gets a page context from the default JspFactory and writes fixed
 * markup as UTF-8 byte blocks through the ByteWriter, with locale-specific strings from Text and
 * the request context path placed between them. _isStale and _staticIsStale let the container ask
 * whether the page source or its included body fragment has changed. If rendering throws, the
 * handler unwinds nested body writers, releases the active tag chain and hands the exception to
 * the page context.
 */
package jsp_servlet._jsp._login;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

public final class __error_403 extends JspBase implements StaleIndicator
{

    /**
     * Walks from the given tag up its parent chain, calling preDestroy on each tag and release()
     * on each classic Tag; a SimpleTag is only stepped past to its parent. With a null tag the
     * loop body never runs.
     */
    private static void _releaseTags( PageContext pageContext, JspTag tag )
    {
        while (tag != null) {
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag){
                Tag t = (Tag)tag;
                // The parent is read before release() runs, so the walk can still move up the
                // chain after this tag has been released.
                tag = ((Tag)tag).getParent();
                try {
                    t.release();
                }
                // Being defensive in case release() throws, so that the
                // other tags in the stack get a chance to be released
                catch(Exception e) {}
            } else {
                tag = ((SimpleTag)tag).getParent();
            }
        }
    }


    public boolean _isStale()
    {
        // The cast requires the container's servlet context to implement StaleChecker; otherwise a
        // ClassCastException is thrown here.
        boolean _stale = _staticIsStale((StaleChecker)getServletConfig().getServletContext());

        return _stale;
    }


    /**
     * Checks the page itself first, then the included login body fragment, and returns true as
     * soon as either reports stale. Each check passes the fixed timestamp, release string and time
     * zone recorded for that resource.
     */
    public static boolean _staticIsStale( StaleChecker checker )
    {

        // Start Dependencies
        if (checker.isResourceStale("/jsp/login/error_403.jsp", 1354205243000L, "10.3.6.0", "PST8PDT"))
          return true;
        if (checker.isResourceStale("/jsp/login/login_body.inc", 1354205243000L, "10.3.6.0", "PST8PDT"))
          return true;
          // End Dependencies

        return false;
    }

    /**
     * Starts true and is cleared only by _getBytes when the encoding is unsupported. _jspService
     * passes it to setInitCharacterEncoding so the writer knows whether the precomputed byte
     * arrays can be used.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding="UTF-8".intern();

    /**
     * Runs once per block at class load. UTF-8 is a charset every Java platform must support, so
     * the catch branch returning null is not expected to run.
     */
    private static byte[] _getBytes(String s)
    {
        try
        {
            return s.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException e)
        {
            encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Each blockN string is paired with blockNBytes so ByteWriter.write gets both the pre-encoded
     * bytes and the text. The blocks are the fixed markup that sits between dynamic values,
     * numbered in the order they are first written.
     */
    private static final String block0 = "\n";
    private static final byte[] block0Bytes= _getBytes(block0);
    private static final String block1 = "\n\n";
    private static final byte[] block1Bytes= _getBytes(block1);
    private static final String block2 = "\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n<html LANG=\"";
    private static final byte[] block2Bytes= _getBytes(block2);
    private static final String block3 = "\">\n<head>\n\n<title>";
    private static final byte[] block3Bytes= _getBytes(block3);
    private static final String block4 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"";
    private static final byte[] block4Bytes= _getBytes(block4);
    private static final String block5 = "/styles/sb/general.css\">\n<link rel=\"stylesheet\" type=\"text/css\" href=\"";
    private static final byte[] block5Bytes= _getBytes(block5);
    private static final String block6 = "/styles/sb/window.css\">\n<link rel=\"stylesheet\" type=\"text/css\" href=\"";
    private static final byte[] block6Bytes= _getBytes(block6);
    private static final String block7 = "/styles/sb/login.css\">\n\n<STYLE type=text/css>\n    HTML { BACKGROUND-COLOR: #185e87 }\n</STYLE>\n    \n</head>\n";
    private static final byte[] block7Bytes= _getBytes(block7);
    /**
     * The onLoad script focuses the j_username field of the form named loginform, so the form name
     * and field id in the later blocks must keep those values.
     */
    private static final String block8 = "\n\n<body onLoad=\"document.loginform.j_username.focus();\">\n<DIV id=top>\n    <DIV id=login-header>\n        <DIV id=logo>\n            <IMG alt=\"";
    private static final byte[] block8Bytes= _getBytes(block8);
    private static final String block9 = "\"\n            src=\"";
    private static final byte[] block9Bytes= _getBytes(block9);
    private static final String block10 = "/images/sb/Branding_Login_sbconsole.gif\">\n        </DIV>\n    </DIV>\n    <DIV id=content>\n        <DIV id=sidebar><IMG alt=\"\" src=\"";
    private static final byte[] block10Bytes= _getBytes(block10);
    private static final String block11 = "/images/sb/Login_11gLogo1.gif\"></DIV>\n        <DIV id=login>\n            <DIV id=title>";
    private static final byte[] block11Bytes= _getBytes(block11);
    /**
     * j_security_check, j_username and j_password are the servlet form-login names, so the
     * container, not this page, handles the posted credentials.
     */
    private static final String block12 = " </DIV>\n            <DIV id=login-form>\n                <form id=loginform name=\"loginform\" autocomplete=\"off\" method=\"post\" action=\"j_security_check\">\n                    <DIV class=message-row>\n                        ";
    private static final byte[] block12Bytes= _getBytes(block12);
    private static final String block13 = "\n                            <p class=\"loginFailed\"><img src=\"";
    private static final byte[] block13Bytes= _getBytes(block13);
    private static final String block14 = "/images/sb/error_status.gif\" alt=''>\n                                  ";
    private static final byte[] block14Bytes= _getBytes(block14);
    private static final String block15 = "</p>\n                            <p>";
    private static final byte[] block15Bytes= _getBytes(block15);
    private static final String block16 = "</p>\n                        ";
    private static final byte[] block16Bytes= _getBytes(block16);
    private static final String block17 = "\n                            <P>";
    private static final byte[] block17Bytes= _getBytes(block17);
    private static final String block18 = "</P>\n                        ";
    private static final byte[] block18Bytes= _getBytes(block18);
    private static final String block19 = "\n                    </DIV>\n                    <DIV class=input-row>\n                        <LABEL for=j_username>";
    private static final byte[] block19Bytes= _getBytes(block19);
    private static final String block20 = "</LABEL>\n                        <SPAN class=ctrl><INPUT class=\"textinput\" id=j_username name=j_username type=\"text\"> </SPAN>\n                    </DIV>\n                    <DIV class=input-row>\n                        <LABEL for=j_password>";
    private static final byte[] block20Bytes= _getBytes(block20);
    private static final String block21 = "</LABEL>\n                        <SPAN class=ctrl><INPUT class=\"textinput\" id=j_password type=password name=j_password> </SPAN>\n                    </DIV>\n                    <DIV class=button-row>\n                        <SPAN class=ctrl>\n                            <INPUT class=formButton name=\"login\" ";
    private static final byte[] block21Bytes= _getBytes(block21);
    private static final String block22 = " type=submit value=\"";
    private static final byte[] block22Bytes= _getBytes(block22);
    private static final String block23 = " \">\n                        </SPAN>\n                    </DIV>\n                </FORM>\n            </DIV>\n        </DIV>\n    </DIV>    \n    <DIV id=info></DIV>\n</DIV>\n<DIV class=login-footer>\n    <DIV class=info>\n         <P id=footerVersion>";
    private static final byte[] block23Bytes= _getBytes(block23);
    private static final String block24 = "</P>\n         <P id=copyright>";
    private static final byte[] block24Bytes= _getBytes(block24);
    private static final String block25 = "</P>\n         <P id=trademark>";
    private static final byte[] block25Bytes= _getBytes(block25);
    private static final String block26 = "</P>\n    </DIV>\n</DIV>\n</BODY>\n";
    private static final byte[] block26Bytes= _getBytes(block26);
    private static final String block27 = "\n</html>\n";
    private static final byte[] block27Bytes= _getBytes(block27);

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    public void _jspService( HttpServletRequest request ,  HttpServletResponse response )
    throws ServletException, IOException
    {
          ServletConfig config                = getServletConfig();
          config.getServletContext();
          JspTag activeTag                    = null;
          final Object page                      = this;
          // Requests a session-aware page context with no error page, an 8192-byte buffer and
          // autoflush enabled.
          PageContext pageContext                = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Declares UTF-8 so the browser decodes the block bytes, which were encoded with
        // originalEncoding, correctly.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out                       = pageContext.getOut();
        // Every block write below relies on this cast, so the container's JspWriter must be a
        // ByteWriter.
        ByteWriter byteWriter               = (ByteWriter)out;
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop nested body writers back down to the page's own writer.
        JspWriter originalOut               = out;


        // Creates a session if the request has none.
        request.getSession(true);
        try
        {
              byteWriter.write( block0Bytes, block0 ); // designates next data block
      byteWriter.write( block1Bytes, block1 ); // designates next data block

                                   // Prefixed to every stylesheet and image URL so the links
                                   // resolve under any deployment path; a context path of
                                   // "/console" turns the next link into
                                   // "/console/styles/sb/general.css".
                                   String ctxPath = request.getContextPath();

response.setContentType("text/html; charset=UTF-8");

  // Every Text lookup below except the version label uses this locale, which the servlet API takes
  // from the request's Accept-Language header or the server default.
  Locale currentLocale = request.getLocale();
String title = Text.CONSOLE_AUTH_DENIED.get(currentLocale);
String errMsg = Text.CONSOLE_REQUEST_FORBIDDEN.get(currentLocale);
// Printed into the submit button's attribute list, between its name and type attributes.
String DISABLED = "";
      byteWriter.write( block2Bytes, block2 ); // designates next data block
      // Fills the LANG attribute of the html element that block2 opens.
      out.print(Utils.getLanguageCode(request));
      byteWriter.write( block3Bytes, block3 ); // designates next data block
      out.print(Text.CONSOLE_TITLE.get(currentLocale));
      byteWriter.write( block4Bytes, block4 ); // designates next data block
      out.print(ctxPath);
      byteWriter.write( block5Bytes, block5 ); // designates next data block
      out.print(ctxPath);
      byteWriter.write( block6Bytes, block6 ); // designates next data block
      out.print(ctxPath);
      byteWriter.write( block7Bytes, block7 ); // designates next data block
      // Three single newline blocks sit between the head section and the body markup.
      byteWriter.write( block0Bytes, block0 ); // designates next data block
      byteWriter.write( block0Bytes, block0 ); // designates next data block
      byteWriter.write( block0Bytes, block0 ); // designates next data block
      byteWriter.write( block8Bytes, block8 ); // designates next data block
      out.print(Text.CONSOLE_TITLE.get(currentLocale));
      byteWriter.write( block9Bytes, block9 ); // designates next data block
      out.print(ctxPath);
      byteWriter.write( block10Bytes, block10 ); // designates next data block
      out.print(ctxPath);
      byteWriter.write( block11Bytes, block11 ); // designates next data block
      out.print(Text.CONSOLE_WELCOME.get(currentLocale));
      byteWriter.write( block12Bytes, block12 ); // designates next data block
 // errMsg comes from a Text lookup. When it is non-null the message row shows the error icon, the
 // denial title and the message; otherwise it shows the generic login message.
 if (errMsg != null) {
      byteWriter.write( block13Bytes, block13 ); // designates next data block
      out.print(ctxPath);
      byteWriter.write( block14Bytes, block14 ); // designates next data block
      out.print(title);
      byteWriter.write( block15Bytes, block15 ); // designates next data block
      out.print(errMsg);
      byteWriter.write( block16Bytes, block16 ); // designates next data block
} else {
      byteWriter.write( block17Bytes, block17 ); // designates next data block
      out.print(Text.CONSOLE_LOGIN_MESSAGE.get(currentLocale));
      byteWriter.write( block18Bytes, block18 ); // designates next data block
}
      byteWriter.write( block19Bytes, block19 ); // designates next data block
      out.print(Text.CONSOLE_USERNAME.get(currentLocale));
      byteWriter.write( block20Bytes, block20 ); // designates next data block
      out.print(Text.CONSOLE_PASSWORD.get(currentLocale));
      byteWriter.write( block21Bytes, block21 ); // designates next data block
      // The button's attribute text is written between block21, which ends inside the INPUT tag,
      // and block22, which opens its value attribute.
      out.print(DISABLED);
      byteWriter.write( block22Bytes, block22 ); // designates next data block
      out.print(Text.CONSOLE_LOGIN.get(currentLocale));
      byteWriter.write( block23Bytes, block23 ); // designates next data block
                                // The version label is looked up by request rather than by
                                // currentLocale, then joined to the fixed release string by a
                                // non-breaking space.
                                out.print(Text.CONSOLE_OSB_VERSION_LABEL.get(request) + "&nbsp;" + "11.1.1.7");
      byteWriter.write( block24Bytes, block24 ); // designates next data block
      out.print(Text.CONSOLE_COPYRIGHT.get(currentLocale));
      byteWriter.write( block25Bytes, block25 ); // designates next data block
      out.print(Text.CONSOLE_TRADEMARK.get(currentLocale));
      byteWriter.write( block26Bytes, block26 ); // designates next data block
      // block27 closes the html element after block26 closes the body.
      byteWriter.write( block27Bytes, block27 ); // designates next data block

        }
        
        catch( Throwable throwable )
        {
            // A SkipPageException ends the page quietly with whatever output was already written;
            // any other throwable is unwound and passed to handlePageException.
            if( !(throwable instanceof SkipPageException) ) {
                // Pops body-content writers until out is the page's original writer again, so
                // error output goes to the real response rather than a nested buffer.
                while( out != null && out != originalOut)
                    out = pageContext.popBody();
                // activeTag is never assigned in this page, so the walk here receives null and
                // releases nothing.
                _releaseTags(pageContext, activeTag);
                pageContext.handlePageException(throwable);
            }
        }

    }


}
