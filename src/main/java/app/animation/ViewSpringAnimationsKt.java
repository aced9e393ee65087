package app.animation;

import android.view.View;

import c0.b_2;
import c0.e_2;
import c0.f_2;

import d7.s_2;

import o7.k_2;

public final class ViewSpringAnimationsKt {
    /**
     * Reuses one cached animation per view and property. Damping and stiffness are reapplied on
     * every call, and the start value only when one is given.
     */
    public static final e_2 applySpring(View view, b_2.s_2 property, float stiffness, float dampingRatio, Float startValue) {
        k_2.f(view, "<this>");
        k_2.f(property, "property");
        int propertyId = toPropertyId(property);
        e_2 animation = null;
        // The tag key is the per-property id from toPropertyId. A tag of any other type is ignored
        // and then overwritten.
        Object tag = view.getTag(propertyId);
        if (tag instanceof e_2) {
            animation = (e_2) tag;
        }
        // One animation per property is cached on the view as a tag
        if (animation == null) {
            animation = new e_2(view, property);
            view.setTag(propertyId, animation);
        }
        // An animation without a spring gets a new one here, so the configuration below always has
        // a spring to work on.
        if (animation.r() == null) {
            animation.u(new f_2());
        }
        f_2 spring = animation.r();
        k_2.b(spring, "spring");
        spring.d(dampingRatio);
        spring.f(stiffness);
        if (startValue != null) {
            animation.m(startValue.floatValue());
        }
        return animation;
    }

    /**
     * Bit 2 gives stiffness 500, bit 4 gives damping ratio 1, and bit 8 gives no start value. Bit
     * 1 (property) has no default.
     */
    public static /* synthetic */ e_2 applySpring$default(View view, b_2.s_2 property, float stiffness, float dampingRatio, Float startValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            stiffness = 500.0f;
        }
        if ((mask & 4) != 0) {
            dampingRatio = 1.0f;
        }
        if ((mask & 8) != 0) {
            startValue = null;
        }
        return applySpring(view, property, stiffness, dampingRatio, startValue);
    }

    public static final e_2 doOnSpringEnd(e_2 animation, n7.a_2<s_2> action) {
        k_2.f(animation, "<this>");
        k_2.f(action, "action");
        // Runs the action once, then removes this listener
        animation.b(new b_2.q_2() {
            @Override
            public void a(b_2<? extends b_2<?>> endedAnimation, boolean canceled, float value, float velocity) {
                // Runs for cancelled ends as well, because the canceled flag is never checked.
                action.d();
                animation.i(this);
            }
        });
        return animation;
    }

    /**
     * Each supported property needs its own id, because the id keys the cached animation. Two
     * properties sharing an id would share one animation.
     */
    private static final int toPropertyId(b_2.s_2 property) {
        if (k_2.a(property, b_2.m)) {
            return n1.b_2.i;
        }
        if (k_2.a(property, b_2.n)) {
            return n1.b_2.j;
        }
        if (k_2.a(property, b_2.o)) {
            return n1.b_2.k;
        }
        if (k_2.a(property, b_2.p)) {
            return n1.b_2.e;
        }
        if (k_2.a(property, b_2.q)) {
            return n1.b_2.f;
        }
        if (k_2.a(property, b_2.r)) {
            return n1.b_2.b;
        }
        if (k_2.a(property, b_2.s)) {
            return n1.b_2.c;
        }
        if (k_2.a(property, b_2.t)) {
            return n1.b_2.d;
        }
        if (k_2.a(property, b_2.u)) {
            return n1.b_2.l;
        }
        if (k_2.a(property, b_2.v)) {
            return n1.b_2.m;
        }
        if (k_2.a(property, b_2.w)) {
            return n1.b_2.n;
        }
        if (k_2.a(property, b_2.x)) {
            return n1.b_2.a;
        }
        if (k_2.a(property, b_2.y)) {
            return n1.b_2.g;
        }
        if (k_2.a(property, b_2.z)) {
            return n1.b_2.h;
        }
        // Properties outside the fourteen listed end here, so applySpring throws before it reads
        // or sets any tag.
        throw sneakyThrow(new IllegalAccessException("Unknown ViewProperty: " + property));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
