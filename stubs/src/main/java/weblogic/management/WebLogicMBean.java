// Stand-in for the application server's base type of its management beans (weblogic.management):
// every bean has a name.
package weblogic.management;

public interface WebLogicMBean {
    String getName();
}
