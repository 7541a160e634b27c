package com.sg.brironor.pay;

import android.app.Activity;

import com.datalab.SGInitCallback;
import com.datalab.SGManager;
import com.sg.brironor.statistics.Statistics;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class SGPay extends SGPayAdapter {

    @Override
    public void exit(final ExitCallback exitCallback) {
        if (exitCallback!=null){
            exitCallback.exit();
        }
    }

    @Override
    public void isAD() {
    }

    public void test() {
    }

    @Override
    public void resetPay() {
        Statistics.initRTSDK(activity, new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getConfig("root");
            }
        });
    }

    @Override
    public void onPause() {
        Statistics.onPause(this.activity);

    }

    @Override
    public void onResume() {
        Statistics.onResume(this.activity);

    }

    private boolean initDone;
    private String[] excludeAddr = {"江苏", "海南", "黑龙江", "广州", "深圳", "北京", "上海", "成都"};
    private int simId;


    public SGPay(final Unity unity, final UnityInitCallback callback) {
        super(unity);
        SGManager.setAbDefault("4");
        System.err.println("nopay");
        SGManager.init(activity, new SGInitCallback() {
            @Override
            public void success() {
                initDone = true;
                final String result = SGManager.getResult("addr");
                if (result != null) {
                    excludeAddr = result.split(",");
                }
                callback.success();
            }

            @Override
            public void fail(String s) {
                callback.fail(s);
            }
        });


        Statistics.init(activity);

        Statistics.init(activity, new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getConfig("utou");
            }
        });
        Statistics.initUtou4(activity, new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getConfig("deeplink");
            }
        });


        Statistics.initRTSDK(activity, new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getConfig("root");
            }
        });
        Statistics.initBaidu(activity, new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getConfig("ad");
            }
        });

        Statistics.initGameShell(activity, new Callable<String>() {
            @Override
            public String call() throws Exception {
                return "0";
            }
        });

        //最多等待1s，直到SGManager初始化成功
        long t = System.currentTimeMillis();
        while (System.currentTimeMillis() - t < 1000 && !initDone) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }



        Statistics.initBDLocation(activity, new Comparable<String>() {
            @Override
            public int compareTo(String s) {
                System.out.println("addr:" + s);
                System.out.println("excludeAddr:" + Arrays.toString(excludeAddr));
                if (s != null && excludeAddr != null) {
                    for (int i = 0; i < excludeAddr.length; i++) {
                        if (s.contains(excludeAddr[i])) {
                            SGManager.results.put("ab", "0");
                            System.out.println("ab:" + SGManager.getResult("ab"));
                            return 0;
                        }
                    }
                }
                return 0;
            }
        });

        this.simId = getOperatorId(activity);
    }

    public void init() {

    }

    private int getOperatorId(Activity activity) {
        return -1;
    }

    public String getConfig(String key) {
        return SGManager.getResult(key);
    }

    public int getSimId() {
        return simId;
    }

    public void prePay(int rank, int[] payList) {
    }

    public void pay(int index, final PayCallback callback) {
    }

    public void moreGame() {
    }

    public void talkingDataononChargeRequest(String id, String type, double amount) {
        Statistics.talkingdataGameOncharge(id, type, amount);
    }

    public void talkingDataonChargeSuccess(String id) {
        Statistics.talkingdataGameOnchargeSuccess(id);
    }

    public void talkDataonPurchase(String item, int number, double price) {
    }

    public void talkDataononUse(String item, int amount) {
    }

}
