// Stand-in for com.yuyakaido.android.cardstackview.SwipeAnimationSetting (yuyakaido CardStackView, not served
// by any registry): the direction in which CardStackView.swipe() sends the top card.
package com.yuyakaido.android.cardstackview;

public class SwipeAnimationSetting {

    private final Direction direction;

    private SwipeAnimationSetting(Direction direction) {
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }

    public static class Builder {
        private Direction direction = Direction.Right;

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting(direction);
        }
    }
}
