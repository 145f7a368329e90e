/*
 * Carries a published card's text, images with captions and attachments with filenames, along with
 * its card and page ids, using Lombok-generated accessors and equality.
 */
package info.sysavel.content.application.data;

import lombok.Data;

import java.util.List;

@Data
public class PublishedCardDto {
    private String workingCardId;
    private String workingPageId;
    private String text;
    private List<ImageDto> images;
    private List<AttachmentDto> attachments;

    @Data
    public static class ImageDto {
        private String imageId;
        private String caption;
    }

    @Data
    public static class AttachmentDto {
        private String attachmentId;
        private String filename;
    }
}
