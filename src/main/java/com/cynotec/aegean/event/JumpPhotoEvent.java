package com.cynotec.aegean.event;

/**
 * Asks the registration avatar step to open the gallery. Carries nothing.
 */
public class JumpPhotoEvent {
}
