/*
 * Runs the console page flow for UDDI registry settings: it lists and filters registries, adds,
 * views, edits, tests and deletes them, and picks a default registry together with a business
 * entity. Each action builds a UDDIHelper (and sometimes a UDDIImportHelper) from the current
 * request, calls it, and passes the results to a JSP through request attributes such as
 * "registries", "regForm", "statusmessage", "vrslt" and "busEntities". Most actions catch
 * UDDIConfigurationException and turn it into an error status message. Between requests, the
 * session holds the list search filter under "OBJECT_SEARCH_FILTER" and the viewed registry under
 * "regForm", and ReturnLocation keeps the page to go back to. submitRegistry and testRegistry both
 * build their form through validateRegistryForm.
 */
package com.bea.alsb.console.uddi.pageflow.config;

import com.bea.alsb.console.common.base.WliBaseController;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.security.Constants;
import com.bea.alsb.console.uddi.Actions;
import com.bea.alsb.console.uddi.UDDIHelper;
import com.bea.alsb.console.uddi.UDDIImportHelper;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.forms.UDDIImportForm;
import com.bea.alsb.console.uddi.forms.UDDIRegistryForm;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.uddi.UDDIConfigurationException;
import com.bea.wli.sb.uddi.registry.exceptions.MultipleDefaultRegistriesException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidInquiryURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidPublishURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidSecurityURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidSubscriptionURLException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.annotations.Jpf;

/**
 * The catches entry sends any Exception that an action lets escape to handleRuntimeException,
 * which shows the error page. Several actions rely on this for exceptions they do not catch
 * themselves, such as NotFoundException in defaultRegistry.
 */
@Jpf.Controller(
strutsMerge="/WEB-INF/struts-pageflow-merge.xml",
catches={ @Jpf.Catch( method="handleRuntimeException", type=Exception.class ) }
)
public class UDDIConfiguration extends WliBaseController
{

    /**
     * Start action: lists all configured registries.
     */
    @Jpf.Action(forwards = { @Jpf.Forward(name="uddiConfig", path="/jsp/uddi/UDDIConfigurations.jsp") })
    protected Forward begin()
            throws Exception
    {

        // Drops any registry form that viewRegistry left in the session, so it does not outlive
        // the view.
        removeSessionParams();

        // Remove filter from session when all page is loaded
        Utils.removeObjectSearchFilter(getRequest());


        // The list is fetched with a null search name right after the session filter was removed,
        // so the start page never reuses an earlier search.
        UDDIHelper helper = new UDDIHelper(getRequest());
        StatusMessage statusMsg = null;

        Collection<UDDIRegistryForm> col = null;
        try
        {
            col = helper.getRegistries(null);
        }
        catch (UDDIConfigurationException ue)
        {
            // When loading fails, col stays null and the JSP gets a null "registries" attribute
            // together with the error message.
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            this.getRequest().setAttribute("statusmessage", statusMsg);
        }

        this.getRequest().setAttribute("registries", col);

        return new Forward("uddiConfig");
    }
    
    // Serves the list page for three cases, chosen by request parameters: a new search, View All,
    // or a plain reload that reuses the session filter.
    @Jpf.Action(forwards = { @Jpf.Forward(name="uddiConfig", path="/jsp/uddi/UDDIConfigurations.jsp") })
    protected Forward getRegistries_config()
            throws Exception
    {

        String searchName = null;
             
        // When the top of the return stack is a resource reference page, the action redirects
        // there and returns null, so no JSP is rendered.
        if (returnToReferenceLocation())
        {
            return null;
        }

        // A search stores a new filter in the session. For example, "srname"=abc lists only
        // matches for abc, and later plain reloads read abc back from the stored filter.
        if (getRequest().getParameter("search") != null)
        {
            Filter filter = new Filter();
            searchName = getRequest().getParameter("srname");
            filter.setName(searchName);
            getSession().setAttribute("OBJECT_SEARCH_FILTER", filter);
        }
        // 'View All' button clicked
        else if (getRequest().getParameter("srviewall") != null)
        {
            // After View All, searchName stays null, so getFilteredRegistries asks for registries
            // with no name.
            Utils.removeObjectSearchFilter(getRequest());
        } else
        {
            // A plain reload reuses the session filter and creates an empty one if none exists, so
            // searchName can be null here.
            Filter filter = (Filter) getSession().getAttribute("OBJECT_SEARCH_FILTER");
            if (filter == null)
            {
                filter = new Filter();
                getSession().setAttribute("OBJECT_SEARCH_FILTER", filter);
            }
            searchName = filter.getName();
        }

        removeSessionParams();

        getFilteredRegistries(searchName);

        return new Forward("uddiConfig");
    }

