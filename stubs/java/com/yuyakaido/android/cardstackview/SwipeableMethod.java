// Stand-in for com.yuyakaido.android.cardstackview.SwipeableMethod (yuyakaido CardStackView, not served by
// any registry): whether cards may be swiped by code (automatic), by touch (manual), both or neither.
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual
}
