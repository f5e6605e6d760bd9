/*
 * Wraps one policy editor MBean so that it works on behalf of one proxy service reference and one
 * servlet request. Calls to policyExists, getPolicyExpression, setPolicyExpression, createPolicy
 * and removePolicy go to the matching static methods of AtzHelper, which also receive the stored
 * provider, reference and request. Every other interface method is passed straight to the wrapped
 * provider by reflection. AtzHelper.getPolicyEditorInterceptor builds instances of this handler
 * and hands them to a dynamic proxy.
 */
package com.bea.alsb.console.authorization;

import com.bea.wli.config.Ref;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import weblogic.management.security.authorization.PolicyEditorMBean;
import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;

class ALSBPolicyEditorInvocationHandler implements InvocationHandler {

    private final PolicyEditorMBean _provider;
    private final Ref _proxySvc;
    private final HttpServletRequest _request;

    /**
     * All three arguments are required. A null for any of them fails with IllegalArgumentException
     * before any field is set, so the delegate methods never run with null state.
     */
    ALSBPolicyEditorInvocationHandler(PolicyEditorMBean provider, Ref proxySvc, HttpServletRequest request) {
        if (provider == null) {
            throw new IllegalArgumentException();
        }
        if (proxySvc == null) {
            throw new IllegalArgumentException();
        }
        if (request == null) {
            throw new IllegalArgumentException();
        }
        _provider = provider;
        _proxySvc = proxySvc;
        _request = request;
    }


    /**
     * Dispatch goes by method name alone, not by parameter types, so any overload sharing one of
     * the five names is intercepted too, and its leading arguments are cast to String.
     */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        final String name = method.getName();
        if ("policyExists".equals(name)) {
            final String resId = (String) args[0];
            return policyExists(resId);
        }
        if ("getPolicyExpression".equals(name)) {
            final String resId = (String) args[0];
            return getPolicyExpression(resId);
        }
        if ("setPolicyExpression".equals(name)) {
            final String resId = (String) args[0];
            final String policy = (String) args[1];
            setPolicyExpression(resId, policy);
            return null;
        }
        if ("createPolicy".equals(name)) {
            final String resId = (String) args[0];
            final String policy = (String) args[1];
            createPolicy(resId, policy);
            return null;
        }
        if ("removePolicy".equals(name)) {
            final String resId = (String) args[0];
            removePolicy(resId);
            return null;
        }

        // Unwrapping the InvocationTargetException rethrows the provider's own exception, such as
        // NotFoundException, so callers of the proxy see the declared interface exceptions and not
        // a reflection wrapper.
        try {
            return method.invoke(_provider, args);
        }
        catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    // Below: delegates for the methods of the Policy Editor interface

    private boolean policyExists(String resId) {
        return AtzHelper.policyExists(_provider, _proxySvc, resId, _request);
    }

    private String getPolicyExpression(String resId) throws NotFoundException {
        return AtzHelper.getPolicyExpression(_provider, _proxySvc, resId, _request);
    }

    private void setPolicyExpression(String resId, String policy) throws CreateException, NotFoundException {
        AtzHelper.setPolicyExpression(_provider, _proxySvc, resId, policy, _request);
    }

    private void createPolicy(String resId, String policy) throws AlreadyExistsException, CreateException {
        AtzHelper.createPolicy(_provider, _proxySvc, resId, policy, _request);
    }

    private void removePolicy(String resId) throws NotFoundException, RemoveException {
        AtzHelper.removePolicy(_provider, _proxySvc, resId, _request);
    }
}
