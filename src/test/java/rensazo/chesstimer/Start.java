/*
 * Starts the app the given number of times and keeps the activity from the last launch. It then
 * reads the calls from JSON, turns their numbers into the types the Flutter codec would give,
 * sends each on the logging channel and prints the reply beside the arguments. After a fixed
 * five-second wait it prints everything the analytics, crash and debug loggers recorded, and the
 * window's navigation bar state.
 */
package rensazo.chesstimer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The program's start (README): brings the chess timer up as a phone's launcher does, then plays
 * the Dart side, sending the channel calls given in -Dcalls (a JSON list of [method, arguments])
 * and printing each reply and what the stand-ins and the window recorded. -Dstarts=N starts the
 * process N times.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        // starts must be at least 1, because everything after the loop works on the activity of
        // the last launch.
        int starts = Integer.parseInt(System.getProperty("starts", "1"));
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        MainActivity activity = null;
        for (int i = 1; i <= starts; i++) {
            // The first start uses the application Robolectric already created; each later one
            // builds a new application on the same storage before launching.
            if (i > 1)
                Program.restartProcess();
            activity = Program.launch();
            // A TreeMap sorts the settings by key so the printed line is stable.
            System.out.println("start " + i + ": " + activity.getClass().getName() + " shown; settings " + new java.util.TreeMap<>(settings.getAll()));
        }

        // LAZILY_PARSED_NUMBER keeps each number's text, so decoded can tell 2 from 2.0 and from
        // 3000000000; Gson's default would turn every number into a Double.
        List<?> calls = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create()
                .fromJson(System.getProperty("calls", "[]"), List.class);
        for (Object item : calls) {
            List<?> call = (List<?>) item;
            // A call given as just [method] is sent with null arguments.
            Object arguments = call.size() > 1 ? decoded(call.get(1)) : null;
            System.out.println("call " + call.get(0) + " " + describe(arguments) + " -> "
                    + Program.call(activity, (String) call.get(0), arguments));
        }
        // The condition is never true, so this waits the full five seconds, idling the main thread
        // each round, to let background logging finish before anything is printed.
        Program.await(() -> false);

        for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(activity).events)
            System.out.println("Firebase Analytics event " + event.first + " " + describe(event.second));
        System.out.println("Firebase Crash log " + FirebaseCrash.logs + ", reports " + FirebaseCrash.reports);
        System.out.println("Crashlytics log " + Crashlytics.logs + ", keys " + Crashlytics.keys + ", exceptions " + Crashlytics.exceptions);
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("DefaultUsageLogger"))
            System.out.println("debug logger: " + line.msg);
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        System.out.println(String.format("window: navigation bar colour %08X, system UI flags %X (light navigation bar %s)",
                activity.getWindow().getNavigationBarColor(), flags, (flags & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0));
    }

    /**
     * Dart's values as the standard codec hands them on: integers as Integer when they fit in 32
     * bits and Long otherwise, other numbers as Double.
     */
    private static Object decoded(Object json) {
        // For example 2 becomes Integer 2, 3000000000 becomes a Long, and 1.5 or 1e3 become
        // Double.
        if (json instanceof Number) {
            String text = json.toString();
            if (text.contains(".") || text.contains("e") || text.contains("E"))
                return Double.parseDouble(text);
            long value = Long.parseLong(text);
            // Narrowing and comparing tests the 32-bit fit: (int) 3000000000L is -1294967296,
            // which differs, so the Long is kept.
            return value == (int) value ? (Object) (int) value : (Object) value;
        }
        if (json instanceof Map) {
            // A LinkedHashMap keeps the keys in their JSON order.
            Map<Object, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) json).entrySet())
                map.put(entry.getKey(), decoded(entry.getValue()));
            return map;
        }
        if (json instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object value : (List<?>) json)
                list.add(decoded(value));
            return list;
        }
        // Strings, booleans and null pass through unchanged.
        return json;
    }

    private static String describe(Object value) {
        if (value instanceof Map) {
            StringBuilder text = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                text.append(text.length() > 1 ? ", " : "").append(entry.getKey()).append("=").append(describe(entry.getValue()));
            return text.append("}").toString();
        }
        if (value instanceof Bundle) {
            // Bundle keys are sorted so each event prints in a stable form.
            Map<String, Object> map = new java.util.TreeMap<>();
            for (String key : ((Bundle) value).keySet())
                map.put(key, ((Bundle) value).get(key));
            return describe(map);
        }
        // Values other than strings and null carry their class name, for example "2 (Integer)", so
        // the printed types can be checked against the codec's.
        return value == null || value instanceof String ? String.valueOf(value) : value + " (" + value.getClass().getSimpleName() + ")";
    }
}
