/*
 * Exposes the working page editing operations. Each endpoint takes a JSON command, converts it
 * with the nested mapper and forwards the result to the matching method of the application page
 * command service, returning nothing. The class holds no state of its own beyond the two injected
 * collaborators, so calls are independent and need no particular order.
 */
package info.sysavel.content.presentation;

import info.sysavel.content.application.WorkingPageCommandService;
import info.sysavel.content.application.command.page.AddOutlineItemCommand;
import info.sysavel.content.application.command.page.ChangeOutlineItemFragmentCommand;
import info.sysavel.content.application.command.page.ChangeOutlineItemTitleCommand;
import info.sysavel.content.application.command.page.ChangeTitleCommand;
import info.sysavel.content.application.command.page.DiscardDraftCommand;
import info.sysavel.content.application.command.page.MoveOutlineItemCommand;
import info.sysavel.content.application.command.page.MoveOutlineSubItemDownCommand;
import info.sysavel.content.application.command.page.MoveOutlineSubItemUpCommand;
import info.sysavel.content.application.command.page.PublishCommand;
import info.sysavel.content.application.command.page.RemoveOutlineItemCommand;
import info.sysavel.content.presentation.command.page.AddOutlineItemJsonCommand;
import info.sysavel.content.presentation.command.page.ChangeOutlineItemFragmentJsonCommand;
import info.sysavel.content.presentation.command.page.ChangeOutlineItemTitleJsonCommand;
import info.sysavel.content.presentation.command.page.ChangeTitleJsonCommand;
import info.sysavel.content.presentation.command.page.DiscardDraftJsonCommand;
import info.sysavel.content.presentation.command.page.MoveOutlineItemJsonCommand;
import info.sysavel.content.presentation.command.page.MoveOutlineSubItemDownJsonCommand;
import info.sysavel.content.presentation.command.page.MoveOutlineSubItemUpJsonCommand;
import info.sysavel.content.presentation.command.page.PublishJsonCommand;
import info.sysavel.content.presentation.command.page.RemoveOutlineItemJsonCommand;

import lombok.RequiredArgsConstructor;
import org.mapstruct.Mapper;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class WorkingPageCommandApiService implements WorkingPageCommandApi {

  /**
   * Both fields are final, so Lombok's required-args constructor takes them and Spring supplies
   * the mapper implementation and the command service.
   */
  private final JsonCommandMapper jsonCommandMapper;
  private final WorkingPageCommandService workingPageCommandService;

  @Override
  public void addOutlineItem(AddOutlineItemJsonCommand jsonCommand) {
    // The overloaded map is chosen at compile time by the JSON command's type, so each endpoint
    // reaches its own field-copying method.
    workingPageCommandService.addOutlineItem(jsonCommandMapper.map(jsonCommand));
  }

  @Override
  public void changeOutlineItemFragment(ChangeOutlineItemFragmentJsonCommand jsonCommand) {
    // The fragment, page id and card id are passed on without any check here.
    workingPageCommandService.changeOutlineItemFragment(jsonCommandMapper.map(jsonCommand));
  }

  @Override
  public void removeOutlineItem(RemoveOutlineItemJsonCommand jsonCommand) {
    // Removal forwards the page and card ids, and a null JSON command reaches the service as null.
    workingPageCommandService.removeOutlineItem(jsonCommandMapper.map(jsonCommand));
  }

  @Override
  public void moveOutlineItem(MoveOutlineItemJsonCommand jsonCommand) {
    // Whether to move the item to the root or under a parent is left to the service; this layer
    // only forwards both values.
    workingPageCommandService.moveOutlineItem(jsonCommandMapper.map(jsonCommand));
  }

  @Override
  public void moveOutlineSubItemUp(MoveOutlineSubItemUpJsonCommand jsonCommand) {
    // Up and down moves are separate endpoints with identical fields, and only the service method
    // chosen differs.
    workingPageCommandService.moveOutlineSubItemUp(jsonCommandMapper.map(jsonCommand));
  }

  @Override
  public void moveOutlineSubItemDown(MoveOutlineSubItemDownJsonCommand jsonCommand) {
    workingPageCommandService.moveOutlineSubItemDown(jsonCommandMapper.map(jsonCommand));
  }

  @Override
  public void discardDraft(DiscardDraftJsonCommand jsonCommand) {
    // Discard and publish both forward a command that holds only the page id.
    workingPageCommandService.discardDraft(jsonCommandMapper.map(jsonCommand));
  }

  @Override
  public void publish(PublishJsonCommand jsonCommand) {
    workingPageCommandService.publish(jsonCommandMapper.map(jsonCommand));
  }

  @Override
  public void changeTitle(ChangeTitleJsonCommand jsonCommand) {
    // Changes the page title, as opposed to changeOutlineItemTitle below, which also names a card.
    workingPageCommandService.changeTitle(jsonCommandMapper.map(jsonCommand));
  }

  @Override
  public void changeOutlineItemTitle(ChangeOutlineItemTitleJsonCommand jsonCommand) {
    workingPageCommandService.changeOutlineItemTitle(jsonCommandMapper.map(jsonCommand));
  }

  /**
   * Declares one map per command, and the Spring component
   * WorkingPageCommandApiService$JsonCommandMapperImpl implements each one by copying fields.
   */
  @Mapper(componentModel = "spring")
  interface JsonCommandMapper {
    AddOutlineItemCommand map(AddOutlineItemJsonCommand jsonCommand);
    ChangeOutlineItemFragmentCommand map(ChangeOutlineItemFragmentJsonCommand jsonCommand);
    MoveOutlineItemCommand map(MoveOutlineItemJsonCommand jsonCommand);
    MoveOutlineSubItemUpCommand map(MoveOutlineSubItemUpJsonCommand jsonCommand);
    MoveOutlineSubItemDownCommand map(MoveOutlineSubItemDownJsonCommand jsonCommand);
    DiscardDraftCommand map(DiscardDraftJsonCommand jsonCommand);
    PublishCommand map(PublishJsonCommand jsonCommand);
    ChangeTitleCommand map(ChangeTitleJsonCommand jsonCommand);
    ChangeOutlineItemTitleCommand map(ChangeOutlineItemTitleJsonCommand jsonCommand);
    RemoveOutlineItemCommand map(RemoveOutlineItemJsonCommand jsonCommand);
  }
}
