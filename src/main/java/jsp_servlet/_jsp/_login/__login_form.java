/*
 * Renders the console's login page as UTF-8 HTML. Fixed markup is held in text blocks, each
 * encoded to bytes once at class load, and _jspService writes them in order, filling the gaps with
 * locale-dependent text, the context path and the login URL. The request picks one of three
 * message states: a no-script warning that also disables the submit button, a session timeout
 * notice, or the normal login prompt. Each request invalidates the caller's session before the
 * body is written. _isStale lets the container check whether the page or its included body has
 * changed, and releaseTags cleans up tags when rendering fails.
 */
package jsp_servlet._jsp._login;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;

/**
 * Custom authentication form that knows about the console's branding.
 */
public final class __login_form extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

 /**
  * Walks from the given tag up its parent chain, running preDestroy on each one and calling
  * release on classic Tag instances. A null tag ends the walk at once. Exceptions from release are
  * swallowed so that one failing tag does not stop the cleanup of its ancestors.
  */
 private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag){
  while(tag!=null){
   weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag );
   if(tag instanceof javax.servlet.jsp.tagext.Tag){
    javax.servlet.jsp.tagext.Tag t=(javax.servlet.jsp.tagext.Tag)tag;
    // The parent is read before release is called, so the walk does not depend on what release
    // does to the tag's fields.
    tag=((javax.servlet.jsp.tagext.Tag)tag).getParent();
    try{ t.release();}catch (Exception e){}
   }else{
    // SimpleTag has no release method, so this branch only steps to the parent.
    tag=((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
   }
  }
 }

 /**
  * Casts the servlet context to StaleChecker, so a container whose context does not implement that
  * interface causes a ClassCastException here.
  */
 public boolean _isStale(){
  boolean stale= _staticIsStale((weblogic.servlet.jsp.StaleChecker)(this.getServletConfig().getServletContext()));
  return stale;
 }
 /**
  * Checks the page, then its included body, each against a recorded timestamp, version and time
  * zone string. It returns true on the first stale resource, so the body is checked only when the
  * page itself is current.
  */
 public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker){
  if(checker.isResourceStale("/jsp/login/login_form.jsp",1354205243000l,"10.3.6.0","PST8PDT")){
    return true;
  }
  if(checker.isResourceStale("/jsp/login/login_body.inc",1354205243000l,"10.3.6.0","PST8PDT")){
    return true;
  }

  return false;
 }

  /**
   * Starts true and is set false by getBytes if the encoding is unsupported. Every request passes
   * it to the writer together with the encoding.
   */
  private static boolean ENCODED_BYTES_OK=true;

 /**
  * Used both to pre-encode the blocks and as the writer's initial encoding, so it has to agree
  * with the charset named in the Content-Type header.
  */
 private final static java.lang.String ORIGINAL_ENCODING = "UTF-8".intern();
 /**
  * Each text block has a matching byte array, and every write passes both forms to the writer.
  */
 private final static java.lang.String  BLOCK0 = "\n";
 private final static byte BLOCK0_BYTES[];
 private final static java.lang.String  BLOCK1 = "\n\n";
 private final static byte BLOCK1_BYTES[];
 /**
  * Ends inside the LANG attribute, which stays open until the language code is printed.
  */
 private final static java.lang.String  BLOCK2 = "\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n<html LANG=\"";
 private final static byte BLOCK2_BYTES[];
 private final static java.lang.String  BLOCK3 = "\">\n<head>\n";
 private final static byte BLOCK3_BYTES[];
 /**
  * The noscript refresh reloads the page with noScriptWarn as a query parameter. On that reload
  * the parameter is present, isScriptEnabled is false and this block is skipped, so the refresh
  * happens only once. Example: a browser without scripts loads the page, follows the refresh to
  * login_form.jsp?noScriptWarn=true and then gets the warning page.
  */
 private final static java.lang.String  BLOCK4 = "\n<noscript>\n<meta http-equiv=\"refresh\" content=\"0; url=login_form.jsp?";
 private final static byte BLOCK4_BYTES[];
 private final static java.lang.String  BLOCK5 = "=true\">\n</noscript>\n";
 private final static byte BLOCK5_BYTES[];
 private final static java.lang.String  BLOCK6 = "\n<script language=\"JavaScript\">\n    // Disable frame hijacking\n    if (top != self) top.location.href = location.href;\n\n    ";
 private final static byte BLOCK6_BYTES[];
 /**
  * If the window name contains the prefix, the script sends the opener to the login URL and closes
  * itself. With no live opener it loads the child-window login page under the context path
  * instead.
  */
 private final static java.lang.String  BLOCK7 = "\n    if (window.name.indexOf(\"ALSB_\") >= 0 ) {\n        // Popup or child window name and it has already session timed out.\n        // Close Popup or child window and force the parent window to load login page\n        if (window.opener && !window.opener.closed) {\n            try {\n\t            window.opener.location.href = '";
 private final static byte BLOCK7_BYTES[];
 private final static java.lang.String  BLOCK8 = "';\n            } catch ( error ) {\n                // Just ignore the error\n                // Fix for CR372943 - Javascript error \"Unspecified Error\" occurs\n            }\n            window.opener.focus();\n            window.self.close();\n        } else {\n            window.document.location = \"";
 private final static byte BLOCK8_BYTES[];
 private final static java.lang.String  BLOCK9 = "/jsp/login/login_childwindow.jsp\";\n        }\n    }\n</script>\n\n<title>";
 private final static byte BLOCK9_BYTES[];
 private final static java.lang.String  BLOCK10 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"";
 private final static byte BLOCK10_BYTES[];
 private final static java.lang.String  BLOCK11 = "/styles/sb/general.css\">\n<link rel=\"stylesheet\" type=\"text/css\" href=\"";
 private final static byte BLOCK11_BYTES[];
 private final static java.lang.String  BLOCK12 = "/styles/sb/window.css\">\n<link rel=\"stylesheet\" type=\"text/css\" href=\"";
 private final static byte BLOCK12_BYTES[];
 private final static java.lang.String  BLOCK13 = "/styles/sb/login.css\">\n<link rel=\"shortcut icon\" type=\"image/x-icon\" href=\"";
 private final static byte BLOCK13_BYTES[];
 private final static java.lang.String  BLOCK14 = "/images/favicon.ico\" >   \n<STYLE type=text/css>\n    HTML { BACKGROUND-COLOR: #185e87 }\n</STYLE>\n</head>\n";
 private final static byte BLOCK14_BYTES[];
 private final static java.lang.String  BLOCK15 = "\n\n<body onLoad=\"document.loginform.j_username.focus();\">\n<DIV id=top>\n    <DIV id=login-header>\n        <DIV id=logo>\n            <IMG alt=\"";
 private final static byte BLOCK15_BYTES[];
 private final static java.lang.String  BLOCK16 = "\"\n            src=\"";
 private final static byte BLOCK16_BYTES[];
 private final static java.lang.String  BLOCK17 = "/images/sb/Branding_Login_sbconsole.gif\">\n        </DIV>\n    </DIV>\n    <DIV id=content>\n        <DIV id=sidebar><IMG alt=\"\" src=\"";
 private final static byte BLOCK17_BYTES[];
 private final static java.lang.String  BLOCK18 = "/images/sb/Login_11gLogo1.gif\"></DIV>\n        <DIV id=login>\n            <DIV id=title>";
 private final static byte BLOCK18_BYTES[];
 /**
  * The form posts j_username and j_password to j_security_check, the field and action names
  * defined for servlet form login.
  */
 private final static java.lang.String  BLOCK19 = " </DIV>\n            <DIV id=login-form>\n                <form id=loginform name=\"loginform\" autocomplete=\"off\" method=\"post\" action=\"j_security_check\">\n                    <DIV class=message-row>\n                        ";
 private final static byte BLOCK19_BYTES[];
 private final static java.lang.String  BLOCK20 = "\n                            <p class=\"loginFailed\"><img src=\"";
 private final static byte BLOCK20_BYTES[];
 private final static java.lang.String  BLOCK21 = "/images/sb/error_status.gif\" alt=''>\n                                  ";
 private final static byte BLOCK21_BYTES[];
 private final static java.lang.String  BLOCK22 = "</p>\n                            <p>";
 private final static byte BLOCK22_BYTES[];
 private final static java.lang.String  BLOCK23 = "</p>\n                        ";
 private final static byte BLOCK23_BYTES[];
 private final static java.lang.String  BLOCK24 = "\n                            <P>";
 private final static byte BLOCK24_BYTES[];
 private final static java.lang.String  BLOCK25 = "</P>\n                        ";
 private final static byte BLOCK25_BYTES[];
 private final static java.lang.String  BLOCK26 = "\n                    </DIV>\n                    <DIV class=input-row>\n                        <LABEL for=j_username>";
 private final static byte BLOCK26_BYTES[];
 private final static java.lang.String  BLOCK27 = "</LABEL>\n                        <SPAN class=ctrl><INPUT class=\"textinput\" id=j_username name=j_username type=\"text\"> </SPAN>\n                    </DIV>\n                    <DIV class=input-row>\n                        <LABEL for=j_password>";
 private final static byte BLOCK27_BYTES[];
 /**
  * Ends inside the INPUT tag so that DISABLED can be inserted as an attribute before BLOCK29 adds
  * the type and value.
  */
 private final static java.lang.String  BLOCK28 = "</LABEL>\n                        <SPAN class=ctrl><INPUT class=\"textinput\" id=j_password type=password name=j_password> </SPAN>\n                    </DIV>\n                    <DIV class=button-row>\n                        <SPAN class=ctrl>\n                            <INPUT class=formButton name=\"login\" ";
 private final static byte BLOCK28_BYTES[];
 private final static java.lang.String  BLOCK29 = " type=submit value=\"";
 private final static byte BLOCK29_BYTES[];
 private final static java.lang.String  BLOCK30 = " \">\n                        </SPAN>\n                    </DIV>\n                </FORM>\n            </DIV>\n        </DIV>\n    </DIV>    \n    <DIV id=info></DIV>\n</DIV>\n<DIV class=login-footer>\n    <DIV class=info>\n         <P id=footerVersion>";
 private final static byte BLOCK30_BYTES[];
 private final static java.lang.String  BLOCK31 = "</P>\n         <P id=copyright>";
 private final static byte BLOCK31_BYTES[];
 private final static java.lang.String  BLOCK32 = "</P>\n         <P id=trademark>";
 private final static byte BLOCK32_BYTES[];
 private final static java.lang.String  BLOCK33 = "</P>\n    </DIV>\n</DIV>\n</BODY>\n";
 private final static byte BLOCK33_BYTES[];
 private final static java.lang.String  BLOCK34 = "\n</html>\n";
 private final static byte BLOCK34_BYTES[];


 /**
  * Returns null and clears ENCODED_BYTES_OK if the encoding is unsupported. UTF-8 is a standard
  * charset on every Java platform, so in practice each call returns an array.
  */
 private static byte[] getBytes( String s ){
  byte result[]=null;
  try{
   result=s.getBytes(ORIGINAL_ENCODING);
  }catch(java.io.UnsupportedEncodingException uee){
   
   ENCODED_BYTES_OK=false;
  }

  return result;
 }


 static{
  // Runs once per class load, so the encoding cost is not paid on every request.
  BLOCK0_BYTES = getBytes( BLOCK0 );
  BLOCK1_BYTES = getBytes( BLOCK1 );
  BLOCK2_BYTES = getBytes( BLOCK2 );
  BLOCK3_BYTES = getBytes( BLOCK3 );
  BLOCK4_BYTES = getBytes( BLOCK4 );
  BLOCK5_BYTES = getBytes( BLOCK5 );
  BLOCK6_BYTES = getBytes( BLOCK6 );
  BLOCK7_BYTES = getBytes( BLOCK7 );
  BLOCK8_BYTES = getBytes( BLOCK8 );
  BLOCK9_BYTES = getBytes( BLOCK9 );
  BLOCK10_BYTES = getBytes( BLOCK10 );
  BLOCK11_BYTES = getBytes( BLOCK11 );
  BLOCK12_BYTES = getBytes( BLOCK12 );
  BLOCK13_BYTES = getBytes( BLOCK13 );
  BLOCK14_BYTES = getBytes( BLOCK14 );
  BLOCK15_BYTES = getBytes( BLOCK15 );
  BLOCK16_BYTES = getBytes( BLOCK16 );
  BLOCK17_BYTES = getBytes( BLOCK17 );
  BLOCK18_BYTES = getBytes( BLOCK18 );
  BLOCK19_BYTES = getBytes( BLOCK19 );
  BLOCK20_BYTES = getBytes( BLOCK20 );
  BLOCK21_BYTES = getBytes( BLOCK21 );
  BLOCK22_BYTES = getBytes( BLOCK22 );
  BLOCK23_BYTES = getBytes( BLOCK23 );
  BLOCK24_BYTES = getBytes( BLOCK24 );
  BLOCK25_BYTES = getBytes( BLOCK25 );
  BLOCK26_BYTES = getBytes( BLOCK26 );
  BLOCK27_BYTES = getBytes( BLOCK27 );
  BLOCK28_BYTES = getBytes( BLOCK28 );
  BLOCK29_BYTES = getBytes( BLOCK29 );
  BLOCK30_BYTES = getBytes( BLOCK30 );
  BLOCK31_BYTES = getBytes( BLOCK31 );
  BLOCK32_BYTES = getBytes( BLOCK32 );
  BLOCK33_BYTES = getBytes( BLOCK33 );
  BLOCK34_BYTES = getBytes( BLOCK34 );

 }


 private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();


 public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
  throws java.io.IOException, javax.servlet.ServletException {
  javax.servlet.ServletConfig config     = this.getServletConfig();
  javax.servlet.ServletContext  application   = config.getServletContext();                           

  javax.servlet.jsp.tagext.JspTag activeTag = null;
  final __login_form page        = this;
  // No error page URL, a session is required, an 8192-byte buffer and auto-flush enabled.
  javax.servlet.jsp.PageContext pageContext     = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, true, 8192, true);

  // Set before any output, since headers cannot change once the buffer has been flushed.
  response.setHeader("Content-Type", "text/html; charset=UTF-8");

  javax.servlet.jsp.JspWriter out = pageContext.getOut();

  // The cast relies on the container's writer being a ByteWriter, which lets the pre-encoded
  // arrays be written without encoding them again.
  weblogic.servlet.jsp.ByteWriter pco = (weblogic.servlet.jsp.ByteWriter)out;
  
  pco.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);

  javax.servlet.jsp.JspWriter originalOut = out;
  
  // Creates a session if none exists, so the invalidate call further down always has one to act
  // on.
  javax.servlet.http.HttpSession session       = request.getSession(true);

  try {

            pco.write(BLOCK0_BYTES,BLOCK0);
            pco.write(BLOCK0_BYTES,BLOCK0);
            pco.write(BLOCK0_BYTES,BLOCK0);
            pco.write(BLOCK1_BYTES,BLOCK1);
 
    String contextPath = request.getContextPath();

    response.setContentType("text/html; charset=UTF-8");

    
    java.util.Locale locale = request.getLocale();
    String errTitle = "";
    String errMsg = null;
    // Stays empty unless scripts are off, in which case the submit button gets no extra attribute.
    String DISABLED = "";

    String NO_SCRIPT_WARN="noScriptWarn";
    // Any value of the parameter, even an empty string or "false", makes isScriptEnabled false.
    // Only its absence counts as scripts enabled.
    boolean isScriptEnabled = (request.getParameter(NO_SCRIPT_WARN)==null);
    // The no-script check comes first, so when both parameters are present only the no-script
    // message is shown. The timeout branch needs the exact, case-sensitive string "true".
    if( !isScriptEnabled )
    {
      
      DISABLED = "disabled=\"true\"";
      errTitle = Text.CONSOLE_NOSCRIPT_TITLE.get(locale);
      errMsg   = Text.CONSOLE_NOSCRIPT_WARN.get(locale);
    } else if ("true".equals(request.getParameter("sessionTimeOut")))
    {
      
      errTitle = Text.CONSOLE_TIMEOUT_TITLE.get(locale);
      // This message is looked up from the request rather than from the locale used for the other
      // texts.
      errMsg   = Text.SESSION_TIME_OUT_ERROR_MSG.get(request);
    }
    

    // This code invalids any previous session and create a new one.
    session.invalidate();
    // The variable is reassigned because the invalidated session throws IllegalStateException on
    // most calls. The new session starts with none of the earlier attributes.
    session = request.getSession(true);


            pco.write(BLOCK2_BYTES,BLOCK2);
            // Printed inside the LANG attribute opened by BLOCK2.
            out.print( Utils.getLanguageCode(request) );
            pco.write(BLOCK3_BYTES,BLOCK3);

    // The refresh is written only while scripts are assumed to be on. This is what stops the
    // noscript reload from repeating.
    if( isScriptEnabled ) {
 
            pco.write(BLOCK4_BYTES,BLOCK4);
            out.print( NO_SCRIPT_WARN );
            pco.write(BLOCK5_BYTES,BLOCK5);

    }
  
            pco.write(BLOCK0_BYTES,BLOCK0);
            pco.write(BLOCK6_BYTES,BLOCK6);
            pco.write(BLOCK7_BYTES,BLOCK7);
            // Inserted inside a single-quoted JavaScript string that is assigned to the opener's
            // location.
            out.print( Utils.getLoginUrl() );
            pco.write(BLOCK8_BYTES,BLOCK8);
            out.print( contextPath );
            pco.write(BLOCK9_BYTES,BLOCK9);
            out.print( Text.CONSOLE_TITLE.get(locale) );
            pco.write(BLOCK10_BYTES,BLOCK10);
            out.print( contextPath );
            pco.write(BLOCK11_BYTES,BLOCK11);
            out.print( contextPath );
            pco.write(BLOCK12_BYTES,BLOCK12);
            out.print( contextPath );
            pco.write(BLOCK13_BYTES,BLOCK13);
            out.print( contextPath );
            pco.write(BLOCK14_BYTES,BLOCK14);
            pco.write(BLOCK0_BYTES,BLOCK0);
            pco.write(BLOCK0_BYTES,BLOCK0);
            pco.write(BLOCK0_BYTES,BLOCK0);
            pco.write(BLOCK15_BYTES,BLOCK15);
            out.print( Text.CONSOLE_TITLE.get(locale) );
            pco.write(BLOCK16_BYTES,BLOCK16);
            out.print( contextPath );
            pco.write(BLOCK17_BYTES,BLOCK17);
            out.print( contextPath );
            pco.write(BLOCK18_BYTES,BLOCK18);
            out.print( Text.CONSOLE_WELCOME.get(locale) );
            pco.write(BLOCK19_BYTES,BLOCK19);
 // errMsg is non-null only after one of the two branches above, and each of them also sets
 // errTitle. Otherwise the normal login message is shown in a plain paragraph.
 if (errMsg != null) { 
            pco.write(BLOCK20_BYTES,BLOCK20);
            out.print( contextPath );
            pco.write(BLOCK21_BYTES,BLOCK21);
            out.print( errTitle );
            pco.write(BLOCK22_BYTES,BLOCK22);
            out.print( errMsg );
            pco.write(BLOCK23_BYTES,BLOCK23);
 } else { 
            pco.write(BLOCK24_BYTES,BLOCK24);
            out.print( Text.CONSOLE_LOGIN_MESSAGE.get(locale) );
            pco.write(BLOCK25_BYTES,BLOCK25);
 }
            pco.write(BLOCK26_BYTES,BLOCK26);
            out.print( Text.CONSOLE_USERNAME.get(locale) );
            pco.write(BLOCK27_BYTES,BLOCK27);
            out.print( Text.CONSOLE_PASSWORD.get(locale) );
            pco.write(BLOCK28_BYTES,BLOCK28);
            // Prints disabled="true" in the no-script case, so without scripts the form cannot be
            // submitted from this button.
            out.print( DISABLED );
            pco.write(BLOCK29_BYTES,BLOCK29);
            out.print( Text.CONSOLE_LOGIN.get(locale) );
            pco.write(BLOCK30_BYTES,BLOCK30);
            // The version label is joined to a fixed version string by a non-breaking space.
            out.print( Text.CONSOLE_OSB_VERSION_LABEL.get(request)+"&nbsp;"+"11.1.1.7" );
            pco.write(BLOCK31_BYTES,BLOCK31);
            out.print( Text.CONSOLE_COPYRIGHT.get(locale) );
            pco.write(BLOCK32_BYTES,BLOCK32);
            out.print( Text.CONSOLE_TRADEMARK.get(locale) );
            pco.write(BLOCK33_BYTES,BLOCK33);
            pco.write(BLOCK34_BYTES,BLOCK34);
  } catch( Throwable t ) {
    // SkipPageException ends the page silently. Any other throwable first pops nested body writers
    // back to the original writer, then releases tags, and is finally passed to
    // handlePageException, which the page context handles.
    if ( !(t instanceof javax.servlet.jsp.SkipPageException)) {
      while(out!=null && out!=originalOut) out=pageContext.popBody();
   releaseTags(pageContext,activeTag);
      pageContext.handlePageException( t );
    }
  } 
 }
}
