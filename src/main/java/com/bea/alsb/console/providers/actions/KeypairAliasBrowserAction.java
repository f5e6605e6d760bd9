/*
 * Backs the keypair alias chooser. A non-blank sortLinkUrl redirects and ends the request.
 * Otherwise, when the mapping parameter is "entry", a fresh KeypairAliasForm is filled from the
 * request's browser id, selected alias, provider name and key purpose, plus the alias list from
 * ProviderHelper. Failures become a status message in request scope, and in every non-redirect
 * case the form is stored in the session before forwarding to "finish".
 */
package com.bea.alsb.console.providers.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.providers.KeypairAliasInfo;
import com.bea.alsb.console.providers.ProviderHelper;
import com.bea.alsb.console.providers.forms.KeypairAliasForm;
import com.bea.alsb.console.struts.StrutsUtils;
import com.bea.wli.sb.security.ProviderNotFoundException;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action provides backing for the keypair alias chooser portlet
 *
 */
public class KeypairAliasBrowserAction extends Action {




    private static final String FORWARD_FINISH = "finish";

    public ActionForward execute( ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception
    {

        HttpSession session = request.getSession();

        KeypairAliasForm sForm = (KeypairAliasForm) form;
        // The mapping's configured parameter; only the value "entry" builds a new form.
        String fw = mapping.getParameter();

        try {

            String sortUrl = StrutsUtils.getReqStrValue(request, "sortLinkUrl");
            // A whitespace-only URL is ignored. Returning null skips the forward and leaves the
            // session form unchanged.
            if(sortUrl != null && sortUrl.trim().length() > 0) {
                Utils.safeRedirect(request, response, sortUrl);
                return null;
            }

            //if this is a fresh entry...
            if("entry".equals(fw)) {

                /************* Get the key pair aliases of the requested provider ***************/
                ArrayList<KeypairAliasInfo> aliasList = new ArrayList<KeypairAliasInfo>();


                //Create a new empty form object for this entry
                sForm = new KeypairAliasForm();


                String id = request.getParameter("console.support.browser.id");
                sForm.setBrowserId(id);

                String selectedAlias = request.getParameter("selectedResource");
                // A blank or whitespace-only selection is ignored. Otherwise the trimmed alias is
                // stored and a session flag asks for the matching page to be preselected.
                if(selectedAlias != null && selectedAlias.trim().length() != 0) {
                    //Mark this page to be preselected..
                    session.setAttribute("PRESELECT_PAGE_DYNAMICALLY", "PRESELECT_PAGE_DYNAMICALLY");
                     sForm.setSelectedAlias(selectedAlias.trim());
                }

                //get the current provider name
                String providerName = request.getParameter("providername");
                 sForm.setProviderName(providerName);

                //get the current key purpose value
                String keyPurpose = request.getParameter("key_purpose");
                sForm.setPurpose(keyPurpose);

                // Replaces the empty list created above. If this throws, the form is already
                // filled except for its alias list and is still stored below.
                aliasList = ProviderHelper.getKeypairAliasList(request);
                sForm.setAliasList(aliasList);

            } //If this is a fresh entry..

        }  catch ( ProviderNotFoundException pnfEx) {
            // A missing provider is shown as a warning using the exception's own message text.
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Warning,  pnfEx.getMessage());
            request.setAttribute("statusmessage", status);
            }
        catch ( Exception ex) {
             // Any other failure is shown as an error and passed to Utils.debug.
             StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, ex.getMessage());
             request.setAttribute("statusmessage", status);
             Utils.debug(ex);
        }




        // Runs even after a caught exception. Outside "entry", the form Struts supplied is stored
        // as it is.
        session.setAttribute("KeypairAliasBrowserForm", sForm);
        return  ( mapping.findForward(FORWARD_FINISH));
    }




}
