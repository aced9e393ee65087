/*
 * Material radio button that tints its circle with a theme color when checked and a fixed color
 * resource otherwise. The two shorter constructors pass R.attr.radioButtonStyle as the default
 * style to the three-argument one, so the tint is applied on every path.
 */
package com.zenrolio.foundation.android.userinteraction.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zenrolio.foundation.android.userinteraction.R;

import themes.ThemeColors;

public final class RadioButtonRedist extends MaterialRadioButton {

    public RadioButtonRedist(Context context) {
        this(context, null, R.attr.radioButtonStyle);
    }

    public RadioButtonRedist(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public RadioButtonRedist(Context context, AttributeSet attributeSet, int defStyleAttribute) {
        super(context, attributeSet, defStyleAttribute);
        // State sets are matched in order, so a checked button takes the theme color before the
        // enabled rule can match; an unchecked enabled button gets the unchecked color.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled}},
                new int[]{ThemeColors.resolveThemeColor(context, R.attr.radioButtonCheckedColor),
                        ContextCompat.getColor(context, R.color.radioButtonUncheckedColor)}
        );
        CompoundButtonCompat.setButtonTintList(this, colorStateList);
    }
}
