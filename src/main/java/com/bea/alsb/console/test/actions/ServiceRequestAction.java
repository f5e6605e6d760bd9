/*
 * Struts action for a service test page that prepares the form, records policy overrides and
 * routes commands. It reads the ServiceObject from the session, fills the operation list for SOAP
 * and XML services when the form has none, and copies override values from request parameters into
 * the form's policies when the service's request definition has policy binding mode and support is
 * enabled. It then forwards "back" at once, invokes and forwards for "executesave", and otherwise
 * hands over to the superclass. handleCmd maps editing commands to private helpers that change the
 * form's operation, headers, attachments and policies, and their errors accumulate in one
 * ConsoleActionErrors stored on the request under the Struts error key.
 */
package com.bea.alsb.console.test.actions;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.model.MergedPolicyProperty;
import com.bea.alsb.console.services.model.OwsmPolicyObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.alsb.console.taglibs.test.TestOperationSection;
import com.bea.alsb.console.test.TestServiceText;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.alsb.console.test.forms.TestActionForm;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.alsb.console.test.service.ServiceForm;
import com.bea.alsb.console.test.service.ServiceObject;
import com.bea.wli.sb.test.config.AnySoapSvcCfgType;
import com.bea.wli.sb.test.config.AnyXmlSvcCfgType;
import com.bea.wli.sb.test.config.MessagingSvcCfgType;
import com.bea.wli.sb.test.config.SoapSvcCfgType;
import com.bea.wli.sb.test.config.XmlSvcCfgType;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Struts-based action class for processing service invocation actions.
 */
public class ServiceRequestAction extends DefaultRequestAction  {

    public ActionForward execute(ActionMapping  mapping,
            ActionForm     form,
            HttpServletRequest  request,
            HttpServletResponse response)
            throws Exception {
        HttpSession session = request.getSession();
        // The session must already hold the service object under this key, since every later
        // branch reads its type.
        ServiceObject testObj = (ServiceObject)session.getAttribute("com.bea.alsb.console.test.Config");

        ServiceForm testForm = (ServiceForm)form;

        // service types: 1 SOAP, 2 XML, 3 messaging, 4 any SOAP, 5 any XML
        if (testForm.getOperations() == null)
        {
            // Only types 1 and 2 get an operation list; for other types the operations stay null,
            // so this check runs again on every request without effect.
            switch(testObj.getType())
            {
                case 1:
                case 2:
                    TestOperationSection.Operation[] operations =
                            TestServiceUIHelper.getNonJavaServiceOperations(testObj.getRef(), request);
                    testForm.setOperations(operations);
                    // An empty array is stored as is and leaves the selected operation unchanged.
                    if (operations.length > 0)
                        testForm.setOperation(operations[0]._label);
                    break;
            }
        }

        String cmd = request.getParameter("action");

        // Returning here comes before the override values are copied, so going back does not
        // record policy values typed on this page.
        if ("back".equals(cmd))
            return mapping.findForward("request");
        
        // Each branch casts the request definition to the config class that matches the type
        // number, then copies overrides only when both that definition's policy binding mode and
        // the global support flag are on; a type outside 1 to 5 copies nothing.
        if( testObj.getType() == 1)
        {
            SoapSvcCfgType soapSvcCfgType = (SoapSvcCfgType) testObj
                    .getRequestDefinition();
            if ((soapSvcCfgType.getHasOwsmPolicyBindingMode())
                    && (ServiceHelper.isOwsmSupportEnabled()))
                updatePolicyPropertyValues(request, testForm);    
        }
        else if ( testObj.getType() == 4)
        {
        	AnySoapSvcCfgType anySoapSvcCfgType = (AnySoapSvcCfgType) testObj
        			.getRequestDefinition();
        	if ((anySoapSvcCfgType.getHasOwsmPolicyBindingMode())
        			&& (ServiceHelper.isOwsmSupportEnabled()))
        		updatePolicyPropertyValues(request, testForm);   
        }
        else if ( testObj.getType() == 5)
        {
        	AnyXmlSvcCfgType anyXmlSvcCfgType = (AnyXmlSvcCfgType) testObj
        			.getRequestDefinition();
        	if ((anyXmlSvcCfgType.getHasOwsmPolicyBindingMode())
        			&& (ServiceHelper.isOwsmSupportEnabled()))
        		updatePolicyPropertyValues(request, testForm);   
        }
        else if( testObj.getType() == 2)
        {
            XmlSvcCfgType xmlSvcCfgType = (XmlSvcCfgType) testObj
                    .getRequestDefinition();
            if ((xmlSvcCfgType.getHasOwsmPolicyBindingMode())
                    && (ServiceHelper.isOwsmSupportEnabled()))
                updatePolicyPropertyValues(request, testForm);    
        }
        else if( testObj.getType() == 3)
        {
            MessagingSvcCfgType messagingSvcCfgType = (MessagingSvcCfgType) testObj
                    .getRequestDefinition();
            if ((messagingSvcCfgType.getHasOwsmPolicyBindingMode())
                    && (ServiceHelper.isOwsmSupportEnabled()))
                updatePolicyPropertyValues(request, testForm);    
        }                

        // Overrides were copied above, so the invocation sees the values just submitted; invoke's
        // result picks the forward.
        if ("executesave".equals(cmd))
            if (invoke(request, testForm, testObj))
                return mapping.findForward("limitedresult");
            else
                return mapping.findForward("error");

        // Any other command, including the editing commands of handleCmd, continues in the
        // superclass.
        return super.execute(mapping, form, request, response);
    }


