/*
 * Spring-animation helpers for views. applySpring looks up or creates one SpringAnimation per
 * animated property and retunes its spring on each call. The animation is cached on the view under
 * a tag id from toPropertyId, so repeated calls for the same view and property reuse and
 * reconfigure the same object instead of stacking new ones. doOnSpringEnd attaches a one-shot end
 * callback to an animation and returns it for chaining.
 */
package app.animation;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.zenrolio.foundation.android.userinteraction.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSpringAnimationsKt {
    /**
     * Configures the animation but never starts it. Stiffness and damping ratio are written on
     * every call and overwrite earlier values. startValue is applied only when non-null, so
     * passing null leaves the start value as it was.
     */
    public static final SpringAnimation applySpring(View view, DynamicAnimation.ViewProperty property, float stiffness, float dampingRatio, Float startValue) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(property, "property");
        int propertyId = toPropertyId(property);
        SpringAnimation animation = null;
        // A tag of another type under this id is ignored and then overwritten by the new animation
        // below.
        Object tag = view.getTag(propertyId);
        if (tag instanceof SpringAnimation) {
            animation = (SpringAnimation) tag;
        }
        // One animation per property is cached on the view as a tag
        if (animation == null) {
            animation = new SpringAnimation(view, property);
            view.setTag(propertyId, animation);
        }
        // Ensuring a SpringForce exists here is what lets the checked getter below return
        // non-null; once created, it is reused by later calls.
        if (animation.getSpring() == null) {
            animation.setSpring(new SpringForce());
        }
        SpringForce spring = animation.getSpring();
        Intrinsics.checkNotNull(spring, "spring");
        spring.setDampingRatio(dampingRatio);
        spring.setStiffness(stiffness);
        if (startValue != null) {
            animation.setStartValue(startValue.floatValue());
        }
        return animation;
    }

    /**
     * Default-argument bridge. Bit 1 is the property, which has no default. Bits 2, 4 and 8 reset
     * stiffness to 500, damping to SpringForce.DAMPING_RATIO_NO_BOUNCY and startValue to null. For
     * example, mask 6 takes both spring defaults but keeps the caller's startValue.
     */
    public static /* synthetic */ SpringAnimation applySpring$default(View view, DynamicAnimation.ViewProperty property, float stiffness, float dampingRatio, Float startValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            stiffness = 500.0f;
        }
        if ((mask & 4) != 0) {
            dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY;
        }
        if ((mask & 8) != 0) {
            startValue = null;
        }
        return applySpring(view, property, stiffness, dampingRatio, startValue);
    }

    /**
     * Returns the same animation so calls can be chained; the action is tied to the next end event
     * only.
     */
    public static final SpringAnimation doOnSpringEnd(SpringAnimation animation, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(animation, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        // Runs the action once, then removes this listener
        animation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation endedAnimation, boolean canceled, float value, float velocity) {
                // The canceled flag is ignored, so the action also runs when the animation is
                // cancelled rather than settling.
                action.invoke();
                animation.removeEndListener(this);
            }
        });
        return animation;
    }

    /**
     * Gives each of the fourteen supported properties its own view id, so animations of different
     * properties on one view live in separate tag slots and never collide.
     */
    private static final int toPropertyId(DynamicAnimation.ViewProperty property) {
        if (Intrinsics.areEqual(property, DynamicAnimation.TRANSLATION_X)) {
            return R.id.spring_translation_x;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.TRANSLATION_Y)) {
            return R.id.spring_translation_y;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.TRANSLATION_Z)) {
            return R.id.spring_translation_z;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.SCALE_X)) {
            return R.id.spring_scale_x;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.SCALE_Y)) {
            return R.id.spring_scale_y;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.ROTATION)) {
            return R.id.spring_rotation;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.ROTATION_X)) {
            return R.id.spring_rotation_x;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.ROTATION_Y)) {
            return R.id.spring_rotation_y;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.X)) {
            return R.id.spring_x;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.Y)) {
            return R.id.spring_y;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.Z)) {
            return R.id.spring_z;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.ALPHA)) {
            return R.id.spring_alpha;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.SCROLL_X)) {
            return R.id.spring_scroll_x;
        }
        if (Intrinsics.areEqual(property, DynamicAnimation.SCROLL_Y)) {
            return R.id.spring_scroll_y;
        }
        // Any other property, including a custom ViewProperty, ends here with an
        // IllegalAccessException thrown unchecked.
        throw sneakyThrow(new IllegalAccessException("Unknown ViewProperty: " + property));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception is thrown as-is and this
        // method never returns; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }
}
