package com.cynotec.aegean.event;

/**
 * A user was reported or blocked; lists showing that account drop it.
 */
public class RemoveUserEvent {
    private final String account;

    public RemoveUserEvent(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
