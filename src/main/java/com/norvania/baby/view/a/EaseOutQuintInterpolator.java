/*
 * Ease-out quintic curve (t-1)^5+1, rising fast then flattening; e.g. t=0.5 gives 0.96875.
 */
package com.norvania.baby.view.a;

import android.view.animation.Interpolator;

 class EaseOutQuintInterpolator implements Interpolator {
        EaseOutQuintInterpolator(SwipeController swipeController) {
        }

        public float getInterpolation(float input) {
            float f = input - 1.0f;
            return f * f * f * f * f + 1.0f;
        }
    }
