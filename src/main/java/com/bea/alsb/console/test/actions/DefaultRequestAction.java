package com.bea.alsb.console.test.actions;

import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.test.Constants;
import com.bea.alsb.console.test.builder.BuilderObject;
import com.bea.alsb.console.test.builder.BuilderObjectFactory;
import com.bea.alsb.console.test.forms.TestActionForm;
import com.bea.alsb.console.test.model.DefaultTestObject;
import com.bea.alsb.console.test.model.ITestObject;
import com.bea.alsb.console.test.model.ITestObjectFactory;
import com.bea.alsb.console.test.service.ServiceObjectFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.test.TestService;
import com.bea.wli.sb.test.config.BuilderInvocationRequestType;
import com.bea.wli.sb.test.config.BuilderType;
import com.bea.wli.sb.test.config.ConfigurationType;
import com.bea.wli.sb.test.config.InvocationRequestType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The request page of the test console: opened for a resource ("ref_fullname", "ref_type"), it
 * gets the resource's test configuration from the test service and keeps the test object in the
 * session; the entry (which has no form) goes on to the request action of the resource's kind,
 * which empties its form and shows the kind's request page. Then it runs the commands of the page
 * ("action"): "execute" runs the test and shows its result, "reset" empties the inputs, "back"
 * returns to the request, others are handled by the subclass.
 */
public class DefaultRequestAction extends Action
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception
    {
        HttpSession session = request.getSession();
        TestActionForm testForm = (TestActionForm) form;
        String refName = request.getParameter(Constants.PARAM_REF_NAME);
        String refType = request.getParameter(Constants.PARAM_REF_TYPE);

        if (refName != null && refType != null)
        {
            int code = Constants.getCode(refType);
            if (code == -1)
            {
                request.setAttribute(Constants.ATTR_ERROR, Constants.getError("No test console for " + refType).xmlText());
                return mapping.findForward(Constants.FORWARD_ERROR);
            }
            Ref ref = new Ref(refType, Ref.getNames(refName));
            ITestObject testObj = (ITestObject) session.getAttribute(Constants.ATTR_CONFIG);
            if (testForm == null || testObj == null || !ref.equals(testObj.getRef()))
            {
                try
                {
                    ConfigurationType config;
                    if (code == Constants.CODE_BUILDER)
                    {
                        // the expression the editor keeps for its test
                        BuilderType builder = (BuilderType) session.getAttribute("ref_builder");
                        request.setAttribute("ref_builder", builder);
                        config = TestService.getBuilderConfiguration(builder);
                    }
                    else
                    {
                        config = TestService.getConfiguration(ref, JMXHelper.getSessionForCurrentUser());
                    }
                    testObj = getFactory(code).create(ref, config, request);
                    session.setAttribute(Constants.ATTR_CONFIG, testObj);
                }
                catch (Exception e)
                {
                    session.removeAttribute(Constants.ATTR_CONFIG);
                    request.setAttribute(Constants.ATTR_ERROR, Constants.getError(e.getMessage()).xmlText());
                    return mapping.findForward(Constants.FORWARD_ERROR);
                }
            }
            if (testForm != null)
            {
                testForm.reset(request, testObj);
                session.setAttribute(Constants.ATTR_ACTION_FORM, testForm);
            }
            // the entry (no form) goes on to the request action of the resource's kind, which shows its page
            return mapping.findForward(Constants.getForwardKey(code));
        }

        ITestObject testObj = (ITestObject) session.getAttribute(Constants.ATTR_CONFIG);
        if (testObj == null)
        {
            return mapping.findForward(Constants.FORWARD_ERROR);
        }
        String cmd = request.getParameter(Constants.PARAM_ACTION);
        if (Constants.CMD_EXECUTE.equals(cmd))
        {
            return mapping.findForward(invoke(request, testForm, testObj) ? Constants.FORWARD_RESULT : Constants.FORWARD_ERROR);
        }
        if (Constants.CMD_RESET.equals(cmd))
        {
            testForm.reset(request, testObj);
        }
        else if (cmd != null && !Constants.CMD_BACK.equals(cmd) && !Constants.CMD_REFRESH.equals(cmd))
        {
            handleCmd(request, testForm, testObj, cmd);
        }
        return mapping.findForward(Constants.FORWARD_REQUEST);
    }

    /**
     * The commands of a kind of test beyond executing, resetting and going back; here the switch of
     * operation (an MFL's XML or binary input), which starts the form over for the operation chosen.
     */
    protected void handleCmd(HttpServletRequest request, TestActionForm testForm, ITestObject testObj, String cmd)
    {
        if (Constants.CMD_SWITCH_OP.equals(cmd))
        {
            testForm.reset(request, testObj);
        }
    }

    /**
     * Runs the test of the form's inputs through the test service and keeps its result in the test
     * object; false (with the error for the error page) when the test could not run.
     */
    protected boolean invoke(HttpServletRequest request, TestActionForm testForm, ITestObject testObj)
    {
        try
        {
            InvocationRequestType invocation = testForm.createInvocationRequest(request, testObj);
            if (testObj instanceof BuilderObject)
            {
                testObj.setInvocationResult(TestService.invokeBuilder(((BuilderObject) testObj).getBuilderType(),
                                                                      (BuilderInvocationRequestType) invocation));
            }
            else
            {
                testObj.setInvocationResult(TestService.invoke(testObj.getRef(), testObj.getConfiguration(), invocation,
                                                               JMXHelper.getSessionForCurrentUser()));
            }
            return true;
        }
        catch (Exception e)
        {
            request.setAttribute(Constants.ATTR_ERROR, Constants.getError(e.getMessage()).xmlText());
            return false;
        }
    }

    private static ITestObjectFactory getFactory(int code)
    {
        switch (code)
        {
            case Constants.CODE_PROXY:
            case Constants.CODE_BUSINESS:
                return new ServiceObjectFactory();
            case Constants.CODE_BUILDER:
                return new BuilderObjectFactory();
            default:
                return new DefaultTestObject.DefaultTestObjectFactory();
        }
    }
}
