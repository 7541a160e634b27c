package com.sg.brironor.pay;

import android.app.Activity;

/**
 * What the game calls: the pay adapter of one flavour, made with the game's Unity.
 */
public abstract class SGPayAdapter {

    protected Activity activity;

    public SGPayAdapter(Unity unity) {
        this.activity = unity.getActivity();
    }

    public abstract void exit(ExitCallback exitCallback);

    public abstract void isAD();

    public abstract void resetPay();

    public abstract void onPause();

    public abstract void onResume();
}
