/*
 * Sends export data kept in the session as a file download, or redirects when there is none.
 * processRequest reads the bytes and the filename stored under PARAM_EXPORT_DATA and
 * PARAM_EXPORT_FILENAME and writes them with an attachment Content-Disposition header. It then
 * removes both attributes, so a repeated request redirects instead. The redirect target is the
 * session's returntourl or, when that is absent, the create-export page URL.
 */
package com.bea.alsb.console.deployment;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.main.BaseUtilityServlet;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class DownloadServlet extends BaseUtilityServlet {
    @Override
    protected void processRequest(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        HttpSession session = request.getSession();
        String returnUrl = (String)session.getAttribute("returntourl");
        if (returnUrl == null) {
            returnUrl = ActionUrl.getPageURL(request,                                              
                                             "SysAdmin_Exports_ViewExports",
                                             "ExportConfiguration",
                                             Actions.CREATE_EXPORT_REPOSITORY.getActionPathWithPrefix(),
                                             "",
                                             "");
        }
        // The content type falls back to a Java archive type. It is removed from the session on
        // every request, whether or not any data is sent.
        String contentType = (String)session.getAttribute("responseContentType");
        if (contentType == null) {
            contentType = "application/x-java-archive";
        }
        session.removeAttribute("responseContentType");

        String filename = (String)session.getAttribute(Constants.PARAM_EXPORT_FILENAME);
        // Percent-encodes the name in UTF-8, then turns any '+' left in the result into %20 so the
        // header carries a percent-encoded space.
        filename = Utils.encodeURL_UTF8(filename);
        filename = filename.replace("+", "%20");
        String userAgent = request.getHeader("User-Agent");
        String attrFilename = "filename*"; // filename* for non-IE browsers
        		
        if (userAgent != null && (userAgent.contains("MSIE") || userAgent.contains("Safari"))) {
        	// IE and Apple Safari get filename without '*'
        	attrFilename = "filename";
        }
        // Any exception from writing or redirecting is wrapped as an IOException unless it already
        // is one, so the method declares only IOException.
        try {
            if (session.getAttribute(Constants.PARAM_EXPORT_DATA) != null) {
                byte[] bytes = (byte[]) session.getAttribute(Constants.PARAM_EXPORT_DATA);
                response.setHeader("Content-Disposition", "attachment; " + attrFilename + "=" + filename);
                response.setContentType(contentType);
                response.getOutputStream().write(bytes);
                response.getOutputStream().flush();
                response.getOutputStream().close();
                session.removeAttribute(Constants.PARAM_EXPORT_DATA);
                session.removeAttribute(Constants.PARAM_EXPORT_FILENAME);
            }
            else {
                // The return URL is cleared only on the redirect and failure paths; after a
                // successful download it stays in the session.
                session.removeAttribute("returntourl");
                Utils.safeRedirect(request, response, returnUrl);
            }
        }
        catch(Exception e) {
            // Any failure clears the return URL. Nothing further is written and the exception
            // is rethrown as an IOException.
            session.removeAttribute("returntourl");
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
    }
}