    // Starts an add with a blank form. The "addRegistry" attribute lets the edit page post back as
    // an add, which submitRegistry and testRegistry read from the request parameter of the same
    // name.
    @Jpf.Action(forwards = { @Jpf.Forward(name="uddiConfigAdd", path="/jsp/uddi/EditUDDIConfiguration.jsp") })
    protected Forward addRegistry()
    {
        UDDIRegistryForm regForm = new UDDIRegistryForm();

        this.getRequest().setAttribute("regForm", regForm);
        this.getRequest().setAttribute("addRegistry", "true");
        return new Forward("uddiConfigAdd");
    }

    // Loads one registry by its "refGlobalName" parameter for the read-only view. A missing
    // registry sends the flow to this page flow's own path instead of a JSP.
    @Jpf.Action(forwards = {
            @Jpf.Forward(name="uddiConfigView", path="/jsp/uddi/ViewUDDIConfiguration.jsp"),
            @Jpf.Forward(name="viewRegistries", path="/com/bea/alsb/console/uddi/pageflow/config/UDDIConfiguration.jpf") })
    protected Forward viewRegistry()
            throws Exception
    {
        removeSessionParams();
        StatusMessage statusMsg = null;

        // Records the current location on the return stack, so a later popRedirect can come back
        // here.
        ReturnLocation.pushParentReturnInfo(getRequest());

        String refGlobalName = getRequest().getParameter("refGlobalName");
        UDDIRegistryForm regForm = new UDDIRegistryForm();

        try
        {
            UDDIHelper helper = new UDDIHelper(getRequest());
            // If the helper throws UDDIConfigurationException, regForm keeps the blank form from
            // the line above, and that blank form is still stored in the session next to the error
            // message.
            regForm = helper.getRegistry(refGlobalName);
        }
        catch (UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            this.getRequest().setAttribute("statusmessage", statusMsg);
        } catch (NotFoundException ex)
        {
            // The message names the resource by the full name parsed from the global name the
            // request supplied.
            Ref ref = Ref.parseGlobalName(refGlobalName);
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error,
                                          Constants.TEXT_RESOURCE_NOT_FOUND.get(
                                                  getRequest(), ref.getFullName()));
            this.getRequest().setAttribute(
                    "statusmessage", statusMsg);
            return new Forward("viewRegistries");
        }

        // The view page reads the form from the session, while the edit page reads it from the
        // request.
        getSession().setAttribute("regForm", regForm);

