// Stand-in for the server administration console framework (com.bea.console.handles): the handle of a
// security bean (e.g. a realm).
package com.bea.console.handles;

import weblogic.management.WebLogicMBean;

public class SecurityMBeanHandle extends JMXHandle {
    public SecurityMBeanHandle(WebLogicMBean mbean) {
        super(mbean);
    }

    @Override
    public String toString() {
        return "com.bea.console.handles.SecurityMBeanHandle(\"" + getObjectType() + ":" + getDisplayName() + "\")";
    }
}
