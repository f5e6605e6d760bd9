/*
 * Runs a static Java method as a pipeline assignment. evaluate first evaluates each argument
 * expression and converts its results to the matching parameter type. It then invokes the method
 * under the service account's subject, or the anonymous user, with the archive's class loader as
 * the thread context class loader. If an output variable is set, it stores the result there as an
 * XmlObject or a string. Failures at every stage surface as EvaluationException carrying a logged
 * message. Fields are set only in the constructor.
 */
package com.bea.alsb.flow.extensions.transforms.java;

import com.bea.alsb.flow.extensions.ActionAssignOperation;
import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.alsb.flow.messaging.security.FlowSecurityContext;
import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.EvaluationException;
import com.bea.bpel.security.SecurityContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.security.CredentialNotFoundException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.transports.CredentialCallback;
import com.bea.wli.sb.util.security.SecurityUtils;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Set;

import javax.security.auth.Subject;

import org.apache.xmlbeans.XmlObject;

import weblogic.logging.Loggable;
import weblogic.security.SubjectUtils;

public class JavaCalloutOperation extends ActionAssignOperation {

    private ClassLoader _classloader;
    private Method _method;
    private ExpressionExecutor[] _executors;
    private Ref _svcAccount;
    
    public JavaCalloutOperation(Set<String> inputVars, String outputVar,
            ClassLoader classloader, Method method, ExpressionExecutor[] executors, Ref svcAccount) {
        super(inputVars, outputVar, false);
        _classloader = classloader;
        _method = method;
        _executors = executors;
        _svcAccount = svcAccount;
    }

    /**
     * The method is always run; when no output variable is set, its result is simply dropped.
     */
    protected void evaluate(ActionMessageContext context) throws EvaluationException, PipelineException {
        Object[] args = evaluateArguments(context);
        Object result = execute(context.getAssignOperationContext(), args);
        if (_outputVar != null) {
            result = convertToValue(result);
            context.setVariableValue(_outputVar, result);
        }
    }
    
    /**
     * There must be no more executors than the method has parameters, since types is indexed with
     * the executor index; too few arguments fail later at invoke and are reported as an
     * EvaluationException.
     */
    private Object[] evaluateArguments(ActionMessageContext context) throws PipelineException, EvaluationException {
        Object[] args = new Object[_executors.length];
        Class[] types = _method.getParameterTypes();
        
        for (int i=0; i<_executors.length; i++) {
            Object[] values = _executors[i].executeJavaObject(context);
            args[i] = convertToJava(values, types[i], i);
        }
        
        return args;
    }
    
    /**
     * An array parameter takes every value the expression produced, while a scalar one takes none
     * (null) or exactly one; three values for an int parameter fail here with the argument index,
     * but for an int[] parameter they become an int[3].
     */
    private Object convertToJava(Object[] exprObjs, Class type, int index) throws EvaluationException {
        if (exprObjs == null)
            return null;
        else if (type.isArray()) 
            return convertToJavaArray(exprObjs, type, index);
        else 
            switch (exprObjs.length) {
                case 0:
                    return null;
                case 1:
                    return convertToJava(exprObjs[0], type, index);
                default:
                    Loggable l = KernelLogLogger.javaCalloutArrayValueLoggable(_method.getName(), index);
                    throw new EvaluationException(l.getMessage());
            }

    }
    
