package com.bea.alsb.console.main;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.encoders.BASE64Decoder;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.servlet.security.ServletAuthentication;

public class LoginRedirectServlet extends HttpServlet {

  /**
   * User name parameter (Base64 encoded), cannot be null
   */
  public static final String PARAM_USER = "p1";
  
  /**
   * Password parameter (Base64 encoded), cannot be null
   */
  public static final String PARAM_PWD = "p2";
  
  /**
   * Main page type, optional
   */
  public static final String PARAM_PAGE = "page";
  
  /**
   * Open the test console for the given resource
   */
  public static final String PARAM_PAGE_TEST_CONSOLE = "test_console";
  
  /**
   * Open the main console at this installation
   */
  public static final String PARAM_PAGE_MAIN_CONSOLE = "main_console";
  
  /**
   * Resource type for the test console, required for PARAM_PAGE_TEST_CONSOLE
   */
  public static final String PARAM_TEST_CONSOLE_TYPE = "rtc_resourcetype";
  
  /**
   * Resource for the test console, required for PARAM_PAGE_TEST_CONSOLE
   * unless the resource type needs an expression instead.
   */
  public static final String PARAM_TEST_CONSOLE_RESOURCE = "rtc_resourcename";
  
  /**
   * Expression used to set up the redirect request
   */
  public static final String PARAM_TEST_CONSOLE_EXPR = "rtc_expr";

  public static final String B64_CHARSET = "UTF-8";
  
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    doService(request, response);
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    doService(request, response);
  }

  protected void doService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    boolean bSuccess = false;
    try {
      String user = getBase64Param(request, PARAM_USER);
      String pwd = getBase64Param(request, PARAM_PWD);

      // try to login; 0 means authenticated
      boolean authenticated = ServletAuthentication.login(user, pwd, request, response) == 0;

      String pageType = Utils.nullify(request.getParameter(PARAM_PAGE));
      
      if (authenticated && pageType != null) {
        if (pageType.equals(PARAM_PAGE_TEST_CONSOLE)) {
          bSuccess = redirectToTestConsole(request, response);
        } else if (pageType.equals(PARAM_PAGE_MAIN_CONSOLE)) {
          bSuccess = redirectToMainConsole(request, response);
        }
      }
    } catch (Exception e) {
      // ignore
    }

    if (!bSuccess) {
      // redirect to the login screen
      Utils.safeRedirect(request, response, "jsp/login/login_childwindow.jsp");
    }
  }
  
  private boolean redirectToTestConsole(HttpServletRequest request, HttpServletResponse response) throws Exception {
    String type = Utils.nullify(request.getParameter(PARAM_TEST_CONSOLE_TYPE));
    
    if (type == null) {
      return false;
    }

    int code = TestServiceUIHelper.getCode(type);
    
    if (code == -1) {
      return false;
    }
    
    // create the URL
    String url;
    if (code == 5) {
      String expr = Utils.nullify(request.getParameter(PARAM_TEST_CONSOLE_EXPR));
      if (!TestServiceUIHelper.setupRedirectRequest(request, expr)) {
        // invalid expression term
        return false;
      }
      url = TestServiceUIHelper.getTestUrl(request);
    }
    else {
      String name = Utils.nullify(request.getParameter(PARAM_TEST_CONSOLE_RESOURCE));
      if (name == null) {
        return false;
      }
    
      Ref ref = new Ref(type, Ref.getNames(name)); 
      url = TestServiceUIHelper.getTestConsoleUrl(ref, request);
    }
    
    // do the redirection
    Utils.safeRedirect(request, response, url);
    return true;
  }
  
  private boolean redirectToMainConsole(HttpServletRequest request, HttpServletResponse response) throws Exception {
    String url = request.getContextPath();
    
    Utils.safeRedirect(request, response, url);
    return true;
  }
  
  private String getBase64Param(HttpServletRequest request, String paramName) throws IOException {
    String param = Utils.nullify(request.getParameter(paramName));

    BASE64Decoder decoder = new BASE64Decoder();
    byte[] bytes = decoder.decodeBuffer(param);
    
    return new String(bytes, B64_CHARSET);
  }
}
