package com.sg.brironor.pay;

import android.app.Activity;

/**
 * What the game hands the pay adapter.
 */
public interface Unity {
    Activity getActivity();
}
