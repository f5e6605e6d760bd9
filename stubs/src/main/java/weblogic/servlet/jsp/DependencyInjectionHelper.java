// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): the life-cycle calls the
// container makes on tag handlers, i.e. their @PostConstruct methods after creation and their
// @PreDestroy methods before release.
package weblogic.servlet.jsp;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.servlet.jsp.PageContext;

public final class DependencyInjectionHelper {
    private static final Map<Class<?>, Method[]> POST_CONSTRUCT = new ConcurrentHashMap<Class<?>, Method[]>();
    private static final Map<Class<?>, Method[]> PRE_DESTROY = new ConcurrentHashMap<Class<?>, Method[]>();

    private DependencyInjectionHelper() {
    }

    public static void inject(PageContext pageContext, Object tag) {
        invoke(tag, POST_CONSTRUCT, PostConstruct.class);
    }

    public static void preDestroy(PageContext pageContext, Object tag) {
        invoke(tag, PRE_DESTROY, PreDestroy.class);
    }

    private static void invoke(Object tag, Map<Class<?>, Method[]> cache, Class<? extends Annotation> kind) {
        if (tag == null) {
            return;
        }
        Method[] methods = cache.get(tag.getClass());
        if (methods == null) {
            List<Method> found = new ArrayList<Method>();
            for (Class<?> c = tag.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(kind) && m.getParameterTypes().length == 0) {
                        m.setAccessible(true);
                        found.add(0, m);
                    }
                }
            }
            methods = found.toArray(new Method[found.size()]);
            cache.put(tag.getClass(), methods);
        }
        for (Method m : methods) {
            try {
                m.invoke(tag);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(kind.getSimpleName() + " of " + tag.getClass().getName() + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
