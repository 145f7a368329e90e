/*
 * Starts the content service as a Spring Boot application, with component scanning and
 * auto-configuration rooted at this package.
 */
package info.sysavel.content;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ContentApplication {

    public static void main(String[] args) {
        SpringApplication.run(ContentApplication.class, args);
    }
}
