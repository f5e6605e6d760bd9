// Stand-in for the application server's JMS module descriptor (weblogic.j2ee.descriptor.wl): a queue
// distributed over the JMS servers of a cluster.
package weblogic.j2ee.descriptor.wl;

public interface UniformDistributedQueueBean extends DestinationBean {
}
