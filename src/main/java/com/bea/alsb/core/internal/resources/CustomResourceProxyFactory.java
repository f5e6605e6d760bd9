/*
 * Wraps a ResourceUIBinding in a dynamic proxy so that every call runs inside the given config
 * session: each call enters the session, delegates to the real binding and leaves the session in a
 * finally block.
 */
package com.bea.alsb.core.internal.resources;

import com.bea.alsb.resources.ui.ResourceUIBinding;
import com.bea.wli.config.CallContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class CustomResourceProxyFactory {
	public static ResourceUIBinding create(final String session, final ResourceUIBinding binding) {
		Class<?>[] classes = { ResourceUIBinding.class };

		InvocationHandler handler = new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				CallContext.enterSession(session);
				try {
					return method.invoke(binding, args);
				} catch (InvocationTargetException e) {
					// Reflection wraps the binding's own exception, so the cause is rethrown to
					// give callers the original exception rather than InvocationTargetException.
					throw e.getCause();
				} finally {
					CallContext.leaveSession();
				}
			}
		};
		return (ResourceUIBinding)Proxy.newProxyInstance(classes[0].getClassLoader(), classes, handler);
	}

}
