package com.cynotec.aegean.event;

/**
 * A dynamic was reported or blocked elsewhere; lists showing it drop it.
 */
public class RemoveDynamicEvent {
    private final String dynamicId;

    public RemoveDynamicEvent(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicId() {
        return dynamicId;
    }
}
