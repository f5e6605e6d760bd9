/*
 * Static helpers behind the service test console pages. They build the launch-icon link and the
 * URLs for a service's test window, and pick REST operations, resources, methods and media types,
 * falling back to the first entry. They also assemble the button, tab, header and attachment
 * descriptors with per-row action URLs, derive builder and page titles, and keep OWSM policy
 * overrides on a service form. Most URLs go through getRequestPageUrl, which maps the ref's type
 * id to a code and then to a command id inherited from Constants. getHRef, getServiceTestableState
 * and getNonJavaServiceOperations share one testability query, getServiceTestableResult, against
 * the service configuration MBean. The only side effects are a session attribute written by
 * setupRedirectRequest and a policy appended to the form's collection by addPolicy.
 */
package com.bea.alsb.console.test;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.MergedPolicyProperty;
import com.bea.alsb.console.services.model.OwsmPolicyObject;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.taglibs.test.TestAttachments;
import com.bea.alsb.console.taglibs.test.TestButtonSection;
import com.bea.alsb.console.taglibs.test.TestInputHeaders;
import com.bea.alsb.console.taglibs.test.TestOperationSection;
import com.bea.alsb.console.taglibs.test.TestTabPane;
import com.bea.alsb.console.test.service.ServiceForm;
import com.bea.alsb.console.test.service.ServiceObject;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.test.config.RestSvcCfgRestViewType;
import com.bea.wli.sb.test.config.RestSvcCfgSoapViewType;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.resources.service.ServiceTestableResult;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.test.config.AnySoapSvcCfgType;
import com.bea.wli.sb.test.config.AnyXmlSvcCfgType;
import com.bea.wli.sb.test.config.BuilderType;
import com.bea.wli.sb.test.config.MessagingSvcCfgType;
import com.bea.wli.sb.test.config.SoapSvcCfgType;
import com.bea.wli.sb.test.config.XmlSvcCfgType;
import com.bea.wli.sb.wspolicy.PolicyProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class TestServiceUIHelper extends Constants {
    
	
	/**
	 * Image paths are relative to the web context; callers prefix them with the request's context
	 * path.
	 */
	private static final String IMG_DIR = "/images/sb";
    /**
     * The enabled icon is used for the launch link; the disabled one below is used when any check
     * fails.
     */
    private static final String ICON_TEST_DLG = IMG_DIR + "/icon_debug.gif";
    private static final String ICON_TEST_DLG_DISABLED =
            IMG_DIR + "/icon_debug_disabled.gif";
    /**
     * Window name passed as the second argument to openTestWindow in the launch link's JavaScript.
     */
    private static final String PROP_WND_NAME = "TestDialog";
	
    /**
     * @param ref
     * @return <link> tag with an image
     */
    public static HRef getHRef(Ref ref, HttpServletRequest req) {
        // A code of -1 makes the method return null, so a type without a test console gets no icon
        // at all, not even a disabled one.
        int code = getCode(ref.getTypeId());
        if (code == -1) return null;
        boolean testable = true;
        String testTitle = "";
        
    	// testable and testTitle are carried through the checks below. Each later check runs only
    	// while testable is still true, so the first check that fails supplies the tooltip shown
    	// on the disabled icon.
    	if (!ACTION_OPEN_TEST_DLG.isAccessAllowed()) {
    		testable = false;
            testTitle = TestServiceText.ICON_TOOLTIP_NOT_AUTHORIZED.get(req);
    	}
        // Only codes 0 and 1 get the session and testability checks. Any other code, once access
        // is allowed, goes straight to the enabled link.
        if (testable && (code == 0 || code == 1)) {
            // Test console is disabled while the current user has an open session
            if (JMXHelper.getSessionForCurrentUser() != null) {
                testable = false;
                testTitle = TestServiceText.ICON_TOOLTIP_NO_LAUNCH.get(req);        	
            }
            if (testable) {
	        	// The MBean query runs only after the session check has passed, so a user with an
	        	// open session never triggers it here.
	        	ServiceTestableResult testableResult = getServiceTestableResult(ref, req);
	        	if (ServiceTestableResult.Testability.NOT_TESTABLE == testableResult.testable) {
	        		// Service is not testable
	        		testable = false;
	        		// details defaults to an empty string, so the not-testable tooltip is still
	        		// formatted when the result carries no message.
	        		String details = "";
                    if (testableResult.result != null) {
                        details = testableResult.result.get(req.getLocale());
                    }
	                testTitle = TestServiceText.ICON_TOOLTIP_NOT_TESTABLE.get(req, details);
	        	}
            }
        } 
        
        if (testable) {
            String testImg = req.getContextPath() + ICON_TEST_DLG;
            // The launch tooltip always replaces testTitle here, so nothing from the checks above
            // reaches an enabled link.
            testTitle = TestServiceText.ICON_TOOLTIP_LAUNCH.get(req);
            CommandId testCmd = ACTION_OPEN_TEST_DLG;
            // The full name and type id travel as ref_fullname and ref_type, so the dialog
            // receives enough to identify the resource.
            String testUrl = getPageURL(req, code, testCmd, 
            			new String[]{"ref_fullname", "ref_type"}, 
                        new String[]{ref.getFullName(), ref.getTypeId()});
            // Encoding happens in layers, in this order. First the URL is escaped for a
            // single-quoted JavaScript string, then it is wrapped in the openTestWindow call, then
            // the whole javascript: URL is HTML-encoded for the href attribute. Swapping the steps
            // would escape the wrong layer.
            testUrl = HtmlProperties.encodeStringForJavaScript(testUrl);
            testUrl = "JavaScript:openTestWindow('" + testUrl + "', '"
            				+ PROP_WND_NAME + "')";
            testUrl =  HtmlProperties.encodeHTML(testUrl);
            HRef href = HRef.makeImageHRef(testUrl, testImg, testTitle, testCmd);
            href.setImgRollOver(Boolean.TRUE);
            return  href;
        }
        
        // The disabled icon gets an empty URL and carries only the tooltip that explains why the
        // service cannot be launched.
        String testImg = req.getContextPath() + ICON_TEST_DLG_DISABLED;
        return HRef.makeImageHRef("", testImg, testTitle, true);
    }

    /**
     * @param ref
     * @return test console url, null if the resource type has no test console
     */
    public static String getTestConsoleUrl(Ref ref, HttpServletRequest req) {
        // Builds the same URL as the launch link in getHRef, but returns it raw, without the
        // JavaScript wrapper or HTML encoding.
        int code = getCode(ref.getTypeId());
        if (code == -1) return null;
        return getPageURL(req, code, ACTION_OPEN_TEST_DLG, 
 			new String[]{"ref_fullname", "ref_type"}, 
 			new String[]{ref.getFullName(), ref.getTypeId()});
    }

    /**
     * @return test console url for the expression builder
     */
    public static String getTestUrl(HttpServletRequest request) {
        
        // The code is fixed at 5, ref_type is "builder" and the full name is the literal
        // "dummy/dummy", so no real resource is named in this URL.
        String testUrl = getPageURL(request, 5, 
                     		ACTION_OPEN_TEST_DLG, 
                     		new String[]{"ref_fullname", "ref_type"}, 
                     		new String[]{"dummy/dummy", "builder"});
        
        return testUrl;
    }
    
    /**
     * There is no -1 guard here; whatever code getCode yields is handed to getRequestCommadId
     * unchanged.
     */
    public static String getRequestPageUrl(Ref ref, PageContext pageContext) {
        int code = getCode(ref.getTypeId());
        CommandId cmd = getRequestCommadId(code);
        return ActionUrl.makeActionURL(pageContext, cmd, null, null);
    }

    /**
     * params and values are paired by index into the action URL's query, for example {"action"}
     * with {"adduserhdr"}.
     */
    public static String getRequestPageUrl(Ref ref, PageContext pageContext, 
                                    String [] params, String [] values) {
        int code = getCode(ref.getTypeId());
        CommandId cmd = getRequestCommadId(code);
        return ActionUrl.makeActionURL(pageContext, cmd, params, values);
    }
    
    /** The operation of the REST service's SOAP view of the name; the first when none has it (null when there is none). */
    public static RestSvcCfgSoapViewType.Operation getSelectedRestOperation(RestSvcCfgSoapViewType view, String name) {
        // Names are compared exactly, and operations with a null name are skipped. With operations
        // [a, b], the name "c" or a null name returns a, and "b" returns b.
        RestSvcCfgSoapViewType.Operation[] ops = view.getOperationArray();
        for (RestSvcCfgSoapViewType.Operation op : ops) {
            if (op.getName() != null && op.getName().equals(name)) {
                return op;
            }
        }
        return ops.length == 0 ? null : ops[0];
    }

    /** The resource of the REST view of the path; the first when none has it (null when there is none). */
    public static RestSvcCfgRestViewType.Resource getSelectedRestResource(RestSvcCfgRestViewType view, String path) {
        // Paths are matched exactly; with no match the first resource is returned, and null when
        // the view has no resources.
        RestSvcCfgRestViewType.Resource[] resources = view.getResourceArray();
        for (RestSvcCfgRestViewType.Resource r : resources) {
            if (r.getPath() != null && r.getPath().equals(path)) {
                return r;
            }
        }
        return resources.length == 0 ? null : resources[0];
    }

    /** The method of the resource of the name; the first when none has it (null when there is none). */
    public static RestSvcCfgRestViewType.Resource.Method getSelectedRestMethod(RestSvcCfgRestViewType.Resource resource, String name) {
        // Methods are matched by exact name, with the same first-entry fallback as the other REST
        // selectors.
        RestSvcCfgRestViewType.Resource.Method[] methods = resource.getMethodArray();
        for (RestSvcCfgRestViewType.Resource.Method m : methods) {
            if (m.getName() != null && m.getName().equals(name)) {
                return m;
            }
        }
        return methods.length == 0 ? null : methods[0];
    }

    /** The media type the method accepts that is the one given; the first when it accepts other ones (null when none). */
    public static String getSelectedRestAccept(RestSvcCfgRestViewType.Resource.Method method, String accept) {
        // accept may be null, because equals(null) is false and control then falls through to the
        // first entry. With accepts [json, xml], "xml" returns xml and "text" returns json.
        String[] accepts = method.getAcceptArray();
        for (String a : accepts) {
            if (a.equals(accept)) {
                return a;
            }
        }
        return accepts.length == 0 ? null : accepts[0];
    }

    /** The title of the test pages of the service: of a proxy or of a business service. */
    public static TestServiceText getPageTitle(Ref ref) {
        // Only the exact type id "ProxyService" selects the proxy title; every other id, including
        // null, gets the business-service title.
        return "ProxyService".equals(ref.getTypeId()) ? TestServiceText.TEXT_PROXY_TITLE : TestServiceText.TEXT_BUSINESS_TITLE;
    }

    /** The page id (for help) of the result page of the service's test. */
    public static String getResultPageJspId(Ref ref) {
        // The ref is not consulted; every service gets the same result page id.
        return "Test_ServiceResult";
    }

    /** The icon of the test pages of the service: of a proxy or of a business service. */
    public static com.bea.alsb.console.common.support.Icon getPageIcon(Ref ref) {
        // Uses the same "ProxyService" test as getPageTitle, so a page's icon and title always
        // agree.
        return "ProxyService".equals(ref.getTypeId()) ? Constants.ICON_PROXY : Constants.ICON_BUSINESS;
    }

    public static String getName(String name, int index) {
        // A negative index leaves the name as is; otherwise the index is appended in brackets, so
        // ("hdr", 2) gives "hdr[2]" and ("hdr", -1) gives "hdr".
        return (index < 0) ? name : name + '[' + index + ']';
    }
    
    /**
     * The returned array, in order, is execute, reset, close. Execute and reset submit the form
     * given by formId with parameter action set to "execute" or "reset"; execute also runs
     * openPopup('true'). Close only runs window.close().
     */
    public static Object [] getRequestFormButtons(String formId) {
        TestButtonSection.ActionButton close = new TestButtonSection.ActionButton();
        close._label = TestServiceText.TEXT_CLOSE; 
        close._title = TestServiceText.TEXT_CLOSE_TOOLTIP;
        close._url = "javascript:window.close();"; 
        TestButtonSection.SubmitButton reset = new TestButtonSection.SubmitButton();
        reset._label = TestServiceText.TEXT_RESET; 
        reset._title = TestServiceText.TEXT_RESET_TOOLTIP; 
        reset._formid = formId;
        reset._paramName = "action"; 
        reset._paramValue = "reset";
        TestButtonSection.SubmitButton execute = new TestButtonSection.SubmitButton();
        execute._label = TestServiceText.TEXT_EXECUTE; 
        execute._title = TestServiceText.TEXT_EXECUTE_TOOLTIP;
        execute._formid = formId;
        execute._paramName = "action"; 
        execute._paramValue = "execute";
        execute._url = "javascript:openPopup('true');"; 

        return new Object [] {execute, reset, close};
    }
    
    /**
     * Same buttons as getRequestFormButtons, plus an execute-and-save button placed second that
     * submits action=executesave.
     */
    public static Object [] getServiceRequestFormButtons(String formId) {
        TestButtonSection.ActionButton close = new TestButtonSection.ActionButton();
        close._label = TestServiceText.TEXT_CLOSE; 
        close._title = TestServiceText.TEXT_CLOSE_TOOLTIP;
        close._url = "javascript:window.close();"; 
        TestButtonSection.SubmitButton reset = new TestButtonSection.SubmitButton();
        reset._label = TestServiceText.TEXT_RESET; 
        reset._title = TestServiceText.TEXT_RESET_TOOLTIP; 
        reset._formid = formId;
        reset._paramName = "action"; 
        reset._paramValue = "reset";
        TestButtonSection.SubmitButton execute = new TestButtonSection.SubmitButton();
        execute._label = TestServiceText.TEXT_EXECUTE; 
        execute._title = TestServiceText.TEXT_EXECUTE_TOOLTIP;
        execute._formid = formId;
        execute._paramName = "action"; 
        execute._paramValue = "execute";
        execute._url = "javascript:openPopup('true');";
        
        TestButtonSection.SubmitButton executeSave = new TestButtonSection.SubmitButton();
        executeSave._label = TestServiceText.TEXT_EXECUTE_SAVE; 
        executeSave._title = TestServiceText.TEXT_EXECUTE_SAVE_TOOLTIP;
        executeSave._formid = formId;
        executeSave._paramName = "action"; 
        executeSave._paramValue = "executesave";
        // The execute-and-save button alone gets an inline width of 140px.
        executeSave._style = "style=\"width: 140px; \"";
        executeSave._url = "javascript:openPopup('true');"; 

        return new Object[] { execute, executeSave, reset, close };
    }

    
    /**
     * Back submits the form with action=back; close is a plain window.close() link.
     */
    public static Object [] getResponseFormButtons(String formId) {
        TestButtonSection.ActionButton close = new TestButtonSection.ActionButton(); 
        close._label = TestServiceText.TEXT_CLOSE; 
        close._url = "javascript:window.close();"; 
        close._title = TestServiceText.TEXT_CLOSE_TOOLTIP;
        TestButtonSection.SubmitButton back = new TestButtonSection.SubmitButton();
        back._label = TestServiceText.TEXT_BACK; 
        back._title = TestServiceText.TEXT_BACK_TOOLTIP;
        back._formid = formId;
        back._paramName = "action"; 
        back._paramValue = "back";

        
        return new Object [] {back, close};
    }
    
    
   /**
    * A single submit button that posts action=savedoc to the form and points at SaveResponse.jsp.
    */
   public static Object [] getSaveDocumentButton(String formId) {
       TestButtonSection.SubmitButton save = new TestButtonSection.SubmitButton();
       save._label = "Save"; 
       save._title = TestServiceText.TEXT_BACK_TOOLTIP;
       save._url = "jsp/test/SaveResponse.jsp";
       save._formid = formId;
       save._paramName = "action"; 
       save._paramValue = "savedoc";
       return new Object [] {save};
   }
    
    public static TestOperationSection.Operation [] getMflOperations(
    												HttpServletRequest request) {
    	
        // Two fixed operations with localized labels, whose values "xml" and "binary" are what the
        // form receives.
        TestOperationSection.Operation xmlOp = 
        	new TestOperationSection.Operation(TestServiceText.TEXT_MFL_OP_XML.get(request), 
        										"xml");
        TestOperationSection.Operation binOp =
        	new TestOperationSection.Operation(TestServiceText.TEXT_MFL_OP_BINARY.get(request), 
        										"binary");
        return new TestOperationSection.Operation[] { xmlOp, binOp };
    }
    
    
    public static TestOperationSection.Operation [] getServiceOperations(
            												ServiceObject svcObj) {
        // Type 1 reads the operations of a SoapSvcCfgType and type 2 those of an XmlSvcCfgType.
        // Every other type returns null, so callers must handle a null array.
        switch (svcObj.getType()) {
        	case 1: {
                SoapSvcCfgType cfgType = (SoapSvcCfgType) svcObj.getRequestDefinition();
                SoapSvcCfgType.Operation [] cfgOps = cfgType.getOperationArray();
                TestOperationSection.Operation [] operations = 
                    new TestOperationSection.Operation[cfgOps.length];
                for (int i = 0; i < operations.length; i++) {
                    operations[i] = new TestOperationSection.Operation(cfgOps[i].getName());
                }
                // Arrays.sort uses the natural ordering of TestOperationSection.Operation, so the
                // list is shown in that order and not in configuration order.
                Arrays.sort(operations);
                return operations;
            }
            
        	case 2: {
                XmlSvcCfgType cfgType = (XmlSvcCfgType) svcObj.getRequestDefinition();
                XmlSvcCfgType.Operation [] cfgOps = cfgType.getOperationArray();
                TestOperationSection.Operation [] operations = 
                    new TestOperationSection.Operation[cfgOps.length];
                for (int i = 0; i < operations.length; i++) {
                    operations[i] = new TestOperationSection.Operation(cfgOps[i].getName());
                }
                Arrays.sort(operations);
                return operations;
            }
            
            default: return null; // for anySOAP/XML
        }
    }
    
    
    public static TestOperationSection.Operation getSelectedOperation(
									ServiceForm svcForm,
									TestOperationSection.Operation [] operations) {
    	
        // With no operation on the form, the first entry is returned, which needs a non-null,
        // non-empty array. A named operation that matches no _label returns null, unlike the REST
        // selectors, which fall back to the first entry.
        String operation = svcForm.getOperation();
        if (operation == null) {
            return operations[0];
        }
        
        for (TestOperationSection.Operation op : operations) {
            if (operation.equals(op._label)) {
                return op;
            }
        }
        
        return null;
    }
    
    
    public static TestTabPane.Tab [] getSoapTabs(Ref ref, PageContext pageContext) {
        TestTabPane.Tab formTab = new TestTabPane.Tab();
        formTab._label = TestServiceText.TEXT_SVC_TAB_FORM;
        // Both tabs post action=switchform; only editMode differs, "form" here and "xml" for the
        // second tab.
        formTab._url = 
            getRequestPageUrl(ref, pageContext, 
                                new String[] { "action", "editMode" }, 
                                new String[] { "switchform", "form" });
        TestTabPane.Tab xmlTab = new TestTabPane.Tab();
        xmlTab._label = TestServiceText.TEXT_SVC_TAB_XML;
        xmlTab._url = 
            getRequestPageUrl(ref, pageContext, 
                                new String[] { "action", "editMode" }, 
                                new String[] { "switchform", "xml" });
        
        return new TestTabPane.Tab [] { formTab, xmlTab };
    }
    
    
    public static String getServiceProvider(PageContext pageContext, String paramId, 
    										  String formName, String serverValue) {
        // The parameter id is rewritten through Utils.rewriteName before being passed, with the
        // form name and server value, to the provider browser portlet URL.
        String param = Utils.rewriteName(pageContext, paramId);
        String result = UIHelper.getBrowserUrl(pageContext,
                                        "ProviderBrowser", "ProviderBrowserPortlet", 
                                        param, null, null, 
                                        formName, serverValue 										    
                                       );

        return result;
    }
    
    
    public static TestInputHeaders.Info getUserHeadersInfo(Ref ref, 
    						PageContext pageContext, Map<String, String> headers) {
        TestInputHeaders.Info info = new TestInputHeaders.Info();
        info._addUrl = getRequestPageUrl(ref, pageContext, 
                            new String [] { "action" }, 
                            new String [] { "adduserhdr" });
        // Delete URLs are keyed by header name, and a single add URL serves the whole table.
        info._delUrls = new HashMap<String, String>();
        
        // tpHeaderId is the header's position in the key iteration order of headers. With keys a
        // then b, a gets 0 and b gets 1, so the URLs are tied to that order.
        int index = 0;
        for (String hd : headers.keySet()) {
            String url = getRequestPageUrl(ref, pageContext, 
                                   new String[] { "action", "tpHeaderId" }, 
                                   new String[] { "deluserhdr", String.valueOf(index) });
            info._delUrls.put(hd, url);
            index++;
        }
        
        return info;
    }
    
    
    public static void sortOperationsArray(Object[] opArray) {
        // Two SOAP operations compare by name; any other pair is cast to XmlSvcCfgType.Operation.
        // The array must therefore hold operations of one kind, each with a non-null name, or
        // compare throws.
        Arrays.sort(opArray, new Comparator<Object>() {
            public int compare(Object o1, Object o2) {
                if (o1 instanceof SoapSvcCfgType.Operation && 
                			o2 instanceof SoapSvcCfgType.Operation) {
                    SoapSvcCfgType.Operation op1 = (SoapSvcCfgType.Operation) o1;
                    SoapSvcCfgType.Operation op2 = (SoapSvcCfgType.Operation) o2;
                    return op1.getName().compareTo(op2.getName());
                }
                XmlSvcCfgType.Operation op1 = (XmlSvcCfgType.Operation) o1;
                XmlSvcCfgType.Operation op2 = (XmlSvcCfgType.Operation) o2;
                return op1.getName().compareTo(op2.getName());
            }
        });
    }
    
    
    /**
     * If expression in builder request given in text form,
     * this method sets up BuilderType object in the session
     * @param req
     * @param expr
     */
    public static boolean setupRedirectRequest(HttpServletRequest req, String expr) {
        try {
            // The session attribute is set only after parsing succeeds. A parse failure, or any
            // other exception, returns false and leaves the session untouched.
            BuilderType config = BuilderType.Factory.parse(expr);
            req.getSession().setAttribute("ref_builder", config);
            return true;
        }
        catch (Exception ex) {
            // something's wrong in the expression codelet 
            return false;
        }
    }
    
    
    /**
     * Only attachments.size() is read, so the list's element type does not matter here.
     */
    public static TestAttachments.Info getAttachmentsInfo(Ref ref, PageContext pageContext, LinkedList attachments) {
    	TestAttachments.Info info = new TestAttachments.Info();
    	// The add, update and cancel URLs are single, shared ones; only edit and delete need one
    	// URL per attachment.
    	info._addUrl = getRequestPageUrl(ref, pageContext, 
    			new String [] { "action" }, 
    			new String [] { "adduserAttachment" });

    	info._updateUrl = getRequestPageUrl(ref, pageContext, 
    			new String [] { "action" }, 
    			new String [] { "updateuserAttachment" });

    	info._cancelUrl = getRequestPageUrl(ref, pageContext, 
    			new String [] { "action" }, 
    			new String [] { "canceluserAttachment" });
    	
    	info._delUrls = new LinkedList<String>();
    	info._editUrls = new LinkedList<String>();  

    	// Entry i of _editUrls and _delUrls belongs to attachment i. The two lists stay
    	// index-aligned with the attachments, through editAttachmentId and attachmentId
    	// respectively.
    	for(int i =0;i< attachments.size();i++){

    		String editUrl =  getRequestPageUrl(ref, pageContext, 
    				new String[] { "action", "editAttachmentId"}, 
    				new String[] { "edituserAttachment",  String.valueOf(i) });

    		info._editUrls.add(editUrl); 

    		String deleteUrl = getRequestPageUrl(ref, pageContext, 
    				new String[] { "action", "attachmentId" }, 
    				new String[] { "deluserAttachment", String.valueOf(i) });
    		info._delUrls.add(deleteUrl);
    	}

    	return info;
    } 
    
    


	/**
	 * Holder for one attachment's file path, raw bytes and ordered headers, stored exactly as
	 * passed to the constructor.
	 */
	public static class TestAttachmentsInfo{
		public  String  _filePath;
		public  byte[] _data;
		public  LinkedHashMap<String,String>  _headers;
		
		public  TestAttachmentsInfo( String filePath, byte[]data, LinkedHashMap<String,String>headers){
		_filePath = filePath;
		 _data=  data;
		_headers= headers; 
		}
	}
	  
	   
	 
	public static LinkedList<String> getAttachmentHeaders(){
		
		// A new list is built on every call, so a caller may change it without affecting other
		// callers; the six names come in a fixed order.
		LinkedList<String> oList = new LinkedList<String> ();

//		the following headers are the well known and commonly used headers
		oList.add("Content-Type");
		oList.add("Content-ID");
		oList.add("Content-Description");
		oList.add("Content-Disposition");
		oList.add("Content-Location");
		oList.add("Content-Transfer-Encoding");
		return  oList;
	}
    
    
    public static String getBrowserTitle(HttpServletRequest request, ExpressionInfo exprInfo){
    	String XSLT="XSLT";
    	String XQ="XQ";
    	
	    	String browserTitle=null;
	    	// A DataExprType needs a non-null type. "XSLT" gives the XSLT label plus " - " and the
	    	// XSLT resource. Any other type gives the XQuery label, and the XQuery resource is
	    	// appended only when the type is "XQ".
	    	if (exprInfo.getExpr() instanceof DataExprType)  {
	    		if (exprInfo.getType().equals(XSLT)){
	    			browserTitle=TestServiceText.TEXT_BUILDER_TITLE.get(request, TestServiceText.TEXT_BUILDER_XSLT_LABEL.get(request));
	    			browserTitle +=" - " +  exprInfo.getXsltRes();
	    		}
	    		else{
	    			browserTitle=TestServiceText.TEXT_BUILDER_TITLE.get(request, TestServiceText.TEXT_BUILDER_XQUERY_LABEL.get(request));
	    			if (exprInfo.getType().equals(XQ))
	    				browserTitle +=" - " +  exprInfo.getXqueryRes();
	    		}
	    		
	    	}
	    	else if (exprInfo.getExpr() instanceof XpathExprType) {
	    		// XPath and condition expressions get only the builder label; any other expression
	    		// kind leaves the title null.
	    		browserTitle=TestServiceText.TEXT_BUILDER_TITLE.get(request, TestServiceText.TEXT_BUILDER_XPATH_LABEL.get(request));
	    	}
	    	else if (exprInfo.getExpr() instanceof ConditionExprType) {
	    		browserTitle=TestServiceText.TEXT_BUILDER_TITLE.get(request, TestServiceText.TEXT_BUILDER_CONDITION_LABEL.get(request));
	    	}

	    	return browserTitle;	    
    }
    
    public static ServiceTestableResult getServiceTestableResult(Ref ref, HttpServletRequest req) {
    	
    	ServiceTestableResult result = null;
    	try {
    	  // The MBean is looked up for the current user's session; the lookup and the query sit
    	  // inside one try.
    	  ServiceConfigurationMBean svcMbean = JMXHelper.getServiceConfigurationMBean(JMXHelper.getSessionForCurrentUser(),req);
    	  result = svcMbean.getServiceTestableResult(ref);
    	  return result;
    	} catch (Exception ex) {
    		// Any failure is logged and answered with a result built from two empty sets, so
    		// callers still get an object back instead of null.
    		Utils.logConsoleException(ex.getMessage(), ex);
    		return new ServiceTestableResult(Collections.emptySet(),Collections.emptySet());
    	}
    }
    /**
     * 
     * @param ref 
     * @return boolean true - testable, false - non testable
     */
    public static boolean getServiceTestableState(Ref ref, HttpServletRequest req) {
    	boolean testable = true;
    	ServiceTestableResult result = getServiceTestableResult(ref, req);
    	// Only NOT_TESTABLE yields false; every other testability value counts as testable.
    	if (ServiceTestableResult.Testability.NOT_TESTABLE == result.testable) {
    		testable = false;
    	}
    	return testable;
    }
    

    public static TestOperationSection.Operation [] getNonJavaServiceOperations(Ref ref, HttpServletRequest req) {
    	ServiceTestableResult result = getServiceTestableResult(ref, req);
    	// The operation names come from the shared testability query, are wrapped one per entry
    	// and are then sorted by the Operation ordering.
    	Set<String> ops = result.getNonJavaContentOperations();
        TestOperationSection.Operation [] operations = 
            new TestOperationSection.Operation[ops.size()];
        Iterator itr = ops.iterator();
    	int i =0;
        while (itr.hasNext()) {
        	String operation = (String)itr.next();
        	operations[i] = new TestOperationSection.Operation(operation);
        	i++;
        }
        Arrays.sort(operations);
        return operations;
    }
    
    
    // Policies
    public  static class OwsmPolicyDeleteDelegate extends SimpleTableColumn.Delegate {
        /**
         * The scope and OWSM flag are stored by the constructor; the rendering below does not read
         * them.
         */
        ServiceHelper.Scope scope = null;
        boolean owsmEnabled = false;
        
        public OwsmPolicyDeleteDelegate(int rows, ServiceHelper.Scope scope, boolean enabled) {
            super(Text.ACTIONS, rows);
            this.scope = scope;
            this.owsmEnabled = enabled;
        }
        
        /**
         * Renders each row's Actions cell as a trash-icon link that deletes that row's policy.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {
            HttpServletRequest req = this.getRequest();
            OwsmPolicyObject policy = (OwsmPolicyObject) row;
            // Command id for code 0; the link posts action=delclientPolicy with policyToDelete set
            // to the row's policy id.
            CommandId cmd = Constants.getRequestCommadId(0);
            String url = ActionUrl.getURL(getPageContext(), cmd, 
                    new String[] {"action", "policyToDelete"}, 
                    new String[] {"delclientPolicy", policy.getPolicyId()});
            String image = req.getContextPath();    
            String title = ServiceText.DELETE_POLICY_TOOLTIP.get(req);
            image += "/images/sb/trash.gif";
            HRef href = HRef.makeImageHRef(url, image, title, cmd);
            href.setImgRollOver(true);
            return new ColumnValueComponents.Link(href);
        }
    }

    public static boolean canShowPolicyOverrides(HttpServletRequest request, ServiceObject svcObj) throws NotFoundException {
        boolean show = false;
        // Only proxies qualify. Types 1 to 5 each cast the request definition to their own config
        // type, and any other type leaves show false.
        if (svcObj.isProxy()) {
            if ( svcObj.getType() == 4 ) {
                AnySoapSvcCfgType cfgType = (AnySoapSvcCfgType) svcObj.getRequestDefinition();
                // The ternary calls hasOwsmPolicies only when OWSM support is enabled and the
                // config is in OWSM binding mode; otherwise the answer is false with no lookup.
                show = (ServiceHelper.isOwsmSupportEnabled() && cfgType.getHasOwsmPolicyBindingMode()) ? 
                                ServiceHelper.hasOwsmPolicies(request, svcObj.getRef()) : false;
            } else if ( svcObj.getType() == 1) {
                SoapSvcCfgType cfgType = (SoapSvcCfgType) svcObj.getRequestDefinition();
                show = (ServiceHelper.isOwsmSupportEnabled() && cfgType.getHasOwsmPolicyBindingMode()) ? 
                                ServiceHelper.hasOwsmPolicies(request, svcObj.getRef()) : false;
            } else if (svcObj.getType() == 2) {
                XmlSvcCfgType cfgType = (XmlSvcCfgType) svcObj.getRequestDefinition();
                show = (ServiceHelper.isOwsmSupportEnabled() && cfgType.getHasOwsmPolicyBindingMode()) ? 
                                ServiceHelper.hasOwsmPolicies(request, svcObj.getRef()) : false;
            } else if (svcObj.getType() == 5) {
                AnyXmlSvcCfgType cfgType = (AnyXmlSvcCfgType) svcObj.getRequestDefinition();
                show = (ServiceHelper.isOwsmSupportEnabled() && cfgType.getHasOwsmPolicyBindingMode()) ? 
                                ServiceHelper.hasOwsmPolicies(request, svcObj.getRef()) : false;
            } else if (svcObj.getType() == 3) {
		MessagingSvcCfgType cfgType = (MessagingSvcCfgType) svcObj.getRequestDefinition();
		show = (ServiceHelper.isOwsmSupportEnabled() && cfgType.getHasOwsmPolicyBindingMode())?
                                ServiceHelper.hasOwsmPolicies(request, svcObj.getRef()) : false;
            }
        }

        return show;
    }

    public static boolean canShowCredentials(ServiceObject svcObj, ServiceForm svcForm) {
        boolean show = false;
        // Only types 4 and 1 can show credentials, and OWSM binding mode always hides them.
        if (svcObj.getType() == 4) {
            AnySoapSvcCfgType cfgType = (AnySoapSvcCfgType) svcObj.getRequestDefinition();
            show = !cfgType.getHasOwsmPolicyBindingMode() && cfgType.getHasSecurity();
        } else if (svcObj.getType() == 1) {
            SoapSvcCfgType cfgType = (SoapSvcCfgType) svcObj.getRequestDefinition();
            // For SOAP, security is checked on the operation selected in the form.
            // isSetHasSecurity is tested first, so an unset flag counts as no security.
            SoapSvcCfgType.Operation cfgOp = svcForm.getSoapOperation(cfgType);
            show = !cfgType.getHasOwsmPolicyBindingMode() && cfgOp.isSetHasSecurity() && cfgOp.getHasSecurity();
        }
        return show;
    }
    
    public static void addPolicy(HttpServletRequest request, ServiceForm svcForm, String policyId) {
        // A policy id that Utils.nullify reduces to null is ignored, and the form is left
        // unchanged.
        if (Utils.nullify(policyId) == null) {
            return;
        }
        List<MergedPolicyProperty> overrides = new ArrayList<MergedPolicyProperty>();
        // The properties are read from the store before the duplicate check, so the store is
        // queried even when the policy is already present.
        Collection<PolicyProperty> props = ServiceHelper.getPropertiesForPolicyFromStore(request, policyId);
        Collection<OwsmPolicyObject> policies = svcForm.getOwsmPolicies();

        if (!policyExistsInCollection(policies, policyId)) {
           // Unique ids follow the pattern key_policyIndex_propIndex, and propIndex counts only
           // visible properties. Adding a policy as the third (size 2), with visible a, hidden b
           // and visible c, gives a_2_0 and c_2_1.
           int policyIndex = policies.size();
           int propIndex = 0;
           for (PolicyProperty policyProp : props) {
               if (policyProp.isVisible()) {
                   MergedPolicyProperty property = new MergedPolicyProperty();
                   property.setName(policyProp.getKey());
                   property.setEditable(policyProp.isEditable());
                   String defValue = policyProp.getValue() != null ? policyProp.getValue().toString() : null;
                   // A missing or blank default is replaced by the localized no-default text, so
                   // the column never shows an empty value.
                   if (Utils.nullify(defValue) == null) {
                       defValue = ServiceText.OWSM_POLICY_PROPERTY_NO_DEFAULT.get(request);
                   }
                   property.setDefaultValue(defValue);
                   property.setUniqueId(policyProp.getKey() + "_" + policyIndex + "_" + propIndex);
                   overrides.add(property);
                   propIndex++;							
               }							
           }
           OwsmPolicyObject policy = new OwsmPolicyObject() ;
           policy.setPolicyId(policyId);
           policy.setProperties(overrides);
           // The new policy is appended to the collection returned by getOwsmPolicies; adding the
           // same id again is a no-op because of the check above.
           policies.add(policy);
        }
    }
    
    public static boolean policyExistsInCollection(Collection<OwsmPolicyObject> policies, String policyId) {
       for (OwsmPolicyObject policy : policies) {
            // Ids are compared exactly, and each stored policy must have a non-null id, otherwise
            // the comparison throws.
            if (policy.getPolicyId().equals(policyId)) {
                return true;
            }
       }
       return false;
    }
}
