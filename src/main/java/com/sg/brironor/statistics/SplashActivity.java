package com.sg.brironor.statistics;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请危险权限：READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE、ACCESS_FINE_LOCATION，然后跳转主页面
 */
public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";
    private static final int FETCH_TIME_OUT = 3000;
    // Android6.0需要使用的ReadPhoneState权限的请求码
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private boolean mCanJump = false;
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    String MAIN_ACTIVITY = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        showTest("onCreate");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            //6.0才用动态权限
            next();
        }
    }


    /**
     * 收集未授权的权限，没有则直接跳转主页面，否则申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (mNeedRequestPMSList.size() == 0) {
            next();
        } else {
            // 申请权限
            showTest("有权限需要申请，主动申请");
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    public void initData() {
        System.setProperty("sgdebug", System.getProperty("sgdebug", "") + "\n");

        try {
            Class<?> clazz = Class.forName("com.sg.brironor.noad.BuildConfig");
            MAIN_ACTIVITY = (String)clazz.getField("MAIN_ACTIVITY").get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void next() {
        Intent intent = new Intent();
        showTest("------------MAIN_ACTIVITY:"+MAIN_ACTIVITY);
        intent.setClassName(this, MAIN_ACTIVITY);
        startActivity(intent);
        finish();
    }


    public static void showTest(String string) {
        System.err.println("none AD SplashActivity:" + string);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (hasNecessaryPMSGranted()) {
            showTest("已经获得SDK运行权限");
            next();
        } else {
            // 未授权时同样进入主页面
            Intent intent = new Intent();
            intent.setClassName(this, MAIN_ACTIVITY);
            startActivity(intent);
            finish();
        }
    }


    /**
     * 检测是否所有的权限都已经授权了
     */
    @TargetApi(Build.VERSION_CODES.O)
    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
