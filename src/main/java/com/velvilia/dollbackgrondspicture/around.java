/*
 * Full-screen activity that shows one line of text from its launching intent, centred in white.
 * After the requested delay it returns RESULT_OK and closes itself. onCreate reads the delay and
 * text from the intent extras, loads a result key from private preferences and arms a single-shot
 * CountDownTimer. onDestroy cancels that timer so it cannot fire once the activity is gone.
 */
package com.velvilia.dollbackgrondspicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class around extends Activity {

    long delay;
     String text, resultKey;
     SharedPreferences prefs;
     android.os.Bundle extras;
    CountDownTimer countdown;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // With no extras, the delay of 0 and the empty text give a blank screen with no timer.
        if(extras == null)
        {
            delay = 0;
            text = "";
        }else{
             // If the key is missing, getLong returns 0, so the timer below stays off.
             delay = extras.getLong("pissing");
             text = extras.getString("park");
        }
        prefs = getSharedPreferences("pounds", Context.MODE_PRIVATE);
         // Read once here and used as the extra's name in the result intent built by onFinish.
         resultKey = prefs.getString("copied", "");
        // Copies the value stored under one preference key into another on every creation, before
        // any UI is built; apply writes asynchronously.
        prefs.edit().putString("intestinal", prefs.getString("angus", "")).apply();
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
       RelativeLayout layout=new RelativeLayout(this);
        TextView label=new TextView(this);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);

        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        label.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams labelParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(label,labelParams);
        setContentView(layout);

        // A zero or negative delay arms no timer; leaving the screen then yields the default
        // RESULT_CANCELED, which InterstitialHelper.onCountdownResult ignores.
        if (delay > 0)
        {
            // The interval equals the total duration, so onTick does no useful work and onFinish
            // fires once after delay milliseconds; for example, 3000 keeps the screen up for three
            // seconds.
            countdown = new CountDownTimer(delay, delay) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent intent = new Intent();
                    // The caller finds the result by this extra's name; the value carried is
                    // always an empty string.
                    intent.putExtra(resultKey, "");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countdown stays null when the delay was not positive; cancelling stops onFinish from
        // calling setResult and finish on a destroyed activity.
        if (countdown != null) {
            countdown.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
