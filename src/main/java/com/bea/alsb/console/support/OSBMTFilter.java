/*
 * Servlet filter that runs the rest of the filter chain inside a partition chosen per request,
 * under the kernel identity. getPartition first looks in the session, then falls back to the
 * request parameter of the same name and saves it in the session for later requests. doFilter
 * passes the chain to the partition service's runas as a Callable. Exceptions from that call are
 * sorted back into the types a filter may throw.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.platform.PlatformFactory;

import java.io.IOException;
import java.security.AccessController;
import java.util.concurrent.Callable;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public class OSBMTFilter implements Filter {
    public static final String ATTR = "__servicebus.partition__";
    /**
     * Kernel identity is fetched once at class load through a privileged action and shared by
     * every request.
     */
    private static final AuthenticatedSubject _kernelId = (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

    @Override
    public void init(FilterConfig config) throws ServletException {
    }

    @Override
    public void doFilter(final ServletRequest servletRequest, final ServletResponse servletResponse, final FilterChain filterChain) throws IOException, ServletException {
        HttpServletRequest httpRequest = (HttpServletRequest) servletRequest;
        // Partition may be null when neither the session nor the parameter supplies one; it is
        // passed to runas as is.
        String partition = getPartition(httpRequest);
        try {
            PlatformFactory.get().getPartitionService().runas(_kernelId, partition, new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    filterChain.doFilter(servletRequest, servletResponse);
                    return null;
                }
            });
        } catch (IOException e) {
            throw e;
        } catch (ServletException e2) {
            throw e2;
        } catch (RuntimeException e3) {
            throw e3;
        } catch (Exception e4) {
            throw new ServletException(e4.getMessage(), e4);
        }
    }

    private String getPartition(HttpServletRequest request) {
        // Because the session is checked first, a parameter sent on a later request does not
        // replace a stored partition; getSession() creates a session if none exists.
        String partition = (String) request.getSession().getAttribute(ATTR);
        if (partition != null) {
            return partition;
        }
        partition = request.getParameter(ATTR);
        if (partition != null) {
            request.getSession().setAttribute(ATTR, partition);
        }
        return partition;
    }

    @Override
    public void destroy() {
    }
}
