// Stand-in for com.yuyakaido.android.cardstackview.StackFrom (yuyakaido CardStackView, not served by any
// registry): the side the cards behind the top one peek out from; None only shrinks them.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None
}
