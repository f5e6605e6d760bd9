/*
 * Builds a CertificateInfo for the certificate under a keystore alias and puts it in the request
 * as "certificate_info" for the success page. If the lookup fails, an error status goes into the
 * request, the certificate stays null, and the page is still shown. When from_browser is true, the
 * alias also becomes the selected alias on the alias browser form in the session.
 */
package com.bea.alsb.console.providers.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.providers.ProviderHelper;
import com.bea.alsb.console.providers.forms.CertificateInfo;
import com.bea.alsb.console.providers.forms.KeypairAliasForm;

import java.security.cert.Certificate;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewCertificateAction extends Action {

    private static final String FORWARD_SUCCESS = "success";

    @Override
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        StatusMessage status = null;
        String providerName = request.getParameter("providername");
        String keyStoreAlias = request.getParameter("alias");
        String isFromBrowser = request.getParameter("from_browser");

        // Get the Cert
        Certificate cert = null;
        try {
          // Any exception from the lookup becomes an error message in the request; a request
          // attribute is enough because this action forwards rather than redirects.
          cert = ProviderHelper.getCertificate(request, keyStoreAlias);
        } catch (Exception ex) {
            status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
            request.setAttribute("statusmessage", status);
        }
        
        // Create the Cert Info instance for the request
        CertificateInfo certInfo = new CertificateInfo();
        certInfo.setProviderName(providerName);
        certInfo.setAlias(keyStoreAlias);
        certInfo.setCertificate(cert);     
        // parseBoolean gives true only for "true" in any letter case, so a missing or different
        // from_browser value means false.
        certInfo.setFromBrowser(Boolean.parseBoolean(isFromBrowser));
        if (certInfo.isFromBrowser()) {
            HttpSession session = request.getSession();
            // When from_browser is true, the alias browser form must already be in the session.
            KeypairAliasForm kpForm = (KeypairAliasForm)session.getAttribute("KeypairAliasBrowserForm");
            kpForm.setSelectedAlias(keyStoreAlias);
        }
        
        // Add the Cert Info to the request
        request.setAttribute("certificate_info", certInfo);
        
        return mapping.findForward(FORWARD_SUCCESS);

    }
}
