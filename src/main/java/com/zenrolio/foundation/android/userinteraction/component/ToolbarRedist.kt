/*
 * Material toolbar that paints a thin bar in a fixed stroke color along its bottom edge and ties
 * its elevation to that bar. The constructor reads a visibility flag and a bar height from styled
 * attributes, and keeps the elevation the style gave so it can be restored later. onDraw paints
 * the bar over the normal toolbar content, and setShadowVisibility switches the bar and the
 * elevation together at runtime.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.zenrolio.foundation.android.userinteraction.R
import com.google.android.material.appbar.MaterialToolbar

class ToolbarRedist @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle,
) : MaterialToolbar(context, attrs, defStyleAttr) {

    private val strokeColor by lazy {
        ContextCompat.getColor(context, R.color.ucp_dark_stroke)
    }

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = strokeColor
    }

    private var isShadowVisible = true
    private var shadowElevation = elevation
    private var shadowHeight = 0f

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.ToolbarRedist,
            defStyleAttr,
            0
        )
        isShadowVisible = attributes.getBoolean(
            R.styleable.ToolbarRedist_showShadow,
            DEFAULT_SHADOW_VISIBILITY
        )
        // The fallback converts 0.5 dp to pixels and truncates. At density 2.0 it gives 1 px; at
        // density 1.0 it gives 0 px, so no bar is painted.
        shadowHeight = attributes.getDimensionPixelSize(
            R.styleable.ToolbarRedist_shadowHeight,
            (DEFAULT_SHADOW_HEIGHT * Resources.getSystem().displayMetrics.density).toInt()
        ).toFloat()
        // Read here because the superclass constructor has applied the style by now; this is the
        // elevation that setShadowVisibility restores.
        shadowElevation = elevation
        if (!isShadowVisible) elevation = 0f
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isShadowVisible) {
            canvas.drawRect(
                0f,
                height - shadowHeight,
                width.toFloat(),
                height.toFloat(),
                shadowPaint
            )
        }
    }

    fun setShadowVisibility(shadowVisible: Boolean) {
        if (isShadowVisible != shadowVisible) {
            isShadowVisible = shadowVisible
            elevation = if (isShadowVisible) shadowElevation else 0f
            invalidate()
        }
    }

    private companion object {
        private const val DEFAULT_SHADOW_VISIBILITY = true
        private const val DEFAULT_SHADOW_HEIGHT = 0.5f
    }
}
