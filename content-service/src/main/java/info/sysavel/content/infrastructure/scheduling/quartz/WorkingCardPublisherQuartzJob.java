/*
 * Quartz job that, on every firing, asks the notification service to publish working card
 * notifications; DisallowConcurrentExecution keeps runs of the same job detail from overlapping.
 */
package info.sysavel.content.infrastructure.scheduling.quartz;

import info.sysavel.content.application.event.NotificationService;

import lombok.RequiredArgsConstructor;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.springframework.stereotype.Component;

@Component
@DisallowConcurrentExecution
@RequiredArgsConstructor
public class WorkingCardPublisherQuartzJob implements Job {

    private final NotificationService notificationService;

    @Override
    public void execute(JobExecutionContext context) {
        notificationService.publishWorkingCardNotifications();
    }

}
