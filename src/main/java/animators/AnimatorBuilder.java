/*
 * Builds an Android Animator from a tree of nodes. Each add method resolves timing and appends one
 * node to animations: a ValueAnimator wrapped in SingleAnimator, or a nested group wrapped in
 * TogetherAnimator. Configuration is layered: values set on this builder win over baseConfig,
 * values a callback sets win over both, and anything still unset falls back to 300 ms, no delay
 * and a linear interpolator. Timing is resolved when each animation is added, so setDuration and
 * setInterpolator affect only animations added after them. build turns the list into one Animator
 * whose nodes all play together, then attaches endListener when it is set.
 */
package animators;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import animation2.AnimatorEndListener;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.ListUtils2;

import kotlin.NoWhenBranchMatchedException;

import functions.Action;
import functions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorBuilder {

    /**
     * Inherited values, such as the resolved configuration of an enclosing builder; config holds
     * this builder's own overrides.
     */
    public final AnimatorConfiguration baseConfig;
    public AnimatorConfiguration config;
    public Action endListener;
    public final ArrayList animations;

    public AnimatorBuilder(AnimatorConfiguration animatorConfiguration) {
        this.baseConfig = animatorConfiguration;
        AnimatorConfiguration animatorConfiguration2;
        animatorConfiguration2 = new AnimatorConfiguration(null, null, null);
        this.config = animatorConfiguration2;
        this.animations = new ArrayList();
    }

    public final Animator build() {
        AnimationNode node;
        ArrayList arrayList = this.animations;
        int size = arrayList.size();
        // No animations still yields an empty AnimatorSet. Exactly one animation is returned
        // unwrapped, so no set is placed around it.
        if (size == 0) {
            node = new TogetherAnimator(EmptyList.INSTANCE);
        } else if (size != 1) {
            node = new TogetherAnimator(ListUtils2.toList(arrayList));
        } else {
            node = (AnimationNode) arrayList.get(0);
        }
        Animator animator = toAnimator(node);
        Action callback = this.endListener;
        if (callback != null) {
            animator.addListener(new AnimatorEndListener(1, callback));
        }
        return animator;
    }

    public final void setDuration(long j) {
        // Mask 6 keeps startDelay and the interpolator and replaces only the duration.
        this.config = AnimatorConfiguration.copyWith(this.config, j, null, null, 6);
    }

    public final void setInterpolator(TimeInterpolator timeInterpolator) {
        Intrinsics.checkNotNullParameter(timeInterpolator, "interpolator");
        // Mask 3 keeps duration and startDelay and replaces only the interpolator.
        this.config = AnimatorConfiguration.copyWith(this.config, null, null, timeInterpolator, 3);
    }

    /**
     * Converts recursively. A node of any other type throws NoWhenBranchMatchedException.
     */
    public static Animator toAnimator(AnimationNode animator) {
        if (animator instanceof SingleAnimator) {
            return ((SingleAnimator) animator).animator;
        }
        if (!(animator instanceof TogetherAnimator)) {
            throw new NoWhenBranchMatchedException();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        Iterable iterable = ((TogetherAnimator) animator).children;
        // Children are converted depth first, so a group of groups becomes nested AnimatorSets.
        Collection arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(toAnimator((AnimationNode) it.next()));
        }
        List list = (List) arrayList;
        // playTogether is skipped for an empty group, leaving a set with no children.
        if (!list.isEmpty()) {
            animatorSet.playTogether(list);
        }
        return animatorSet;
    }

    public final void addIntValues(int[] iArr, ActionCallback callback) {
        // Resolved here, at add time, so a later setDuration call does not change this animation.
        AnimatorConfiguration animatorConfiguration = this.config.fillFrom(this.baseConfig);
        AnimatorSetup viewAnimatorBuilder = new AnimatorSetup();
        viewAnimatorBuilder.config = new AnimatorConfiguration(null, null, null);
        // The callback may set the setup's config and its update listener before the animator is
        // created.
        callback.invoke(viewAnimatorBuilder);
        ValueAnimator ofInt = ValueAnimator.ofInt(Arrays.copyOf(iArr, iArr.length));
        Intrinsics.checkNotNull(ofInt);
        // Example: builder duration 200 and no duration from the callback give 200; if neither is
        // set, the 300 ms default below applies.
        AnimatorConfiguration animatorConfiguration2 = viewAnimatorBuilder.config.fillFrom(animatorConfiguration);
        Long l = animatorConfiguration2.duration;
        ofInt.setDuration(l != null ? l.longValue() : 300);
        Long l2 = animatorConfiguration2.startDelay;
        ofInt.setStartDelay(l2 != null ? l2.longValue() : 0);
        TimeInterpolator interpolator = animatorConfiguration2.interpolator;
        ofInt.setInterpolator(interpolator == null ? AnimatorConfiguration.DefaultInterpolator : interpolator);
        ActionCallback updateCallback = viewAnimatorBuilder.listener;
        if (updateCallback != null) {
            ofInt.addUpdateListener(new ViewAnimatorUpdater(1, updateCallback));
        }
        this.animations.add(new SingleAnimator(ofInt));
    }

    public final void addGroup(ActionCallback callback) {
        // The child builder inherits this builder's resolved configuration as its base, and
        // everything the callback adds plays together as one node.
        AnimatorBuilder animatorBuilder = new AnimatorBuilder(this.config.fillFrom(this.baseConfig));
        callback.invoke(animatorBuilder);
        this.animations.add(new TogetherAnimator(ListUtils2.toList(animatorBuilder.animations)));
    }

    public final void addViewProperties(View view, ActionCallback callback) {
        Intrinsics.checkNotNullParameter(view, "v");
        AnimatorConfiguration fillFrom = this.config.fillFrom(this.baseConfig);
        ViewAnimatorBuilder viewAnimatorBuilder = new ViewAnimatorBuilder(view, fillFrom);
        callback.invoke(viewAnimatorBuilder);
        // Whatever the callback set on the view builder's config wins over this builder's values.
        AnimatorConfiguration animatorConfiguration = viewAnimatorBuilder.config.fillFrom(fillFrom);
        Collection collection = viewAnimatorBuilder.holders;
        // All collected properties share one ObjectAnimator, and so one duration, delay and
        // interpolator.
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, (PropertyValuesHolder[]) collection.toArray(new PropertyValuesHolder[0]));
        Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder, "ofPropertyValuesHolder(...)");
        Long l = animatorConfiguration.duration;
        ofPropertyValuesHolder.setDuration(l != null ? l.longValue() : 300);
        Long l2 = animatorConfiguration.startDelay;
        ofPropertyValuesHolder.setStartDelay(l2 != null ? l2.longValue() : 0);
        TimeInterpolator interpolator = animatorConfiguration.interpolator;
        ofPropertyValuesHolder.setInterpolator(interpolator == null ? AnimatorConfiguration.DefaultInterpolator : interpolator);
        this.animations.add(new SingleAnimator(ofPropertyValuesHolder));
    }

    public AnimatorBuilder() {
        // With an empty base, unset values fall back to the defaults applied in the add methods.
        this(new AnimatorConfiguration(null, null, null));
    }
}
