// Stand-in for the application server's JMS module descriptor (weblogic.j2ee.descriptor.wl): a topic
// distributed over the JMS servers of a cluster.
package weblogic.j2ee.descriptor.wl;

public interface UniformDistributedTopicBean extends DestinationBean {
}
