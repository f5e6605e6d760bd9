/*
 * Supplies shared links and data for the customization pages. It builds a link to a resource's
 * view page that leads back to the customization file view, and return URLs into the select and
 * create portlets. It also fetches the domain resources visible in the current user's session, and
 * defines a table column showing an environment value's type.
 */
package com.bea.alsb.console.customization;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.access.Sanitizer;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.env.EnvValueMetadata;
import com.bea.wli.config.env.QualifiedEnvValue;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;
import com.bea.wli.sb.util.InternalRefs;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class CustomizationHelper {
    
    /**
     * The view URL carries a return address from getReturnUrlFromResourcePage, so leaving the
     * resource page goes back through SORT_CUSTOMIZATIONS. The link text is the full name when
     * showFullPath is true and the local name otherwise.
     */
    public static HRef makeHref(PageContext pageContext, Ref value, boolean showFullPath) {
        String url = "";
        HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
        url = ResourceHelper.getViewResourceUrl(value, pageContext, -1, getReturnUrlFromResourcePage(req));
        HRef href = HRef.makeHRef(url, showFullPath ? value.getFullName() : value.getLocalName());
        return href;
    }
    
    /**
     * Uses the prefixed action path of VIEW_CUSTOMIZATION_FILE and adds refreshSort=true, whereas
     * getReturnUrlFromResourcePage uses the bare SORT_CUSTOMIZATIONS action with no extra
     * parameter.
     */
    public static String getReturnUrl(HttpServletRequest request) {
        String url = ActionUrl.getPageURL(request, "SysAdmin_SelectCustomizationFile", "ViewCustomizationFilePortlet", Actions.VIEW_CUSTOMIZATION_FILE.getActionPathWithPrefix(), "refreshSort", "true");

        return url;
    }

    public static String getReturnUrlFromResourcePage(HttpServletRequest request) {
        String url = ActionUrl.getPageURL(request, "SysAdmin_SelectCustomizationFile", "ViewCustomizationFilePortlet", Actions.SORT_CUSTOMIZATIONS.getAction());

        return url;
    }

    public static String getCreateFileReturnUrl(HttpServletRequest request) {
        String url = ActionUrl.getPageURL(request, "SysAdmin_CreateCustomizationFile", "CreateCustomizationFilePortlet", Actions.CREATE_CUSTOMIZATION_FILE.getActionPathWithPrefix(), "refreshSort", "true");
        return url;
    }
    
    /**
     * Reads the Ref.DOMAIN resources through the config MBean of the current user's session. A
     * null or empty result is returned as is, without building a Sanitizer; otherwise the same set
     * object is passed to sanitize and then returned.
     */
    public static Set<Ref> getAllRefs(HttpServletRequest request) throws NotFoundException {
        String usersession = JMXHelper.getSessionForCurrentUser();
        Set<Ref> refs = JMXHelper.getConfigMBean(usersession, request).getResources(Ref.DOMAIN);
        if (refs != null && refs.size() > 0) {
            Sanitizer sanitizer = new Sanitizer(ALSBConfigService.get().getConfigService(), InternalRefs.ALSB_INTERNAL_ACCESS);
            sanitizer.sanitize(refs);
        }
        return refs;
    }
    
    public static class DelegateEnvType extends SimpleTableColumn.Delegate {

        public DelegateEnvType(int rows) {
            super(CustomizationText.COL_HEADER_TYPE, rows);
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object row) {
            // Each row must be a QualifiedEnvValue, or this cast throws ClassCastException.
            QualifiedEnvValue envValue = (QualifiedEnvValue) row; 
            String envType = "";
            EnvValueMetadata md = ALSBConfigService.get().getConfigService().getEnvValueMetadata(envValue.getEnvValueType());
            // Shows the display name localized for the request's locale when the metadata is
            // resource metadata; any other metadata, including null, falls back to the raw type
            // string.
            if (md instanceof ResourceEnvValueMetadata) {
                envType = ((ResourceEnvValueMetadata)md).getDisplayName(getRequest().getLocale());
            }
            else {
                envType = envValue.getEnvValueType();
            }
            return new ColumnValueComponents.Simple(envType, getRequest());
        }       
    }
}
