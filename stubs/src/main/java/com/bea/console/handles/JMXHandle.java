// Stand-in for the server administration console framework (com.bea.console.handles): the handle of a
// management bean (e.g. a server's configuration), named by its type and name.
package com.bea.console.handles;

import weblogic.management.WebLogicMBean;

public class JMXHandle implements Handle {
    private final String objectType;
    private final String name;

    public JMXHandle(WebLogicMBean mbean) {
        String type = mbean.getClass().getSimpleName();
        for (Class<?> i : mbean.getClass().getInterfaces()) {
            if (WebLogicMBean.class.isAssignableFrom(i)) {
                type = i.getSimpleName();
            }
        }
        this.objectType = type.endsWith("MBean") ? type.substring(0, type.length() - "MBean".length()) : type;
        this.name = mbean.getName();
    }

    @Override
    public String getObjectType() {
        return objectType;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public String toString() {
        return "com.bea.console.handles.JMXHandle(\"" + objectType + ":" + name + "\")";
    }
}
