package com.cynotec.aegean.event;

/**
 * Posted by a registration step once its value is stored, so the next step is shown.
 */
public class RegisterEvent {
}