    /**
     * Unknown commands fall through every branch and change nothing; the casts below need the form
     * to be a ServiceForm and the object a ServiceObject.
     */
    protected void handleCmd(HttpServletRequest request, TestActionForm testForm, ITestObject testObj, String cmd)
    {
        ServiceForm svcForm = (ServiceForm)testForm;
        if ("switchoperation".equals(cmd))
            switchOperation(request, svcForm, (ServiceObject)testObj);
        else if ("switchform".equals(cmd))
            switchForm(request, svcForm, (ServiceObject)testObj);
        else if ("adduserhdr".equals(cmd))
            addUserHdr(request, svcForm, (ServiceObject)testObj);
        else if ("deluserhdr".equals(cmd))
            delUserHdr(request, svcForm);
        else if ("adduserAttachment".equals(cmd))
        {
            // A failed add leaves any edit state in place, while a successful one clears it.
            boolean bResult = addAttachment(request, svcForm);
            if ( bResult )
                svcForm.resetEditAttachments();
        }
        else if ("edituserAttachment".equals(cmd))
        {
            svcForm.setEditAttachment(true);
            // The id is kept as the raw parameter string and is parsed only when updateAttachment
            // runs.
            svcForm.setEditAttachmentId(request.getParameter("editAttachmentId"));
        }
        else if ("updateuserAttachment".equals(cmd))
        {
            // updateAttachment leaves edit mode only when the update succeeds; a failure adds an
            // error and keeps the form as entered.
            updateAttachment(request, svcForm);
        }
        else if ("canceluserAttachment".equals(cmd))
            svcForm.resetEditAttachments();
        else if ("deluserAttachment".equals(cmd))
        {
            delAttachment(request, svcForm);
            // Removing an attachment shifts later positions down, and clearing edit state
            // afterwards leaves no edit id pointing into the shifted list.
            svcForm.resetEditAttachments();
        }
        else if ("addclientPolicy".equals(cmd))
            addPolicy(request, svcForm);
        else if ("delclientPolicy".equals(cmd))
            delPolicy(request, svcForm);
    }

   /**
    * Switching the operation and switching the form both rebuild the request part of the form from
    * the service object in the same way.
    */
   private void switchOperation(HttpServletRequest request, ServiceForm svcForm, ServiceObject svcObj)
   {
       svcForm.resetRequest(request, svcObj);
   }

