/*
 * Registers the JMS message converter that writes event DTOs as JSON with the application's
 * ObjectMapper and reads them back.
 */
package info.sysavel.content.infrastructure.jms;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jms.support.converter.MappingJackson2MessageConverter;
import org.springframework.jms.support.converter.MessageConverter;
import org.springframework.jms.support.converter.MessageType;

/**
 * Events travel as JSON text messages; the <code>_type</code> property names the JSON object's class.
 */
@Configuration
public class JmsConfiguration {

    @Bean
    MessageConverter jacksonJmsMessageConverter(ObjectMapper objectMapper) {
        MappingJackson2MessageConverter converter = new MappingJackson2MessageConverter();
        converter.setObjectMapper(objectMapper);
        // TEXT sends TextMessage bodies instead of BytesMessage.
        converter.setTargetType(MessageType.TEXT);
        // On receipt the converter reads this property to choose the class to build, which lets
        // the listeners dispatch on the payload with instanceof.
        converter.setTypeIdPropertyName("_type");
        return converter;
    }
}
