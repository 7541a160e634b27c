package com.sg.brironor.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sg.brironor.noad.R;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends Activity {

    private static final String TAG = "SplashActivity";

    Activity activity;

    boolean timerCalled = false;

    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_splash);
        final View pic = findViewById(R.id.splash_image);
        pic.setBackground(getApplication().getResources().getDrawable(
                getApplication().getResources().getIdentifier("bg", "drawable",  getPackageName())));
        activity = this;
        // 2秒后关闭启动页
        final Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (timerCalled){
                    return;
                }
                timerCalled = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                mTimer.cancel();
            }
        }, 2000L);
    }
}