    private void switchForm(HttpServletRequest request, ServiceForm svcForm, ServiceObject svcObj)
    {
        svcForm.resetRequest(request, svcObj);
    }

    private void addPolicy(HttpServletRequest request, ServiceForm svcForm)
    {
        String policyId = request.getParameter("policyId");
        // The policy id comes from the request parameter; adding it is left to the helper.
        TestServiceUIHelper.addPolicy(request, svcForm, policyId);
    }

    private void delPolicy(HttpServletRequest request, ServiceForm svcForm)
    {
         // Every policy whose id equals the parameter is removed through the iterator, so
         // duplicates all go; a missing parameter is null and matches none.
         String policyId = request.getParameter("policyToDelete");
        // remove from UI Collection
        Collection<OwsmPolicyObject> policies = svcForm.getOwsmPolicies();
        Iterator<OwsmPolicyObject> iter = policies.iterator();
        while (iter.hasNext())
        {
            String policy = iter.next().getPolicyId();
            if (policy.equals(policyId))
                iter.remove();
        }    
    }

    /**
     * For each property of each policy, the override is set to the parameter named by the
     * property's unique id; an absent parameter sets it to null, clearing any earlier override.
     * Without a policy collection nothing happens.
     */
    private void updatePolicyPropertyValues (HttpServletRequest request, ServiceForm svcForm)  
    {
        if (svcForm.getOwsmPolicies() != null)
         {
             for ( OwsmPolicyObject po : svcForm.getOwsmPolicies())
             {               
                 for (MergedPolicyProperty mpp : po.getProperties())
                 {
                     String overrideValue = request.getParameter(mpp.getUniqueId());
                     mpp.setOverrideValue(overrideValue);
                 }                  
             }             
        }       
    }
    
    private void addUserHdr(HttpServletRequest request, ServiceForm svcForm, ServiceObject svcObj)
    {
        String name = svcForm.getTpHeaderName();
        String value = svcForm.getTpHeaderValue();
        Map<String, String> headers = svcForm.getUserTpHeaders();

        if (!isValidHeaderName(request, name, svcObj.getTransportHeaders(), headers))
            return;
        
        // A null value is stored as the empty string, so a header named X with no value becomes X
        // mapped to "".
        headers.put(name, (value==null) ? "" : value);
    }

    /**
     * Checks run in order and the first hit wins: a null name, a name already among the transport
     * headers, then a name already added by the user; the error is attached to the tpHeaderName
     * field.
     */
    private boolean isValidHeaderName(HttpServletRequest request, String name, List<String> stdHdrs, Map<String, String> userHdrs)
    {
        TestServiceText error = null;
        if (name == null)
            error = TestServiceText.ERROR_INV_HDR_NAME;
        else if (stdHdrs.contains(name))
            error = TestServiceText.ERROR_DUP1_HDR_NAME;
        else if (userHdrs.containsKey(name))
            error = TestServiceText.ERROR_DUP2_HDR_NAME;

        if (error != null)
        {
            // Reusing the errors object already on the request keeps earlier messages from this
            // request instead of replacing them.
            ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute(Globals.ERROR_KEY);
            if (errors == null)
            {
                errors = new ConsoleActionErrors();
                request.setAttribute(Globals.ERROR_KEY, errors);
            }
            errors.addAttrMsg("tpHeaderName", error.get(request));
            return false;
        }
        return true;
    }

    private void delUserHdr(HttpServletRequest request, ServiceForm svcForm)
    {
        // tpHeaderId is a position in the map's key iteration order, e.g. "1" over keys A, B, C
        // removes B; a position past the end removes nothing, and an empty map never parses the
        // id.
        String index = request.getParameter("tpHeaderId");
        int location = 0;
        for (String key : svcForm.getUserTpHeaders().keySet())
        {
            if(location == Integer.parseInt(index))
            {
                svcForm.getUserTpHeaders().remove(key);
                // Breaking right after the removal stops the for-each before it goes on over a key
                // set that was just modified.
                break;
            }
            location++;
        }
    }

