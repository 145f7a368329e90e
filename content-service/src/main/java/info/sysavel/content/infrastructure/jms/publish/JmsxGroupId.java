package info.sysavel.content.infrastructure.jms.publish;

import org.springframework.jms.core.MessagePostProcessor;

public class JmsxGroupId {
    /**
     * JMSXGroupID is the JMS-defined property that brokers use to send every message of a group to
     * the same consumer.
     */
    private static final String JMSXGROUPID = "JMSXGroupID";

    /**
     * Group a message under an aggregate id, so that the messages of one aggregate are consumed in order.
     */
    public static MessagePostProcessor of(String aggregateId) {
        return message -> {
            message.setStringProperty(JMSXGROUPID, aggregateId);
            return message;
        };
    }
}
