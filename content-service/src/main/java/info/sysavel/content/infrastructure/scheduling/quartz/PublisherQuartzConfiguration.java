/*
 * Registers the three publisher jobs with the Quartz scheduler that Spring Boot sets up. Each job
 * is paired with one trigger that fires it every second, without end.
 */
package info.sysavel.content.infrastructure.scheduling.quartz;

import java.util.stream.Stream;

import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.springframework.boot.autoconfigure.quartz.SchedulerFactoryBeanCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Schedules the publisher jobs every second, so that outboxes are emptied while the service runs.
 */
@Configuration
public class PublisherQuartzConfiguration {

    @Bean
    SchedulerFactoryBeanCustomizer publisherJobs() {
        // Each job's identity is its simple class name. storeDurably keeps the job stored even
        // while no trigger points at it.
        JobDetail[] jobDetails = Stream.of(SiteMenuPublisherQuartzJob.class, WorkingPagePublisherQuartzJob.class,
                        WorkingCardPublisherQuartzJob.class)
                .map(job -> JobBuilder.newJob(job).withIdentity(job.getSimpleName()).storeDurably().build())
                .toArray(JobDetail[]::new);
        // Triggers are built from these job details, so each forJob refers to a job registered in
        // the same customizer.
        Trigger[] triggers = Stream.of(jobDetails)
                .map(jobDetail -> TriggerBuilder.newTrigger().forJob(jobDetail)
                        .withSchedule(SimpleScheduleBuilder.repeatSecondlyForever()).build())
                .toArray(Trigger[]::new);
        // The setters replace the factory's job and trigger arrays, so arrays set earlier through
        // the same setters are overwritten.
        return schedulerFactoryBean -> {
            schedulerFactoryBean.setJobDetails(jobDetails);
            schedulerFactoryBean.setTriggers(triggers);
        };
    }
}
