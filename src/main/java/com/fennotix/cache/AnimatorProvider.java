/*
 * Supplies the animators to run on a given view.
 */
package com.fennotix.cache;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {

    Animator[] getAnimators(View view);
}
