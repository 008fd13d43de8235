package com.cynotec.aegean.listener;

import com.cynotec.service.dto.DiscoverCardDto;

/**
 * Taps on a discover card: one tap opens the profile, a double tap likes the user.
 */
public interface OnHomeCardClickListener {

    void onOneClik(DiscoverCardDto dto);

    void onDoubleClik(DiscoverCardDto dto);
}
