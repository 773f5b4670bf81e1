/*
 * Holds one process-wide list of open Activities; pages register through addActivity and
 * removeActivity, and finishAllActivity finishes every listed page and empties the list.
 */
package com.obrinia.base.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有打开的 Activity，退出登录或强制更新时一起关闭
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * Plain ArrayList: adding the same Activity twice stores it twice, and remove drops only one
     * copy.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager instance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // 先复制一份：finish 之后 onDestroy 会回调 removeActivity
        for (Activity activity : new ArrayList<>(activities)) {
            // Skips pages already finishing so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
