/*
 * Exposes the card editing commands: each endpoint converts its JSON command with the nested
 * mapper and passes the result straight to the application command service, returning nothing. No
 * state is kept between calls beyond the two injected collaborators.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.application.WorkingCardCommandService;
import info.sysavel.content.application.command.card.ChangeTextCommand;
import info.sysavel.content.application.command.card.RemoveAttachmentCommand;
import info.sysavel.content.application.command.card.RemoveImageCommand;
import info.sysavel.content.presentation.command.card.ChangeTextJsonCommand;
import info.sysavel.content.presentation.data.RemoveAttachmentJsonCommand;
import info.sysavel.content.presentation.data.RemoveImageJsonCommand;

import lombok.RequiredArgsConstructor;
import org.mapstruct.Mapper;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class WorkingCardCommandApiService implements WorkingCardCommandApi {

  private final WorkingCardCommandService workingCardCommandService;

  /**
   * Lombok builds the constructor from the final fields, so Spring injects both the command
   * service and the mapper implementation.
   */
  private final JsonCommandMapper jsonCommandMapper;

  @Override
  public void changeText(ChangeTextJsonCommand jsonCommand) {
    // A null JSON command maps to null, which is then passed on to the service unchanged.
    workingCardCommandService.changeText(jsonCommandMapper.map(jsonCommand));
  }

  @Override
  public void removeImage(RemoveImageJsonCommand jsonCommand) {
    workingCardCommandService.removeImage(jsonCommandMapper.map(jsonCommand));
  }

  @Override
  public void removeAttachment(RemoveAttachmentJsonCommand jsonCommand) {
    workingCardCommandService.removeAttachment(jsonCommandMapper.map(jsonCommand));
  }

  @Mapper(componentModel = "spring")
  interface JsonCommandMapper {
    ChangeTextCommand map(ChangeTextJsonCommand jsonCommand);
    RemoveImageCommand map(RemoveImageJsonCommand jsonCommand);
    RemoveAttachmentCommand map(RemoveAttachmentJsonCommand jsonCommand);
  }
}
