/*
 * Exports a proxy or business service's WSDL as a jar and hands it to the download servlet through
 * the session. Any type id other than "ProxyService" is treated as a business service. An
 * exception or an empty result puts an error status message in the session and redirects to the
 * return URL. On success the bytes, a file name and the return URL are stored for DownloadServlet,
 * and the browser is redirected there.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.wli.config.Ref;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExportWsdlAction extends Action {
  public ExportWsdlAction( ) {
  }

  public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
      throws Exception
  {
    HttpSession session = request.getSession();
    String svcname = request.getParameter( "servicename" );
    String typeId = request.getParameter( "servicetypeid" );
    String returnUrl = ReturnLocation.getReturnUrlParameter( request );

    Ref serviceref =  typeId.equals("ProxyService")?ServiceHelper.createProxyRef( svcname ):ServiceHelper.createBusinessSvcRef( svcname );
    byte[] bytes = null;
    try {
      bytes = ServiceHelper.exportWsdl(serviceref, request);
    } catch (Exception e) { Utils.debug(e); bytes = null; }

    if (bytes == null || bytes.length <= 0) {
      String msg = ServiceText.ERROR_WSDL_EXPORT_FAILED.get( request );
      StatusMessage status = new StatusMessage( StatusMessage.StatusCode.Error, msg );
      session.setAttribute( "statusmessage", status );
      Utils.safeRedirect(request, response, returnUrl );
    } else {
      session.setAttribute( "exportData", bytes );
      // The file name is the local-name part of the service name plus a suffix; a local part
      // Orders gives Orders_wsdl.jar.
      String filename = Ref.getLocalNamePart(svcname)+"_wsdl.jar";
      session.setAttribute( "exportFilename", filename );
      session.setAttribute( "returntourl", returnUrl );
      Utils.safeRedirect( request, response, request.getContextPath() + "/DownloadServlet" );
    }
    return null;
  }
}
