package com.dalsavex.personal.amarrecipenew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, as Android does it: starts the manifest's launcher activity, follows the
 * activities that one starts, and reads what a screen shows.
 */
public class Host {

    /** The last activity started, to re-create it as a rotation does. */
    public static ActivityController<? extends Activity> shown;

    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        shown = Robolectric.buildActivity(type, intent).setup();
        return shown.get();
    }

    /** Runs the main thread's work, waiting up to ten seconds for the given activity to finish. */
    public static Activity next(Activity activity) throws Exception {
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        return start(shadowOf(activity).getNextStartedActivity());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ListView list(Activity activity) {
        idle();
        return (ListView) ((ViewGroup) activity.findViewById(R.id.containerView)).getChildAt(0);
    }

    /** The texts of each row of the shown list, a row's texts joined by " | ". */
    public static List<String> rows(Activity activity) {
        ListView list = list(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" | ", texts(list.getChildAt(i), new ArrayList<>())));
        }
        return rows;
    }

    static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
