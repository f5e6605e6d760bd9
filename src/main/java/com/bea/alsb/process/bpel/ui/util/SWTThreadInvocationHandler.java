package com.bea.alsb.process.bpel.ui.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Proxy handler that runs void interface calls on the workbench display thread. Calls with a
 * return value run directly on the calling thread, because an asynchronous call cannot hand back a
 * result.
 */
public class SWTThreadInvocationHandler implements InvocationHandler {
    Object delegateTo;
    
    private SWTThreadInvocationHandler(Object delegateTo) {
        this.delegateTo = delegateTo;
    }


    public Object invoke(Object proxy, final Method method, final Object[] args)
            throws Throwable {
        // substitute any args with the proxy for a value
        if (args != null) {
            for (int i = 0, n = args.length; i < n; i++) {
                // A delegate that is passed its own proxy receives itself instead, so identity
                // checks inside it still match.
                if (args[i] == proxy)
                    args[i] = delegateTo;
            }
        }
        if (!method.getReturnType().equals(void.class)) {
            try {
                return method.invoke(delegateTo, args);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        }
        Display display = PlatformUI.getWorkbench().getDisplay();
        
        // If we're running on the SWT thread already - just invoke
        if (display.getThread() == Thread.currentThread()) {
            try {
                return method.invoke(delegateTo, args);
            } catch (InvocationTargetException ite) {
                ite.getTargetException().printStackTrace();
                throw ite.getTargetException();
            }
        }
        
        // NOT running on the SWT thread.
        // Invoke asynchronously
        display.asyncExec(new Runnable() {
            Object[] params = args;

            public void run() {
                try {
                    // This runs later, after the caller has already received null, so exceptions
                    // are only printed and never reach the caller.
                    method.invoke(delegateTo, params);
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
     * the specified delegateTo object, but ensure that the invocations happen in the SWT thread.
     *  
     */
    public static <T> T wrap(T delegate, Class<T> interfaceType) {
        // Only methods of interfaceType are routed. The delegate must implement them, or
        // reflection fails when the call is made.
        return interfaceType.cast(Proxy.newProxyInstance(interfaceType.getClassLoader(),
                new Class[] {interfaceType}, new SWTThreadInvocationHandler(
                        delegate)));
    }
}
