package info.sysavel.content.infrastructure.jms.publish;

public class JmsxGroupId {
    private static final String JMSXGROUPID = "JMSXGroupID";
}
