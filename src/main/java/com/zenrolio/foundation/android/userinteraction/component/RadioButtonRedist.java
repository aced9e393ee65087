package com.zenrolio.foundation.android.userinteraction.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.widget.d_2;

import res.AttrIds;
import res.ColorIds;

import theme.ThemeColors;

import widget.BaseRadioButton;

public final class RadioButtonRedist extends BaseRadioButton {

    public RadioButtonRedist(Context context) {
        this(context, null, AttrIds.radioButtonStyle);
    }

    public RadioButtonRedist(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.radioButtonStyle);
    }

    public RadioButtonRedist(Context context, AttributeSet attributeSet, int defStyleAttribute) {
        // Colors are matched in array order, so checked must come before enabled. Otherwise a
        // checked, enabled button would get the unchecked color.
        super(context, attributeSet, defStyleAttribute);
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled}},
                new int[]{ThemeColors.resolveColor(context, AttrIds.radioButtonCheckedColor, null, false, 6, null),
                        ContextCompat.getColor(context, ColorIds.radioButtonUncheckedColor)}
        );
        d_2.c(this, colorStateList);
    }
}
