/*
 * Adapts an Android View to the LayoutElement tree: parents add and remove child views in their
 * ViewGroup, and positions are applied as RelativeLayout margins. A child's setBounds caches the
 * new position and size, then asks its parent's arrangeChild to build fresh layout params for it.
 * setParent must therefore come before setBounds can have any effect. Visibility and tags pass
 * straight through to the wrapped view.
 */
package com.zenrolio.foundation.android.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.RelativeLayout;

import com.zenrolio.foundation.layout.BaseLayoutElement;
import com.zenrolio.foundation.layout.LayoutElement;
import com.zenrolio.foundation.layout.Point;
import com.zenrolio.foundation.layout.Size;
import com.zenrolio.foundation.layout.Visibility;

public class ViewElement extends BaseLayoutElement implements LayoutElement {
    private View view;
    private LayoutElement parent;
    /**
     * Position and size hold the last bounds accepted by setBounds; they start at zero and at the
     * view's size at construction.
     */
    private Point position;
    private Size size;

    public ViewElement(Context context, boolean focusable) {
        // Wraps a new transparent intercept layout that is clickable only when focusable is true.
        this(createLayout(context, focusable, 0));
    }

    public ViewElement(View view) {
        this.view = view;
        this.position = Point.ZERO;
        // getWidth and getHeight are 0 until the view has been laid out, so a fresh view starts
        // with a zero size.
        this.size = new Size(view.getWidth(), view.getHeight());
    }

    protected static View createLayout(Context context, boolean focusable,
                                       int backgroundColor) {
        RelativeLayout layout = new InterceptTouchRelativeLayout(context);
        layout.setClickable(focusable);
        // A color int of 0 has zero alpha, so the layout draws no background.
        layout.setBackgroundColor(backgroundColor);
        return layout;
    }

    @Override
    public void bringToFront() {
        view.bringToFront();
    }

    @Override
    public Point getPosition() {
        return this.position;
    }

    @Override
    public Point getDefaultPosition() {
        return Point.ZERO;
    }

    @Override
    public String getTag() {
        Object tag = view.getTag();
        if (tag == null) {
            // An untagged view reports an empty string rather than null.
            return "";
        } else {
            return tag.toString();
        }
    }

    @Override
    public void setTag(String tag) {
        view.setTag(tag);
    }

    @Override
    public Object getView() {
        return view;
    }

    @Override
    public void arrangeChild(LayoutElement child, Point topLeftCorner, Size size) {
        // Rounds the fractional bounds to whole pixels and places the child through its top and
        // left margins, leaving the right and bottom margins at zero.
        applyLayoutParams(child, Size.round(size.width), Size.round(size.height),
                Point.round(topLeftCorner.x), Point.round(topLeftCorner.y),
                0, 0);
    }

    public boolean isFullscreen() {
        return false;
    }

    private void applyLayoutParams(LayoutElement child, int width, int height,
                                   int left, int top, int right, int bottom) {
        // Width and height become explicit pixel sizes; with no positioning rules, RelativeLayout
        // anchors the child at its top-left, and the margins then offset it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins(left, top, right, bottom);
        ((View) child.getView()).setLayoutParams(params);
    }

    @Override
    public void setVisibility(Visibility visibility) {
        // Any other value leaves the view's visibility unchanged.
        switch (visibility) {
            case VISIBLE:
                view.setVisibility(View.VISIBLE);
                break;
            case INVISIBLE:
                view.setVisibility(View.INVISIBLE);
                break;
            case GONE:
                view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void detach() {
        // Requires a parent; calling detach on an element without one throws a
        // NullPointerException.
        this.parent.removeChild(this);
        this.parent = null;
    }

    @Override
    public void setParent(LayoutElement parent) {
        // Replacing the parent does not remove this view from a previous parent, and Android
        // refuses to add a view that already has one, so detach first.
        this.parent = parent;
        if (parent != null) {
            parent.addChild(this);
        }
    }

    @Override
    public void addChild(LayoutElement item) {
        // Both add and remove cast this element's view to a container, so they only work when the
        // wrapped view is a ViewGroup.
        View queryView = (View) item.getView();
        ((ViewGroup) this.getView()).addView(queryView);
    }

    @Override
    public void removeChild(LayoutElement item) {
        View queryView = (View) item.getView();
        ((ViewManager) this.getView()).removeView(queryView);
    }

    @Override
    public void setBounds(Point topLeftCorner, Size size) {
        // Skips re-layout when the bounds are unchanged or there is no parent; when there is no
        // parent the new bounds are not even stored.
        if (!this.boundsChanged(topLeftCorner, size)) {
            return;
        }

        this.parent.arrangeChild(this, topLeftCorner, size);
    }

    /**
     * Records the new bounds as a side effect whenever it returns true. For example, with a stored
     * position of (0,0) and size of 100x50, a call with (0,0) and 100x60 stores the new values and
     * returns true, while repeating that same call returns false.
     */
    private boolean boundsChanged(Point topLeftCorner, Size size) {
        if (this.parent == null) {
            return false;
        }

        if ((this.position.x == topLeftCorner.x)
                && (this.position.y == topLeftCorner.y)
                && (this.size.width == size.width)
                && (this.size.height == size.height)) {
            return false;
        }

        this.position = topLeftCorner;
        this.size = size;
        return true;
    }

    @Override
    public Size getSize() {
        return this.size;
    }
}
