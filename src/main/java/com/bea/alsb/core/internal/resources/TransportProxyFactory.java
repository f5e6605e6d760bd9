/*
 * Wraps transport UI bindings and binding type info in dynamic proxies, so that every call on them
 * runs inside the configuration session of a given container. Each handler enters the session,
 * invokes the real object through invokeTarget and leaves the session in finally. Results of
 * getBindingInfo are wrapped in turn, as are the results of getWsdlDescription on those, so the
 * nested objects also run in the session. invokeTarget unwraps reflection failures, so callers see
 * the target's own exception.
 */
package com.bea.alsb.core.internal.resources;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.presentation.CustomHelpProvider;
import com.bea.wli.config.CallContext;
import com.bea.wli.sb.resources.WsdlDescription;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.SelfDescribedBindingTypeInfo;
import com.bea.wli.sb.transports.ui.SelfDescribedTransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIBinding;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class TransportProxyFactory {
  /**
   * The proxy always implements TransportUIBinding, and also SelfDescribedTransportUIBinding and
   * CustomHelpProvider when the target does, so instanceof checks on the proxy match the target
   * for those three. All of them must be visible from TransportUIBinding's class loader.
   */
  public static TransportUIBinding create(final IContainer container, final TransportUIBinding binding) {
    List<Class<?>> ifacesAr = new ArrayList<Class<?>>(3);

    ifacesAr.add(TransportUIBinding.class);
    if (binding instanceof SelfDescribedTransportUIBinding) {
      ifacesAr.add(SelfDescribedTransportUIBinding.class);
    }
    
    if (binding instanceof CustomHelpProvider) {
      ifacesAr.add(CustomHelpProvider.class);
    }
    
    InvocationHandler handler = new InvocationHandler() {
      public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        // getSession is evaluated before enterSession, so a lookup failure propagates with no
        // session entered and none to leave.
        CallContext.enterSession(getSession(container));
        try {
          Object result = invokeTarget(method, binding, args);
          // Matched by name alone; the result is cast to SelfDescribedBindingTypeInfo and wrapped
          // with the same container.
          if ("getBindingInfo".equals(method.getName())) {
            result = createBindingInfo(container, (SelfDescribedBindingTypeInfo) result);
          }          
          return result;
        } finally {
          CallContext.leaveSession();
        }
      }
    };
    return (TransportUIBinding)
      Proxy.newProxyInstance(TransportUIBinding.class.getClassLoader(), ifacesAr.toArray(new Class[ifacesAr.size()]), handler);
  }
  
  private static Object createBindingInfo(final IContainer container, final SelfDescribedBindingTypeInfo info) {
    Class<?>[] ifaces = new Class<?>[]{SelfDescribedBindingTypeInfo.class};
    
    InvocationHandler handler = new InvocationHandler() {
      public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        CallContext.enterSession(getSession(container));
        try {
          Object result = invokeTarget(method, info, args);
          if ("getWsdlDescription".equals(method.getName())) {
            result = createWsdlDescription(container, (WsdlDescription) result);
          }          
          return result;    
        } finally {
          CallContext.leaveSession();
        }
      }
    };
    return Proxy.newProxyInstance(ifaces[0].getClassLoader(), ifaces, handler);
  }
  

  private static Object createWsdlDescription(final IContainer container, final WsdlDescription wsdl) {
    Class<?>[] ifaces = new Class<?>[]{WsdlDescription.class};
    
    InvocationHandler handler = new InvocationHandler() {
      public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        CallContext.enterSession(getSession(container));
        try {                 
          return invokeTarget(method, wsdl, args);
        } finally {
          CallContext.leaveSession();
        }
      }
    };
    return Proxy.newProxyInstance(ifaces[0].getClassLoader(), ifaces, handler);
  }
  
  public static BindingTypeInfo create(final IContainer container, final BindingTypeInfo info) {
    Class<?>[] ifaces = new Class<?>[]{BindingTypeInfo.class};
    
    InvocationHandler handler = new InvocationHandler() {
      public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        CallContext.enterSession(getSession(container));
        try {          
          return invokeTarget(method, info, args);
        } finally {
          CallContext.leaveSession();
        }
      }
    };
    return (BindingTypeInfo) Proxy.newProxyInstance(ifaces[0].getClassLoader(), ifaces, handler);    
  }

  /**
   * Looks up the container's configuration context on each call, rather than caching it.
   */
  private static String getSession(final IContainer container) throws Exception {
    return ConfigContextManager.getManager().getConfigContext(container).getSession();
  }

  /**
   * Rethrows the target's own exception in place of InvocationTargetException, so proxy callers
   * see checked and runtime exceptions unchanged.
   */
  private static Object invokeTarget(final Method method, final Object target, final Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }
}
