// Stand-in for the application server's JMS module descriptor (weblogic.j2ee.descriptor.wl): the
// destinations of a JMS module.
package weblogic.j2ee.descriptor.wl;

public interface JMSBean {
    QueueBean[] getQueues();

    UniformDistributedQueueBean[] getUniformDistributedQueues();

    TopicBean[] getTopics();

    UniformDistributedTopicBean[] getUniformDistributedTopics();

    QueueBean lookupQueue(String name);

    UniformDistributedQueueBean lookupUniformDistributedQueue(String name);

    TopicBean lookupTopic(String name);

    UniformDistributedTopicBean lookupUniformDistributedTopic(String name);
}
