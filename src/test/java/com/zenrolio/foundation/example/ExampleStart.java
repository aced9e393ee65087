package com.zenrolio.foundation.example;

import static com.zenrolio.foundation.example.ScreensTestApplication.*;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The library example's start (README): the example application comes up and its activity opens
 * the rating, feedback and purchase screens and the debug menu as a calling app does; each screen
 * that Android is asked to start is started and its texts are printed. -Dlaunches=N stores N
 * earlier launches first (the example's rating rules open the screen from the fifth launch on).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleStart {
    @Test
    public void run() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("application.launchCount", Integer.getInteger("launches", 0)).commit();
        ExampleActivity example = startExample();
        System.out.println("launch " + ((ExampleApplication) example.getApplication()).getAppHost().getLaunchCount()
                + ": rating screen opened: " + onMain(example::openRating));
        show(nextStarted());
        onMain(example::openFeedback);
        show(nextStarted());
        onMain(example::openPurchase);
        show(nextStarted());
        onMain(example::openDebugMenu);
        show(nextStarted());
    }

    private static void show(Intent intent) {
        if (intent == null)
            return;
        Activity screen = start(intent);
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println(screen.getClass().getSimpleName() + " shows " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
