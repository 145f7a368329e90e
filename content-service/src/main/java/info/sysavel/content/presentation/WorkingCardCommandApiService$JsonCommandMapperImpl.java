/*
 * Turns the JSON card commands received by the API into application-layer card commands, with one
 * method per command type. Each method creates the target command and copies every field through
 * its setter, and it returns null for null input instead of throwing.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.application.command.card.ChangeTextCommand;
import info.sysavel.content.application.command.card.RemoveAttachmentCommand;
import info.sysavel.content.application.command.card.RemoveImageCommand;
import info.sysavel.content.presentation.command.card.ChangeTextJsonCommand;
import info.sysavel.content.presentation.data.RemoveAttachmentJsonCommand;
import info.sysavel.content.presentation.data.RemoveImageJsonCommand;

import org.springframework.stereotype.Component;

@Component
class WorkingCardCommandApiService$JsonCommandMapperImpl implements WorkingCardCommandApiService.JsonCommandMapper {

    @Override
    public ChangeTextCommand map(ChangeTextJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        ChangeTextCommand changeTextCommand = new ChangeTextCommand();

        // The card id and the text are copied as they are, without trimming or validation.
        changeTextCommand.setWorkingCardId( jsonCommand.getWorkingCardId() );
        changeTextCommand.setText( jsonCommand.getText() );

        return changeTextCommand;
    }

    @Override
    public RemoveImageCommand map(RemoveImageJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        RemoveImageCommand removeImageCommand = new RemoveImageCommand();

        // Only the card id and the id of the image to remove are carried over.
        removeImageCommand.setWorkingCardId( jsonCommand.getWorkingCardId() );
        removeImageCommand.setImageId( jsonCommand.getImageId() );

        return removeImageCommand;
    }

    @Override
    public RemoveAttachmentCommand map(RemoveAttachmentJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        RemoveAttachmentCommand removeAttachmentCommand = new RemoveAttachmentCommand();

        // Likewise, the card id plus the attachment id make up the whole command.
        removeAttachmentCommand.setWorkingCardId( jsonCommand.getWorkingCardId() );
        removeAttachmentCommand.setAttachmentId( jsonCommand.getAttachmentId() );

        return removeAttachmentCommand;
    }
}
