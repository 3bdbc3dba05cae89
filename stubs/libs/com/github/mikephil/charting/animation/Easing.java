package com.github.mikephil.charting.animation;

/**
 * Part of a small replacement of MPAndroidChart for this project: the easing curves a chart
 * animation can follow.
 */
public class Easing {

    private Easing() {
    }

    /**
     * Holds only EaseInOutQuart, whereas the library's EasingOption offers many curves, from
     * Linear to the bounce and elastic ones.
     */
    public enum EasingOption {
        /**
         * Slow start and slow end (quartic in and out).
         */
        EaseInOutQuart {
            @Override
            public float getInterpolation(float input) {
                if (input < 0.5f) {
                    float t = input * 2f;
                    return t * t * t * t / 2f;
                }
                float t = (1f - input) * 2f;
                return 1f - t * t * t * t / 2f;
            }
        };

        /**
         * @param input elapsed part of the animation, 0..1
         * @return the animated part, 0..1
         */
        public abstract float getInterpolation(float input);
    }
}
