// Stand-in for the application server's self-tuning thread pool configuration bean
// (weblogic.management.configuration): the domain's configured work managers.
package weblogic.management.configuration;

public interface SelfTuningMBean {
    WorkManagerMBean[] getWorkManagers();
}