    private Object convertToJava(Object obj, Class type, int index) 
            throws EvaluationException {
        // Checks run in order: same class, then assignable, then a required XmlObject that was not
        // given, which is an error; everything else is converted by parsing the value's toString.
        if (obj == null) {
            return null;
        } else if (obj.getClass().equals(type)) {
            return obj;
        } else if (type.isAssignableFrom(obj.getClass())) {
            return obj;
        } else if (type.equals(XmlObject.class)) {
            Loggable l = KernelLogLogger.javaCalloutExpectedXmlobjectLoggable(_method.getName(), index);
            throw new EvaluationException(l.getMessage());
        }
        
        // Primitive parameters always land here, since a boxed value's class is never int.class:
        // an Integer 7 for an int parameter becomes "7" and parseInt gives back 7.
        // Boolean.parseBoolean never fails, so "yes" gives false. A char value longer than one
        // character, and any unlisted type, are passed on as the string.
        String s = obj.toString();
        try {
            if (type.equals(Integer.class)||type.equals(int.class))
                return Integer.parseInt(s);
            else if (type.equals(Long.class)||type.equals(long.class))
                return Long.parseLong(s);
            else if (type.equals(Boolean.class)||type.equals(boolean.class))
                return Boolean.parseBoolean(s);
            else if (type.equals(Double.class)||type.equals(double.class))
                return Double.parseDouble(s);
            else if (type.equals(Short.class)||type.equals(short.class))
                return Short.parseShort(s);
            else if (type.equals(Byte.class)||type.equals(byte.class))
                return Byte.parseByte(s);
            else if (type.equals(Float.class)||type.equals(float.class))
                return Float.parseFloat(s);
            else if (type.equals(Character.class)||type.equals(char.class))
                return s.length()==1?Character.valueOf(s.charAt(0)):s; // keep original if length != 1
            else if (type.equals(BigInteger.class))
                return new BigInteger(s);
            else if (type.equals(BigDecimal.class))
                return new BigDecimal(s);
            else
                return s;
        } catch (NumberFormatException nfe) {
            // Reached from the numeric parsers and the BigInteger or BigDecimal constructors, e.g.
            // "abc" for an int parameter; the argument index is reported, not the array position.
            Loggable l = KernelLogLogger.javaCalloutNumberFormatExceptionLoggable(_method.getName(), index, nfe.getMessage(), nfe);
            throw new EvaluationException(l.getMessage(), nfe);
        }
    }
    
    /**
     * Primitive component types need their own typed arrays, because an int[] cannot be cast to
     * Object[]; each element is converted with the same argument index.
     */
    private Object convertToJavaArray(Object[] exprObjs, Class type, int index) throws EvaluationException {
        type = type.getComponentType();
        if (type.isPrimitive()) {
            if (type.equals(int.class)) {
                int[] result = (int[]) Array.newInstance(type, exprObjs.length);
                for (int i=0; i<exprObjs.length; i++)
                    result[i] = (Integer) convertToJava(exprObjs[i], type, index);
                return result;
            } else if (type.equals(long.class)) {
                long[] result = (long[]) Array.newInstance(type, exprObjs.length);
                for (int i=0; i<exprObjs.length; i++)
                    result[i] = (Long) convertToJava(exprObjs[i], type, index);
                return result;
            } else if (type.equals(boolean.class)) {
                boolean[] result = (boolean[]) Array.newInstance(type, exprObjs.length);
                for (int i=0; i<exprObjs.length; i++)
                    result[i] = (Boolean) convertToJava(exprObjs[i], type, index);
                return result;
            } else if (type.equals(double.class)) {
                double[] result = (double[]) Array.newInstance(type, exprObjs.length);
                for (int i=0; i<exprObjs.length; i++)
                    result[i] = (Double) convertToJava(exprObjs[i], type, index);
                return result;
            } else if (type.equals(short.class)) {
                short[] result = (short[]) Array.newInstance(type, exprObjs.length);
                for (int i=0; i<exprObjs.length; i++)
                    result[i] = (Short) convertToJava(exprObjs[i], type, index);
                return result;
            } else if (type.equals(byte.class)) {
                byte[] result = (byte[]) Array.newInstance(type, exprObjs.length);
                for (int i=0; i<exprObjs.length; i++)
                    result[i] = (Byte) convertToJava(exprObjs[i], type, index);
                return result;
            } else if (type.equals(float.class)) {
                float[] result = (float[]) Array.newInstance(type, exprObjs.length);
                for (int i=0; i<exprObjs.length; i++)
                    result[i] = (Float) convertToJava(exprObjs[i], type, index);
                return result;
            } else if (type.equals(char.class)) {
                char[] result = (char[]) Array.newInstance(type, exprObjs.length);
                // A string of length other than one, returned by the scalar conversion, cannot be
                // cast to Character, so "ab" in a char[] argument becomes an EvaluationException
                // here.
                try {
                    for (int i=0; i<exprObjs.length; i++)
                        result[i] = (Character) convertToJava(exprObjs[i], type, index);
                } catch (ClassCastException cce) {
                    Loggable l = KernelLogLogger.javaCalloutFailedWithExceptionLoggable(_method.getName(), cce.getMessage(), cce);
                    throw new EvaluationException(l.getMessage(), cce);
                }
                return result;
            }
            return null;
        } else {
            // For a reference component, such as String, Array.newInstance builds a String[],
            // which can be filled through an Object[] view.
            Object[] result = (Object[]) Array.newInstance(type, exprObjs.length);
            for (int i=0; i<exprObjs.length; i++)
                result[i] = convertToJava(exprObjs[i], type, index);
            return result;
        }
    }
    
