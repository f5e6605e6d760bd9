/*
 * Handles the key pair alias browser: it either follows a column sort link, or stores the chosen
 * alias and password as a key pair credential. The browser form comes from the session attribute
 * "KeypairAliasBrowserForm", which ViewCertificateAction also updates.
 */
package com.bea.alsb.console.providers.actions;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.providers.ProviderHelper;
import com.bea.alsb.console.providers.forms.KeypairAliasForm;
import com.bea.alsb.console.struts.StrutsUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SubmitKeypairAliasSelectionAction extends Action {

    private static final String FORWARD_FINISH = "finish";

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        // A non-blank sortLinkUrl means a sort link was used, so the request is redirected there
        // and no alias is stored.
        String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");
        if (sortUrl != null && sortUrl.trim().length() > 0) {
            Utils.safeRedirect(request, response, sortUrl);
            return null;
        }
        
         // Get the alias from the alias drop-down
        HttpSession session = request.getSession();
        KeypairAliasForm kpForm = (KeypairAliasForm)session.getAttribute("KeypairAliasBrowserForm");
        // The alias from the drop-down becomes the selected alias kept on the session form.
        kpForm.setSelectedAlias(kpForm.getAlias());
        
        // Get the new credential from the request
        String password = request.getParameter("password");
        
        // form_validated is set to "true" only when setKeyPairCredential returns true; otherwise
        // it stays unset.
        if (ProviderHelper.setKeyPairCredential(request, kpForm, password.toCharArray())) {
            request.setAttribute("form_validated", Boolean.toString(true));
        }
        
        return mapping.findForward(FORWARD_FINISH);
    }

}
