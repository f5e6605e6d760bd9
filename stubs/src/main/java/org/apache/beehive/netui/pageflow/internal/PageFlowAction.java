// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow.internal): the Struts
// action behind each action of a page flow. It runs the controller's action method (with the form
// bean Struts filled from the request, when the method takes one), turns exceptions into the forward
// of the controller's @Jpf.Catch handler, and resolves the returned Forward: a named forward of the
// action or the controller, a "returnAction" back to the flow that started a nested one, the previous
// page, another action, or the forward's own path. The form a Forward carries is put in the request
// under its bean name.
package org.apache.beehive.netui.pageflow.internal;

import java.beans.Introspector;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.beehive.netui.pageflow.Forward;
import org.apache.beehive.netui.pageflow.PageFlowController;
import org.apache.beehive.netui.pageflow.PageFlowUtils;
import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PageFlowAction extends Action {
    private static final String CALLERS = PageFlowAction.class.getName() + ".callers";
    private static final String PAGES = PageFlowAction.class.getName() + ".pages";

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        Class<?> controllerClass = PageFlowUtils.getControllerClass(mapping.getModuleConfig());
        PageFlowController controller = PageFlowUtils.getController(controllerClass, request);
        Method method = PageFlowUtils.findActionMethod(controllerClass, mapping.getParameter());
        Object input = form;
        if (input == null && method.getParameterTypes().length == 1) {
            // a form bean that is no Struts form: made and filled here
            input = method.getParameterTypes()[0].getDeclaredConstructor().newInstance();
            BeanUtils.populate(input, request.getParameterMap());
        }
        Forward result;
        Jpf.Forward[] forwards;
        PageFlowUtils.bind(controller, request, response);
        try {
            try {
                method.setAccessible(true);
                result = (Forward) (method.getParameterTypes().length == 0 ? method.invoke(controller)
                        : method.invoke(controller, input));
                forwards = method.getAnnotation(Jpf.Action.class).forwards();
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                Method handler = PageFlowUtils.findExceptionHandler(controllerClass, cause);
                if (handler == null) {
                    if (cause instanceof Exception) {
                        throw (Exception) cause;
                    }
                    throw (Error) cause;
                }
                handler.setAccessible(true);
                result = (Forward) handler.invoke(controller, cause, mapping.getParameter(), cause.getMessage(), input);
                Jpf.ExceptionHandler eh = handler.getAnnotation(Jpf.ExceptionHandler.class);
                forwards = eh == null ? new Jpf.Forward[0] : eh.forwards();
            }
        } finally {
            PageFlowUtils.bind(controller, null, null);
        }
        return resolve(result, forwards, controllerClass, mapping, request);
    }

    private ActionForward resolve(Forward result, Jpf.Forward[] forwards, Class<?> controllerClass,
            ActionMapping mapping, HttpServletRequest request) {
        if (result == null) {
            return null;
        }
        if (result.getOutputForm() != null) {
            Object f = result.getOutputForm();
            request.setAttribute(Introspector.decapitalize(f.getClass().getSimpleName()), f);
        }
        if (result.getName() == null) {
            return copy(result.getPath(), result.getRedirect());
        }
        Jpf.Forward declared = find(forwards, result.getName());
        if (declared == null) {
            Jpf.Controller c = controllerClass.getAnnotation(Jpf.Controller.class);
            declared = c == null ? null : find(c.forwards(), result.getName());
        }
        if (declared == null) {
            throw new IllegalStateException("page flow " + controllerClass.getName() + " has no forward \""
                    + result.getName() + "\" for action " + mapping.getPath());
        }
        HttpSession session = request.getSession();
        String prefix = mapping.getModuleConfig().getPrefix();
        String path;
        if (!declared.returnAction().isEmpty()) {
            Deque<String> callers = callers(session);
            String caller = callers.isEmpty() ? prefix : callers.pop();
            path = caller + "/" + declared.returnAction() + ".do";
        } else if (declared.navigateTo() == Jpf.NavigateTo.previousPage) {
            String[] pages = pages(session);
            path = pages[0] != null ? pages[0] : pages[1];
        } else if (!declared.action().isEmpty()) {
            path = prefix + "/" + declared.action() + ".do";
        } else {
            path = declared.path();
        }
        if (path == null) {
            throw new IllegalStateException("page flow " + controllerClass.getName() + ": forward \""
                    + result.getName() + "\" leads nowhere");
        }
        if (path.endsWith(".jpf") && PageFlowUtils.isNested(path, request)) {
            callers(session).push(prefix);
        }
        if (path.endsWith(".jsp")) {
            String[] pages = pages(session);
            if (!path.equals(pages[1])) {
                pages[0] = pages[1];
                pages[1] = path;
            }
        }
        return copy(path, declared.redirect() || result.getRedirect());
    }

    private static ActionForward copy(String path, boolean redirect) {
        ActionForward f = new ActionForward(path, redirect);
        f.setContextRelative(path != null && path.startsWith("/"));
        return f;
    }

    private static Jpf.Forward find(Jpf.Forward[] forwards, String name) {
        for (Jpf.Forward f : forwards) {
            if (f.name().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /** The modules of the flows that started the nested flows the session is in, innermost first. */
    @SuppressWarnings("unchecked")
    private static synchronized Deque<String> callers(HttpSession session) {
        Deque<String> d = (Deque<String>) session.getAttribute(CALLERS);
        if (d == null) {
            d = new ArrayDeque<String>();
            session.setAttribute(CALLERS, d);
        }
        return d;
    }

    /** The page before the one shown last, and the one shown last. */
    private static synchronized String[] pages(HttpSession session) {
        String[] p = (String[]) session.getAttribute(PAGES);
        if (p == null) {
            p = new String[2];
            session.setAttribute(PAGES, p);
        }
        return p;
    }
}
