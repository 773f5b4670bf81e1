/*
 * Applies the app's activity transition animations through overridePendingTransition, so each
 * method is meant to be called right after startActivity or finish on the same activity.
 */
package com.obrinia.base.controller;

import android.app.Activity;

import com.obrinia.base.R;

public class AnimatorController {
	public static void startAlpha(Activity activity) {
		activity.overridePendingTransition(R.anim.start_alpha, R.anim.none);
	}

	public static void startFromRight(Activity activity) {
		activity.overridePendingTransition(R.anim.start_right_enter, R.anim.start_right_exit);
	}

	public static void startFromBottom(Activity activity) {
		activity.overridePendingTransition(R.anim.start_bottom_enter, R.anim.none);
	}

	public static void startFromNone(Activity activity) {
		activity.overridePendingTransition(R.anim.none, R.anim.none);
	}

	public static void finishToRight(Activity activity) {
		activity.overridePendingTransition(R.anim.finish_right_enter, R.anim.finish_right_exit);
	}

	public static void finishToBottom(Activity activity) {
		// The activity underneath stays still while the finishing one slides out toward the
		// bottom.
		activity.overridePendingTransition(R.anim.none, R.anim.finish_bottom_exit);
	}
}
