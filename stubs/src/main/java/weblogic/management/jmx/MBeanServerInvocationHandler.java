// Stand-in for the application server's JMX proxy factory (weblogic.management.jmx): a proxy for a
// registered MBean that implements the MBean's own interface, as its MBean info names it.
package weblogic.management.jmx;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.management.Descriptor;
import javax.management.InstanceNotFoundException;
import javax.management.JMException;
import javax.management.JMX;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

public class MBeanServerInvocationHandler extends javax.management.MBeanServerInvocationHandler {

    public MBeanServerInvocationHandler(MBeanServerConnection connection, ObjectName objectName) {
        super(connection, objectName);
    }

    public static Object newProxyInstance(JMXConnector connector, ObjectName objectName) {
        try {
            return newProxyInstance(connector.getMBeanServerConnection(), objectName);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A proxy implementing the interface the MBean was registered with (standard MBean or MXBean);
     * null when no MBean is registered under the name or its info names no interface.
     */
    public static Object newProxyInstance(MBeanServerConnection connection, ObjectName objectName) {
        try {
            Descriptor d = connection.getMBeanInfo(objectName).getDescriptor();
            String intf = d == null ? null : (String) d.getFieldValue("interfaceClassName");
            if (intf == null) {
                return null;
            }
            Class<?> c = loadClass(intf);
            if ("true".equals(String.valueOf(d.getFieldValue("mxbean")))) {
                return JMX.newMXBeanProxy(connection, objectName, c);
            }
            return JMX.newMBeanProxy(connection, objectName, c);
        } catch (InstanceNotFoundException e) {
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JMException e) {
            throw new IllegalStateException("Cannot read the MBean info of " + objectName, e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("The interface of " + objectName + " is not loadable", e);
        }
    }

    private static Class<?> loadClass(String name) throws ClassNotFoundException {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl != null) {
            try {
                return Class.forName(name, false, cl);
            } catch (ClassNotFoundException e) {
                // try the loader of this class below
            }
        }
        return Class.forName(name, false, MBeanServerInvocationHandler.class.getClassLoader());
    }
}
