/*
 * Converts the JSON page commands received by the API into application-layer commands for the
 * working page service. Each of the ten methods returns null for null input. Otherwise it creates
 * the target command and copies the matching fields through setters, with no validation or
 * defaulting, so any missing JSON field arrives as whatever its getter returns. Every command
 * carries the working page id, and six of them also carry a working card id.
 */
package info.sysavel.content.presentation;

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

import org.springframework.stereotype.Component;

/**
 * It is registered as a Spring component so that it can be injected wherever
 * WorkingPageCommandApiService.JsonCommandMapper is required.
 */
@Component
class WorkingPageCommandApiService$JsonCommandMapperImpl implements WorkingPageCommandApiService.JsonCommandMapper {

    @Override
    public AddOutlineItemCommand map(AddOutlineItemJsonCommand jsonCommand) {
        // A null command maps to null, and the matching service call in
        // WorkingPageCommandApiService then receives null.
        if ( jsonCommand == null ) {
            return null;
        }

        AddOutlineItemCommand addOutlineItemCommand = new AddOutlineItemCommand();

        // Adding an outline item needs only the page id; no card id, title or position is copied
        // here.
        addOutlineItemCommand.setWorkingPageId( jsonCommand.getWorkingPageId() );

        return addOutlineItemCommand;
    }

    @Override
    public ChangeOutlineItemFragmentCommand map(ChangeOutlineItemFragmentJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        ChangeOutlineItemFragmentCommand changeOutlineItemFragmentCommand = new ChangeOutlineItemFragmentCommand();

        // The fragment is paired with the page id and the card id, and all three are copied
        // unchanged.
        changeOutlineItemFragmentCommand.setWorkingPageId( jsonCommand.getWorkingPageId() );
        changeOutlineItemFragmentCommand.setWorkingCardId( jsonCommand.getWorkingCardId() );
        changeOutlineItemFragmentCommand.setFragment( jsonCommand.getFragment() );

        return changeOutlineItemFragmentCommand;
    }

    @Override
    public MoveOutlineItemCommand map(MoveOutlineItemJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        MoveOutlineItemCommand moveOutlineItemCommand = new MoveOutlineItemCommand();

        // All four fields are copied independently. moveToRoot and parentWorkingCardId are not
        // checked against each other here, so a command may carry both.
        moveOutlineItemCommand.setWorkingPageId( jsonCommand.getWorkingPageId() );
        moveOutlineItemCommand.setWorkingCardId( jsonCommand.getWorkingCardId() );
        moveOutlineItemCommand.setMoveToRoot( jsonCommand.getMoveToRoot() );
        moveOutlineItemCommand.setParentWorkingCardId( jsonCommand.getParentWorkingCardId() );

        return moveOutlineItemCommand;
    }

    @Override
    public MoveOutlineSubItemUpCommand map(MoveOutlineSubItemUpJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        MoveOutlineSubItemUpCommand moveOutlineSubItemUpCommand = new MoveOutlineSubItemUpCommand();

        // The parent card id is copied alongside the card id. The up and down commands carry the
        // same three fields and differ only in their type.
        moveOutlineSubItemUpCommand.setWorkingPageId( jsonCommand.getWorkingPageId() );
        moveOutlineSubItemUpCommand.setParentWorkingCardId( jsonCommand.getParentWorkingCardId() );
        moveOutlineSubItemUpCommand.setWorkingCardId( jsonCommand.getWorkingCardId() );

        return moveOutlineSubItemUpCommand;
    }

    @Override
    public MoveOutlineSubItemDownCommand map(MoveOutlineSubItemDownJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        MoveOutlineSubItemDownCommand moveOutlineSubItemDownCommand = new MoveOutlineSubItemDownCommand();

        // This copies the same three fields as the move-up mapping; the direction is expressed
        // only by the command type.
        moveOutlineSubItemDownCommand.setWorkingPageId( jsonCommand.getWorkingPageId() );
        moveOutlineSubItemDownCommand.setParentWorkingCardId( jsonCommand.getParentWorkingCardId() );
        moveOutlineSubItemDownCommand.setWorkingCardId( jsonCommand.getWorkingCardId() );

        return moveOutlineSubItemDownCommand;
    }

    @Override
    public DiscardDraftCommand map(DiscardDraftJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        DiscardDraftCommand discardDraftCommand = new DiscardDraftCommand();

        // Discarding a draft identifies just the page.
        discardDraftCommand.setWorkingPageId( jsonCommand.getWorkingPageId() );

        return discardDraftCommand;
    }

    @Override
    public PublishCommand map(PublishJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        PublishCommand publishCommand = new PublishCommand();

        // Publishing likewise needs only the page id.
        publishCommand.setWorkingPageId( jsonCommand.getWorkingPageId() );

        return publishCommand;
    }

    @Override
    public ChangeTitleCommand map(ChangeTitleJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        ChangeTitleCommand changeTitleCommand = new ChangeTitleCommand();

        changeTitleCommand.setWorkingPageId( jsonCommand.getWorkingPageId() );
        // The page title is copied as is, so an empty or null title reaches the service unchanged.
        changeTitleCommand.setTitle( jsonCommand.getTitle() );

        return changeTitleCommand;
    }

    @Override
    public ChangeOutlineItemTitleCommand map(ChangeOutlineItemTitleJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        ChangeOutlineItemTitleCommand changeOutlineItemTitleCommand = new ChangeOutlineItemTitleCommand();

        // Unlike ChangeTitleCommand, this command also carries the card id alongside the title.
        changeOutlineItemTitleCommand.setWorkingPageId( jsonCommand.getWorkingPageId() );
        changeOutlineItemTitleCommand.setWorkingCardId( jsonCommand.getWorkingCardId() );
        changeOutlineItemTitleCommand.setTitle( jsonCommand.getTitle() );

        return changeOutlineItemTitleCommand;
    }

    @Override
    public RemoveOutlineItemCommand map(RemoveOutlineItemJsonCommand jsonCommand) {
        if ( jsonCommand == null ) {
            return null;
        }

        RemoveOutlineItemCommand removeOutlineItemCommand = new RemoveOutlineItemCommand();

        // Removal names the page and the card, and nothing else is copied.
        removeOutlineItemCommand.setWorkingPageId( jsonCommand.getWorkingPageId() );
        removeOutlineItemCommand.setWorkingCardId( jsonCommand.getWorkingCardId() );

        return removeOutlineItemCommand;
    }
}
