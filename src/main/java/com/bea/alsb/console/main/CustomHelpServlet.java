/*
 * Streams a help page chosen by the "customHelpPageContext" request parameter, either the
 * transport-specific help for a service or the help for a custom resource type. The base class
 * handles the request first, then the page is copied one character at a time into the response.
 * The reader is closed when copying ends, and the writer is flushed and closed even when no page
 * was found, which gives an empty body.
 */
package com.bea.alsb.console.main;

import com.bea.alsb.console.resources.custom.CustomResourceRepositoryHelper;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CustomHelpServlet extends BaseUtilityServlet {
  
  /**
   * Its value must equal an enum constant's name exactly, such as "CUSTOM_RESOURCE", because the
   * match uses toString.
   */
  public static final String CUSTOM_HELP_PAGE_CONTEXT = "customHelpPageContext";
  
  public static enum CUSTOM_HELP_PAGES {
    SERVICE_TRANSPORT_SPECIFIC,
    CUSTOM_RESOURCE
  }
  
  protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
    super.processRequest(request, response);
    
    Reader helpReader = null;
    final String helpPageContext = request.getParameter(CUSTOM_HELP_PAGE_CONTEXT);
    
    if(CUSTOM_HELP_PAGES.SERVICE_TRANSPORT_SPECIFIC.toString().equals(helpPageContext)) {
      helpReader = getServiceTransportSpecificHelpReader(request);
    } else if(CUSTOM_HELP_PAGES.CUSTOM_RESOURCE.toString().equals(helpPageContext)) {
      helpReader = getCustomResourceHelpReader(request);
    }
    
    final PrintWriter writer = response.getWriter();
    if(helpReader != null) {
      try {
        // read returns -1 at end of stream, which ends the loop.
        for(int data = helpReader.read(); data >= 0;data = helpReader.read()) {
          writer.write(data);
        }
      } finally {
        helpReader.close();
      }
    }
    writer.flush();
    writer.close();
  }
  
  private Reader getServiceTransportSpecificHelpReader(HttpServletRequest request) {
    String providerId = request.getParameter("providerId");
    String globalSvcName = request.getParameter(MainActions.PARAM_SERVICE_NAME);
    // The service is given by its global name; a type id of "ProxyService" selects the
    // proxy-service UI binding.
    Ref ref = Ref.parseGlobalName(globalSvcName);
    TransportHelper.SessionedTransportUIBinding uiBinding = TransportHelper.getUIBinding(
        providerId,
        ref, 
        ref.getTypeId().equals("ProxyService"),
        request);
    return uiBinding.getHelpPage();
  }
  
  private Reader getCustomResourceHelpReader(HttpServletRequest request) {
    String providerId = request.getParameter("customProviderId");
    // A missing or blank provider id yields null, so the servlet sends an empty page instead of
    // looking anything up.
    if(providerId != null && providerId.trim().length() > 0) {
      return CustomResourceRepositoryHelper.getCustomResourceHelpPage(providerId);
    }
    return null;
  }
  
}
