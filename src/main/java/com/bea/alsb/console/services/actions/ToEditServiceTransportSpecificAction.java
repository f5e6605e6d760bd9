/*
 * Builds the transport-specific edit fields for the service cached in the session and picks the
 * next page. The fields go into the session under "tpteditfields" for the edit page. If the
 * transport has no such fields, the "transport2Action" forward is taken and this page is skipped.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.wli.sb.transports.ui.TransportEditField;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ToEditServiceTransportSpecificAction extends Action 
{
  
  public ActionForward execute( ActionMapping mapping, 
                                  ActionForm form, 
                                  HttpServletRequest request, 
                                  HttpServletResponse response ) throws Exception
  {
    
    HttpSession session = request.getSession();
    // Removing the attribute first means the fields are rebuilt from the current service object on
    // every call.
    session.removeAttribute( "tpteditfields" );
    
    ServiceObject svcObj = (ServiceObject) session.getAttribute( "object" );
  
    
    TransportEditField [] fields = (TransportEditField []) session.getAttribute( "tpteditfields" );
    if ( fields == null )
    {
      fields = UIHelper.getTransportSpecificFields( svcObj, request );
      session.setAttribute( "tpteditfields", fields );
    }
    
    // A null or empty field list means there is nothing transport-specific to edit, so this page
    // is skipped.
    if ( fields == null || fields.length == 0 )
      return mapping.findForward( "transport2Action" );    
    
            
    return mapping.findForward( "success" );    
  }
}
