package com.bea.alsb.console.main;

import com.bea.alsb.console.common.support.ParamId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Base of the console's utility servlets (AJAX requests, downloads, help, pop-up callbacks): GET and
 * POST both go to processRequest. The base processRequest prepares the response: uncached, with the
 * content type a request left in the session under "responseContentType" (taken out of the session),
 * text/html otherwise.
 */
public class BaseUtilityServlet extends HttpServlet {
  private static final long serialVersionUID = 1L;

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    processRequest(request, response);
  }

  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    processRequest(request, response);
  }

  protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
    HttpSession session = request.getSession();
    String contentType = (String) session.getAttribute(ParamId.PARAM_RESPONSE_CONTENT_TYPE);
    session.removeAttribute(ParamId.PARAM_RESPONSE_CONTENT_TYPE);
    response.setCharacterEncoding("UTF-8");
    response.setContentType(contentType != null ? contentType : "text/html");
    response.setHeader("Cache-Control", "no-cache, no-store");
    response.setHeader("Pragma", "no-cache");
    response.setDateHeader("Expires", 0);
  }
}