    /**
     * Returns false and attaches an error to attachmentFile when the upload yields no bytes,
     * including when reading it throws IOException; otherwise appends the file name, bytes and
     * current header values as a new attachment.
     */
    private boolean addAttachment(HttpServletRequest request, ServiceForm svcForm)
    {
        byte[] data = null;
        boolean bResult = true;
        FormFile file = svcForm.getAttachmentFile();
        String path = file.getFileName();
        try
        {
            data = file.getFileData();
        }
        catch (IOException e)
        {
           // Ignored; missing data is reported as invalid below
        }       

        if (data == null || data.length == 0)
        {           
            setAttachmentValidationError("attachmentFile", TestServiceText.TEXT_SVC_ATTACHMENT_FILE_INVALID, request);
            bResult = false;
        }
        else
        {
            LinkedList<TestServiceUIHelper.TestAttachmentsInfo> attachments = svcForm.getAttachments();
            attachments.add(new TestServiceUIHelper.TestAttachmentsInfo(path, data, getAttachmentHeaderValues(svcForm)));
        }
        return bResult;
    }

    /**
     * A non-empty upload replaces the stored data and file name; otherwise the earlier content is
     * kept. Headers are always replaced. Any exception, such as a bad index, abandons the update,
     * adds an error and keeps edit state, and the headers stay as they were if it happens before
     * they are set.
     */
    private void updateAttachment(HttpServletRequest request, ServiceForm svcForm)
    {
        FormFile file = svcForm.getAttachmentFile();
        // Populate the data and header values if available
        try
        {
            byte[] data = file.getFileData();
            // The index is the edit id stored by edituserAttachment; a non-number or out-of-range
            // value throws and is caught below.
            int index = Integer.parseInt(svcForm.getEditAttachmentId());
            TestServiceUIHelper.TestAttachmentsInfo attachInfo = svcForm.getAttachments().get(index);
            if ( (data != null) && (data.length > 0))
            {
                attachInfo._data = data;
                attachInfo._filePath = file.getFileName();
            }
            // Update headers.
            attachInfo._headers = getAttachmentHeaderValues(svcForm);
            svcForm.resetEditAttachments();
        }
        catch (Exception e)
        {
            setAttachmentValidationError("attachmentFile", TestServiceText.TEXT_SVC_ATTACHMENT_FILE_INVALID, request);
        }
    }

    /**
     * Pairs the helper's header names with the form's header values by position, so name i takes
     * value i; values that Utils.nullify returns as null are left out. E.g. names A, B with "x" at
     * 0 and a null result at 1 give {A=x}, and the LinkedHashMap keeps the header order.
     */
    private LinkedHashMap<String,String> getAttachmentHeaderValues(ServiceForm svcForm)
    {
        LinkedList<String> headers = TestServiceUIHelper.getAttachmentHeaders();
        LinkedHashMap<String, String> nameValues = new LinkedHashMap<String, String>();
        for (int i = 0; i < headers.size(); i++)
        {
            String name = headers.get(i);
            String value = Utils.nullify(svcForm.getAttachmentHeader(i));
            if (value != null)
                nameValues.put(name, value);
        }
        return nameValues;
    }

    /**
     * Uses the same find-or-create step on the request's error object as isValidHeaderName,
     * attaching the message to the named input.
     */
    private void setAttachmentValidationError(String ipName, Text msg, HttpServletRequest request)
    {
        ConsoleActionErrors errors = (ConsoleActionErrors)request.getAttribute(Globals.ERROR_KEY);
        if (errors == null)
        {
            errors = new ConsoleActionErrors();
            request.setAttribute(Globals.ERROR_KEY, errors);
        }
        errors.addAttrMsg(ipName, msg.get(request));
    }

    private void delAttachment(HttpServletRequest request, ServiceForm svcForm)
    {
        String id = request.getParameter("attachmentId");
        // parseInt yields an int, so remove takes the list position rather than matching an
        // element.
        svcForm.getAttachments().remove(Integer.parseInt(id));
    }
}
