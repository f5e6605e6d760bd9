package com.bea.alsb.console.common.support;

import com.bea.alsb.console.messages.ConsoleLogLogger;
import com.bea.security.utils.random.SecureRandomData;

import javax.servlet.http.HttpServletRequest;

import weblogic.utils.Hex;

/**
 * Utilities for Cross-Site Request Forgery Protection (CSRF).
 */
public class CSRFUtils {

  private static final String SECRET_FIELD = "frsc";
  private static final String SESSION_SECRET_KEY = "csrf"; 

  /**
   * Test if the secret field matches the one in the session.  A failure is logged.
   * @param request
   * @param task description of task
   * @return true if the secret matches, false otherwise
   */
  public static boolean validateSecret(HttpServletRequest request, String task) {
    String secret = request.getParameter(SECRET_FIELD);
    
    boolean haveCSRF = false;
    
    // missing secret
    if (!haveCSRF && secret == null) {
      haveCSRF = true;
    }

    // mismatch one
    if (!haveCSRF && !getSecret(request).equals(secret)) {
      haveCSRF = true;
    }
    
    if (haveCSRF) {
      // Both failures, missing and mismatched, are logged with the task, the client address and
      // the remote user.
      ConsoleLogLogger.logCSRF(task, request.getRemoteAddr(), request.getRemoteUser());
      return false;
    } else {
      return true;
    }
  }
  
  public static String getSecretField() {
    return SECRET_FIELD;
  }

  /**
   * Session-specific secret token value, created on first use
   * @param request
   * @return the secret token
   */
  public static String getSecret(HttpServletRequest request) {
    String secret = (String) request.getSession().getAttribute(SESSION_SECRET_KEY);
    if (secret == null) {
      // create it
      secret = Hex.asHex(SecureRandomData.getInstance().getRandomBytes(24));
      request.getSession().setAttribute(SESSION_SECRET_KEY, secret);
    }
    return secret;
  }

}
