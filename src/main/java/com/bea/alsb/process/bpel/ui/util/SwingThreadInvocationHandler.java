package com.bea.alsb.process.bpel.ui.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.swing.SwingUtilities;

/**
 * A proxy that causes void calls on the delegateTo instance to be made in the 
 * Swing event dispatch thread. Methods with a non-void return type are invoked
 * directly on the calling thread.
 *
 */
public class SwingThreadInvocationHandler implements InvocationHandler {
    Object delegateTo;
    
    private SwingThreadInvocationHandler(Object _delegateTo) {
        this.delegateTo = _delegateTo;
    }


    
    /**
     * Non-void calls run at once on the calling thread. Void calls made off the event dispatch
     * thread are queued with invokeLater and run in submission order.
     */
    public Object invoke(Object proxy, final Method method, final Object[] parameters) throws Throwable {
        // substitute any parameters with the proxy for a value
        if (parameters != null) {
            for (int i = 0, n = parameters.length; i < n; i++) {
                if (parameters[i] == proxy) {
                    // A delegate that is passed its own proxy receives itself instead, so identity
                    // checks still match.
                    parameters[i] = delegateTo;
                }
            }
        }
        
        try {
            if (!method.getReturnType().equals(void.class)) {
                return method.invoke(delegateTo, parameters);
            }
            // If this is executing in the Swing event dispatch thread, we can proceed.
            if (SwingUtilities.isEventDispatchThread()) {
                // On the dispatch thread the call is synchronous, and its exceptions reach the caller.
                return method.invoke(delegateTo, parameters);
            }
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // Not in the Swing event dispatch thread, invoke asynchronously
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                try {
                    // By now the caller has returned null, so exceptions are printed and never
                    // propagated.
                    method.invoke(delegateTo, parameters);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        
        // Only void methods get here, so there is nothing to return
        return null;
    }
    
    /**
     * Creates an implementation of the specified interface type that will delegate to
     * the specified delegateTo object, but ensure that the invocations happen in the Swing thread.
     *  
     */
    public static <T> T wrap(T delegate, Class<T> interfaceType) {
        return interfaceType.cast(Proxy.newProxyInstance(interfaceType.getClassLoader(),
                new Class[] {interfaceType}, new SwingThreadInvocationHandler(
                        delegate)));
    }
}