        return new Forward("uddiConfigView");
    }

    // Loads one registry into the edit page. If the registry no longer exists, it redirects back
    // to the page that launched the edit.
    @Jpf.Action(forwards = { @Jpf.Forward(name="uddiConfigEdit", path="/jsp/uddi/EditUDDIConfiguration.jsp") })
    protected Forward editRegistry()
            throws Exception
    {

        ReturnLocation.pushParentReturnInfo(getRequest());

        StatusMessage statusMsg = null;

        String refGlobalName = getRequest().getParameter("refGlobalName");
        UDDIRegistryForm regForm = new UDDIRegistryForm();
        try
        {
            UDDIHelper helper = new UDDIHelper(getRequest());
            regForm = helper.getRegistry(refGlobalName);
        }
        catch (UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            this.getRequest().setAttribute("statusmessage", statusMsg);
        } catch (NotFoundException ex)
        {
            Ref ref = Ref.parseGlobalName(refGlobalName);
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error,
                                          Constants.TEXT_RESOURCE_NOT_FOUND.get(
                                                  getRequest(), ref.getFullName()));
            // The message goes into the session, not the request, because the redirect that
            // follows starts a new request and request attributes would be lost.
            this.getRequest().getSession().setAttribute(
                    "statusmessage", statusMsg);
            // Pops the entry pushed at the start of this action and redirects to it. Returning
            // null tells the framework that the response is already handled.
            ReturnLocation.popRedirect(getRequest(), getResponse());
            return null;
        }

        this.getRequest().setAttribute("regForm", regForm);
        return new Forward("uddiConfigEdit");
    }

    // Saves an added or edited registry. On success it redirects away; on any failure it shows the
    // edit page again with field messages.
    @Jpf.Action(forwards = {
            @Jpf.Forward(name="uddiConfigSubmit", path="/jsp/uddi/UDDIConfigurations.jsp"),
            @Jpf.Forward(name="uddiConfigEdit", path="/jsp/uddi/EditUDDIConfiguration.jsp") })
    protected Forward submitRegistry()
            throws Exception
    {
        ValidationResult result = new ValidationResult();

        StatusMessage statusMsg = null;
        HttpServletRequest request = this.getRequest();
        String addRegistry = request.getParameter("addRegistry");

        // Only a value equal to "true", in any case, means add; a missing parameter or any other
        // value means edit.
        boolean isAdd = "true".equalsIgnoreCase(addRegistry);

        UDDIRegistryForm regForm = null;

        try
        {
            // Validation collects per-field messages in result instead of throwing. On edit it can
            // still throw UDDIConfigurationException while reading the stored registry, and then
            // regForm stays null.
            regForm = validateRegistryForm(result, isAdd);

            UDDIHelper helper = new UDDIHelper(getRequest());

            // The registry is created or updated only when no field failed. Otherwise control
            // falls through to the redisplay branch below.
            if (result.succeeded())
            {
                if (isAdd)
                {
                    helper.createRegistry(regForm);
                    statusMsg = new StatusMessage(StatusMessage.StatusCode.Success,
                                                  UDDIText.UDDI_REGISTRIES_ADD_SUCCESS.get(getRequest(),
                                                                                           regForm.getRegistryName()));
                } else
                {
                    helper.updateRegistry(regForm);
                    statusMsg = new StatusMessage(StatusMessage.StatusCode.Success,
                                                  UDDIText.UDDI_REGISTRIES_EDIT_SUCCESS.get(getRequest(),
                                                                                            regForm.getRegistryName()));
                }

                Collection<UDDIRegistryForm> col = helper.getRegistries(null);

                request.setAttribute("registries", col);

                this.getRequest().setAttribute("statusmessage", statusMsg);
            }
        }
        catch (UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            this.getRequest().setAttribute("statusmessage", statusMsg);
        }
        catch (AlreadyExistsException aee)
        {
            // Conflicts reported by the helper become field-level messages keyed by the form's
            // field names. The edit page then shows them from "vrslt", using fixed localized
            // texts.
            result.addAttrMsg("registryName", UDDIText.ERROR_REGISTRY_NAME_EXISTS.get(getRequest().getLocale()));
        }
        catch (UDDIInvalidInquiryURLException aee)
        {
            result.addAttrMsg("registryURL", UDDIText.INVALID_INQUIRY_URL.get(getRequest().getLocale()));
        }
        catch (UDDIInvalidPublishURLException aee)
        {
            result.addAttrMsg("publishURL", UDDIText.INVALID_PUBLISH_URL.get(getRequest().getLocale()));
        }
        catch (UDDIInvalidSecurityURLException aee)
        {
            result.addAttrMsg("securityURL", UDDIText.INVALID_SECURITY_URL.get(getRequest().getLocale()));
        }
        catch (UDDIInvalidSubscriptionURLException aee)
        {
            result.addAttrMsg("subscriptionURL", UDDIText.INVALID_SUBSCRIPTION_URL.get(getRequest().getLocale()));
        }

        // Keeps add mode if the edit page is shown again, so the next submit is still treated as
        // an add.
        if (isAdd)
        {
            request.setAttribute("addRegistry", "true");
        }

        // The edit page comes back when a field failed or the helper reported an error. For
        // example, an empty registryName fails validation, so no create is attempted and the page
        // returns with that message.
        if (result.failed() || (statusMsg != null && statusMsg.getCode() == StatusMessage.StatusCode.Error))
        {
           // regForm is null when validateRegistryForm threw. The password fields are re-read from
           // the request because on edit validateRegistryForm copies them only when the user name
           // or password changed.
           if (regForm == null) regForm = new UDDIRegistryForm();
           regForm.setPassword(request.getParameter("password"));
           regForm.setConfirmPassword(request.getParameter("confirmPassword"));

            request.setAttribute("regForm", regForm);
            request.setAttribute("vrslt", result);

            return new Forward("uddiConfigEdit");
        }
        // On success the response is always a redirect, either to a referencing resource page or
        // to the registry list URL. In both cases the request attributes set above are not
        // rendered.
        if (returnToReferenceLocation())
        {
            return null;
        } else
        {
            redirectToRegistries();
            return null;
        }

    }

    // Checks the entered URLs against the registry without saving anything, and always returns to
    // the edit page with either a success message or errors.
    @Jpf.Action(forwards = { @Jpf.Forward(name="uddiConfigEdit", path="/jsp/uddi/EditUDDIConfiguration.jsp") })
    protected Forward testRegistry()
            throws Exception
    {
        ValidationResult result = new ValidationResult();

        StatusMessage statusMsg = null;
        HttpServletRequest request = this.getRequest();
        String addRegistry = request.getParameter("addRegistry");
        boolean isAdd = "true".equalsIgnoreCase(addRegistry);

        // Determine if this is an Add or an Edit
        if (isAdd)
        {
            request.setAttribute("addRegistry", "true");
        }

        UDDIRegistryForm regForm = null;

        try
        {
            regForm = validateRegistryForm(result, isAdd);
            // On validation failure it returns before contacting the registry. regForm is non-null
            // here because validateRegistryForm returned normally.
            if (result.failed())
            {
               regForm.setPassword(request.getParameter("password"));
               regForm.setConfirmPassword(request.getParameter("confirmPassword"));

                request.setAttribute("regForm", regForm);
                request.setAttribute("vrslt", result);
                return new Forward("uddiConfigEdit");
            }

            UDDIHelper helper = new UDDIHelper(getRequest());

            // URL failures from the test come back as exceptions whose own messages are attached
            // to the matching field. submitRegistry uses fixed localized texts instead.
            helper.testRegistry(regForm);

            // This check is always true at this point, because result is changed only by
            // validation, which was checked above, and by the catch blocks.
            if (result.succeeded())
            {
                statusMsg = new StatusMessage(StatusMessage.StatusCode.Success,
                                              UDDIText.URLS_TEST_SUCCESSFUL.get(request));
                this.getRequest().setAttribute("statusmessage", statusMsg);
            }
        }
        catch (UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            this.getRequest().setAttribute("statusmessage", statusMsg);
        }
        catch (UDDIInvalidInquiryURLException aee)
        {
            result.addAttrMsg("registryURL", aee.getMessage());
        }
        catch (UDDIInvalidPublishURLException aee)
        {
            result.addAttrMsg("publishURL", aee.getMessage());
        }
        catch (UDDIInvalidSecurityURLException aee)
        {
            result.addAttrMsg("securityURL", aee.getMessage());
        }
        catch (UDDIInvalidSubscriptionURLException aee)
        {
            result.addAttrMsg("subscriptionURL", aee.getMessage());
        }

        // statusMsg is also set on success, so the entered values, including the passwords, are
        // echoed back on every outcome other than an uncaught exception.
        if (result.failed() || statusMsg != null)
        {
            if (regForm == null) regForm = new UDDIRegistryForm();
            regForm.setPassword(request.getParameter("password"));
            regForm.setConfirmPassword(request.getParameter("confirmPassword"));

            request.setAttribute("regForm", regForm);
            request.setAttribute("vrslt", result);
        }


        return new Forward("uddiConfigEdit");
    }

    // Deletes the registry named by "refGlobalName" and shows the refreshed list. If the delete or
    // the reload fails, "registries" is null.
    @Jpf.Action(forwards = { @Jpf.Forward(name="uddiConfigDelete", path="/jsp/uddi/UDDIConfigurations.jsp") })
    protected Forward deleteRegistry()
            throws Exception
    {
        String refGlobalName = getRequest().getParameter("refGlobalName");
        StatusMessage statusMsg = null;
        Collection<UDDIRegistryForm> col = null;
        UDDIHelper helper = new UDDIHelper(getRequest());
        try
        {
            helper.deleteRegistry(refGlobalName);
            col = helper.getRegistries(null);
            // The success text names the registry by the local part of its parsed global name.
            statusMsg =
            new StatusMessage(StatusMessage.StatusCode.Success, UDDIText.UDDI_REGISTRIES_DELETE_SUCCESS
                                                        .get(getRequest(), Ref.parseGlobalName(refGlobalName).getLocalName()));

            this.getRequest().setAttribute("statusmessage", statusMsg);
        }
        catch (UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            this.getRequest().setAttribute("statusmessage", statusMsg);
        }

        this.getRequest().setAttribute("registries", col);

        return new Forward("uddiConfigDelete");
    }


    // Fills the default-registry page with all registries and, when exactly one registry is the
    // default, with the business entities of that registry.
    @Jpf.Action(forwards = { @Jpf.Forward(name="uddiConfigDefault", path="/jsp/uddi/UDDIDefaultConfiguration.jsp") })
    protected Forward selectDefaultRegistry()
            throws Exception
    {

        UDDIHelper helper = new UDDIHelper(getRequest());
        StatusMessage statusMsg = null;
        Collection<UDDIRegistryForm> col = null;
        UDDIRegistryForm defaultRegForm = null;

        Collection<UDDIImportForm> busEntityColl = new ArrayList<UDDIImportForm>();
        try
        {
            col = helper.getRegistries(null);

            // A null result means no default is set, so busEntities stays an empty list rather
            // than null.
            defaultRegForm = helper.getDefaultRegistry();

            if (defaultRegForm != null)
            {
                UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());

                busEntityColl =
                importHelper.getBusinessEntitiesFromRgistryRef(defaultRegForm.getRefGlobalName());
            }
        }
        catch (MultipleDefaultRegistriesException me)
        {
            // no single default registry: show the page without preselected business entities
        }
        catch (UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            this.getRequest().setAttribute("statusmessage", statusMsg);
        }

        // Loading happens before this check, but a matching return location still redirects, and
        // the loaded data is then discarded.
        if (returnToReferenceLocation())
        {
            return null;
        }


        this.getRequest().setAttribute("registries", col);
        this.getRequest().setAttribute("busEntities", busEntityColl);

        return new Forward("uddiConfigDefault");
    }

    // Reloads the default-registry page after the user picks a registry; "None" is the choice
    // meaning no registry. A missing "refGlobalName" parameter makes the equals call throw, and
    // handleRuntimeException takes over.
    @Jpf.Action(forwards = { @Jpf.Forward(name="uddiConfigDefault", path="/jsp/uddi/UDDIDefaultConfiguration.jsp") })
    protected Forward selectDefaultRegistryEntity()
            throws Exception
    {

        UDDIHelper helper = new UDDIHelper(getRequest());
        StatusMessage statusMsg = null;
        String refGlobalName = getRequest().getParameter("refGlobalName");

        Collection<UDDIRegistryForm> col = null;
        Collection<UDDIImportForm> busEntityColl = new ArrayList<UDDIImportForm>();

        try
        {  
            UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());
            col = helper.getRegistries(null);
            
            // For "None", busEntities stays the empty list, so the entity choice is empty.
            if (!refGlobalName.equals("None")){
              busEntityColl =
                 importHelper.getBusinessEntitiesFromRgistryRef(refGlobalName);
        }
        }        
        catch (UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            this.getRequest().setAttribute("statusmessage", statusMsg);
        }

        if (returnToReferenceLocation())
        {
            return null;
        }


        this.getRequest().setAttribute("registries", col);
        this.getRequest().setAttribute("busEntities", busEntityColl);

        return new Forward("uddiConfigDefault");
    }

    /**
     * Shows the selected registry marked as default together with its business entities.
     *
     * @return the forward to the default registry page
     * @throws Exception
     */
    @Jpf.Action(forwards = { @Jpf.Forward(name="uddiConfigDefault", path="/jsp/uddi/UDDIDefaultConfiguration.jsp") })
    protected Forward defaultRegistry()
            throws Exception
    {
        // Shows only the chosen registry and its business entities on the default-registry page.
        StatusMessage statusMsg = null;

        String refGlobalName = getRequest().getParameter("refGlobalName");
        UDDIRegistryForm regForm = new UDDIRegistryForm();

        Collection<UDDIImportForm> busEntityColl = new ArrayList<UDDIImportForm>();

        try
        {
            UDDIHelper helper = new UDDIHelper(getRequest());
            UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());

            // NotFoundException is not caught here and reaches handleRuntimeException. After a
            // UDDIConfigurationException, regForm is the blank form created above and is still
            // listed.
            regForm = helper.getRegistry(refGlobalName);

            busEntityColl =
            importHelper.getBusinessEntitiesFromRgistryRef(refGlobalName);
        }
        catch (UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            this.getRequest().setAttribute("statusmessage", statusMsg);
        }

        // The single-entry list holds the chosen registry, flagged as default on the form object
        // only; no helper call is made to store that flag.
        Collection<UDDIRegistryForm> regs = new ArrayList<UDDIRegistryForm>();
        regForm.setDefaultRegistry(true);
        regs.add(regForm);

        getRequest().setAttribute("registries", regs);

        getRequest().setAttribute("busEntities", busEntityColl);

        return new Forward("uddiConfigDefault");
    }

    // Saves the chosen registry and business entity as the default, then shows the list through
    // getRegistries_config in the same request.
    @Jpf.Action(forwards = {
            @Jpf.Forward(name="uddiConfig", path="/jsp/uddi/UDDIConfigurations.jsp"),
            @Jpf.Forward(name="uddiConfigDefault", path="/jsp/uddi/UDDIDefaultConfiguration.jsp") })
    protected Forward setDefaultRegistry()
            throws Exception
    {
        StatusMessage statusMsg = null;

        String refGlobalName = getRequest().getParameter("refGlobalName");
        String businessEntityKey = getRequest().getParameter("entityKey");

        // The "None" entity is rejected. selectDefaultRegistryEntity then runs in the same
        // request, so it reloads the entities for the same "refGlobalName". A missing "entityKey"
        // parameter throws and is handled by handleRuntimeException.
        if (businessEntityKey.equals("None"))
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error,
                UDDIText.INVALID_BUSINESS_ENTITY.get(getRequest()));

            getRequest().setAttribute("statusmessage", statusMsg);

            return selectDefaultRegistryEntity();
        }
        else
        {
            Collection<UDDIImportForm> busEntityColl = new ArrayList<UDDIImportForm>();

            try
            {
                UDDIImportHelper importHelper = new UDDIImportHelper(getRequest());
                // The entities are fetched only so getBusinessEntityName can find the display name
                // that belongs to the chosen key.
                busEntityColl = importHelper.getBusinessEntitiesFromRgistryRef(refGlobalName);

                UDDIHelper helper = new UDDIHelper(getRequest());
                // The entity name passed is null if the key is not among the fetched entities.
                helper.setDefaultRegistry(refGlobalName, businessEntityKey, getBusinessEntityName(busEntityColl, businessEntityKey));
            }
            catch (UDDIConfigurationException ue)
            {
                statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
                this.getRequest().setAttribute("statusmessage", statusMsg);
            }
        }
        // The list action runs in the same request, so a status message set above stays unless
        // getFilteredRegistries replaces it with its own error. That action may also redirect to a
        // reference page.
        return getRegistries_config();
    }

    @Jpf.Action(forwards = { @Jpf.Forward(name="uddiConfig", path="/jsp/uddi/UDDIConfigurations.jsp") })
    protected Forward clearDefaultRegistry()
            throws Exception
    {
        StatusMessage statusMsg = null;
        try
        {
            UDDIHelper helper = new UDDIHelper(getRequest());
            helper.clearDefaultRegistry();
        }
        catch (UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            this.getRequest().setAttribute("statusmessage", statusMsg);
        }

        // As in setDefaultRegistry, the list is rebuilt in this request and any error message set
        // above is carried to the list page.
        return getRegistries_config();
    }

    // Returns true only after it has already sent a redirect. Callers must then return null
    // instead of a Forward. peek leaves the stack unchanged when the location does not match.
    private boolean returnToReferenceLocation()
            throws Exception
    {
        boolean bRtn = false;
        // if we have come from a reference resources page, then we have a dynamic URL on the return stack so
        // go back to it now
        HttpServletRequest request = this.getRequest();
        String returnUrl = ReturnLocation.peek(request.getSession());
        if (returnUrl != null && returnUrl.contains("/resources/ResourceReference"))
        {
            ReturnLocation.popRedirect(getRequest(), getResponse());
            bRtn = true;
        }
        return bRtn;
    }

    private void redirectToRegistries() throws IOException
    {
        // Builds the portal page URL for the list action, so the browser loads the list in a new
        // request. Refreshing the page then reloads the list instead of posting the form again.
        String getRegistriesURL =
            ActionUrl.getPageURL(getRequest(), "UDDIConfigurationPage", "UDDIConfigurationPortlet", Actions.ACTION_GET_REGISTRIES_CONFIG.getActionPathWithPrefix());

        Utils.safeRedirect(getRequest(), getResponse(), getRegistriesURL);
    }

    // Scans the entities in order and returns the name of the first one whose key equals
    // busEntityKey. It returns null for an empty collection or when no key matches.
    private String getBusinessEntityName(Collection<UDDIImportForm> busEntityColl, String busEntityKey)
    {
        String busEntityName = null;

        for (Iterator<UDDIImportForm> iterator = busEntityColl.iterator(); iterator.hasNext();)
        {
            UDDIImportForm uddiImportForm = iterator.next();
            if(uddiImportForm.getKey().equals(busEntityKey))
            {
                busEntityName = uddiImportForm.getName();
                break;
            }
        }
        return busEntityName;
    }

    // Checks every required field without stopping at the first error, so one submit reports all
    // missing fields. It then builds a form from the raw parameters even when errors were found,
    // so the edit page can redisplay them.
    public UDDIRegistryForm validateRegistryForm(ValidationResult result, boolean isAdd) throws Exception
    {
        HttpServletRequest request = this.getRequest();
        String registryName = request.getParameter("registryName");
        String registryURL = request.getParameter("registryURL");
        String publishURL = request.getParameter("publishURL");
        String securityURL = request.getParameter("securityURL");
        String subscriptionURL = request.getParameter("subscriptionURL");
        String userName = request.getParameter("userName");
        String password = request.getParameter("password");
        String confirmPassword = request.getParameter("confirmPassword");
        String passwordChanged = request.getParameter("passwordChanged");
        // Boolean.parseBoolean gives true only for "true" in any case. A missing "passwordChanged"
        // parameter therefore means unchanged.
        boolean isPasswordChanged = Boolean.parseBoolean(passwordChanged);

        // Blank means null or only whitespace. For example, "  " fails here, but the untrimmed
        // value is still copied into the form below.
        if (registryName == null || registryName.trim().length() == 0)
        {
            result.addAttrMsg("registryName", UDDIText.ERROR_REGISTRY_NAME_REQUIRED.get(request.getLocale()));
        }

        if (registryURL == null || registryURL.trim().length() == 0)
        {
            result.addAttrMsg("registryURL", UDDIText.ERROR_REGISTRY_URL_REQUIRED.get(request.getLocale()));
        }

        if (publishURL == null || publishURL.trim().length() == 0)
        {
            result.addAttrMsg("publishURL", UDDIText.ERROR_PUBLISH_URL_REQUIRED.get(request.getLocale()));
        }

        if (securityURL == null || securityURL.trim().length() == 0)
        {
            result.addAttrMsg("securityURL", UDDIText.ERROR_SECURITY_URL_REQUIRED.get(request.getLocale()));
        }

        if (subscriptionURL == null || subscriptionURL.trim().length() == 0)
        {
            result.addAttrMsg("subscriptionURL", UDDIText.ERROR_SUBSCRIPTION_URL_REQUIRED.get(request.getLocale()));
        }

        if (userName == null || userName.trim().length() == 0)
        {
            result.addAttrMsg("userName", UDDIText.ERROR_USER_NAME_REQUIRED.get(request.getLocale()));
        }


        UDDIRegistryForm regForm = new UDDIRegistryForm();
        regForm.setRegistryName(registryName);
        regForm.setRegistryDescription(request.getParameter("registryDescription"));
        regForm.setRegistryURL(registryURL);
        regForm.setPublishURL(publishURL);
        regForm.setSecurityURL(securityURL);
        regForm.setSubscriptionURL(subscriptionURL);
        regForm.setUsername(userName);
        regForm.setRefGlobalName(request.getParameter("refGlobalName"));
        // Unchecked checkboxes send no parameter, and parseBoolean(null) gives false.
        regForm.setPublishtModels(Boolean.parseBoolean(request.getParameter("publishtModels")));
        regForm.setAutoImportEnabled(Boolean.parseBoolean(request.getParameter("autoSynchronize")));
        regForm.setPasswordChanged(isPasswordChanged);
     
        UDDIHelper helper = new UDDIHelper(getRequest());
       
        // Separate required validations from those that depend on the whether this is an add
        // or an edit
        if (isAdd)
        {

            // An add always needs a password. The match with confirmPassword is checked only when
            // a password exists, so an empty password yields one message and "a" against "b"
            // yields only the confirmPassword message.
            if (password == null || password.trim().length() == 0)
            {
                result.addAttrMsg("password", UDDIText.ERROR_PASSWORD_REQUIRED.get(request.getLocale()));
            }
            else if (!password.equals(confirmPassword))
            {
                result.addAttrMsg("confirmPassword", UDDIText.ERROR_PASSWORDS_DO_NOT_MATCH.get(request.getLocale()));
            }

            regForm.setPassword(password);
            regForm.setConfirmPassword(confirmPassword);
        }
        else
        {
            // we only care that new password values are correct if the registry already exists
            // and either the userName field has changed or the password is changed
    
            try
            { 
              // An edit reads the stored registry by its global name. Password rules apply only if
              // the user name differs from the stored one or passwordChanged is true; otherwise
              // the form's password fields stay unset.
              UDDIRegistryForm existingRegistry = helper.getRegistry(regForm.getRefGlobalName());

                if (!existingRegistry.getUsername().equals(userName) ||
                 isPasswordChanged)
                {
                    if (password == null || password.trim().length() == 0)
                    {
                        result.addAttrMsg("password", UDDIText.ERROR_PASSWORD_REQUIRED.get(request.getLocale()));
                    }
                    else if (!password.equals(confirmPassword))
                    {
                        result.addAttrMsg("confirmPassword", UDDIText.ERROR_PASSWORDS_DO_NOT_MATCH.get(request.getLocale()));
                    }

                    regForm.setPassword(password);
                    regForm.setConfirmPassword(confirmPassword);
                }
            }
            catch (UDDIConfigurationException ue)
            {
                // Rethrown so the caller's catch turns it into an error status. A
                // NotFoundException from the lookup is not caught here and reaches the
                // controller's exception handler.
                throw ue;
            }
        }
        return regForm;
    }

    // Target of the controller-level catch for every Exception; it delegates to the base
    // controller's showError.
    @Jpf.ExceptionHandler(forwards = { @Jpf.Forward(name="showError", path="/jsp/main/ErrorPage.jsp") })
    protected Forward handleRuntimeException(Exception e, String actionName, String message, Object form)
    {
        return this.showError(e);
    }

    // Only the session "regForm" attribute is removed; the search filter is cleared separately
    // through Utils.removeObjectSearchFilter.
    private void removeSessionParams()
    {
        getSession().removeAttribute("regForm");
    }

    // Puts the registries matching searchName on the request. On failure it sets an error message
    // that replaces any earlier "statusmessage", and leaves "registries" null.
    public void getFilteredRegistries(String searchName) throws Exception
    {
        UDDIHelper helper = new UDDIHelper(getRequest());
        StatusMessage statusMsg = null;
        Collection<UDDIRegistryForm> col = null;
        try
        {
            col = helper.getRegistries(searchName);
        }
        catch (UDDIConfigurationException ue)
        {
            statusMsg = new StatusMessage(StatusMessage.StatusCode.Error, ue.getMessage());
            this.getRequest().setAttribute("statusmessage", statusMsg);
        }

        this.getRequest().setAttribute("registries", col);
    }


}