    /**
     * XmlObject results are stored unchanged, and any other non-null result as its string form, so
     * an Integer 5 is stored as "5".
     */
    private Object convertToValue(Object obj) throws EvaluationException {
        if (obj == null || obj instanceof XmlObject )
            return obj;
        else 
            return obj.toString();
    }
    
    /**
     * Passing null as the target means only static methods can be invoked; the caller's context
     * class loader is restored in finally, even when invocation fails.
     */
    private Object execute(final Object... args) throws EvaluationException {
        ClassLoader ctxCL = Thread.currentThread().getContextClassLoader(); 
        try {
            Thread.currentThread().setContextClassLoader(_classloader);
            return _method.invoke(null, args); // static methods, thus null argument
        } catch (Throwable e) {
            Throwable t = e;
            // The unwrapping lets the log show the method's own exception rather than the
            // reflection wrapper.
            if (t instanceof InvocationTargetException) {
                InvocationTargetException ite = (InvocationTargetException) t;
                if (ite.getTargetException()!= null)
                    t = ite.getTargetException();
            }
            Loggable l = KernelLogLogger.javaCalloutFailedWithExceptionLoggable(_method.getName(), t.getMessage(), t);
            throw new EvaluationException(l.getMessage(), t);
        } finally {
            Thread.currentThread().setContextClassLoader(ctxCL);
        }
    }
    
    /**
     * The inner call resolves to the varargs overload above, because args is not an
     * AssignOperationContext; that overload runs inside runAs under the chosen subject.
     */
    private Object execute(AssignOperation.AssignOperationContext context, final Object... args) throws EvaluationException {
        PrivilegedExceptionAction action = new PrivilegedExceptionAction<Object>() {
            public Object run() throws Exception {
                return execute(args);
            }
        };

        Subject subject = getSubject(context.getSecurityContext());
        try {
            return SecurityUtils.runAs(subject, action);
        } catch (Throwable e) {
            Throwable t = e;
            // PrivilegedActionException is unwrapped, so an EvaluationException thrown by the
            // inner execute passes through as it is instead of being wrapped and logged a second
            // time.
            if (t instanceof PrivilegedActionException) {
                PrivilegedActionException pae = (PrivilegedActionException) t;
                if (pae.getException() != null)
                    t = pae.getException();
            }
            if (t instanceof EvaluationException) {
                throw (EvaluationException) t;
            } else {
                Loggable l = KernelLogLogger.javaCalloutFailedWithExceptionLoggable(_method.getName(), t.getMessage(), t);
                throw new EvaluationException(l.getMessage(), t);
            }
        }
    }
    
    /**
     * The assertion is checked only when assertions are enabled; a non-flow security context
     * reaches the cast only if a service account is set.
     */
    private Subject getSubject(SecurityContext secCtx) throws EvaluationException {
        assert(secCtx instanceof FlowSecurityContext);
        
        if (_svcAccount == null) {
            return SubjectUtils.getAnonymousUser();
        }
        
        FlowSecurityContext flowSecCtx = (FlowSecurityContext) secCtx;
        try {
            CredentialCallback credentials = flowSecCtx.getCredentialCallback();
            // A missing credential for the configured account becomes an EvaluationException
            // naming the method and the account's full path.
            return credentials.getSubject(_svcAccount);
        } catch (CredentialNotFoundException cnfe) {
            Loggable l = KernelLogLogger.javaCalloutSecurityExceptionLoggable(_method.getName(), _svcAccount.getFullName(), cnfe.getMessage(), cnfe);
            throw new EvaluationException(l.getMessage(), cnfe);
        }
    }
    
}
