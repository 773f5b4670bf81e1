/*
 * Launches the Matisse gallery picker for images, for mixed photo and video, or for one video, and
 * launches the system camera for a photo; each reports back to the activity under the given
 * request code. Picker results are read with getMediaPathArrayListFromIntent, which turns Matisse
 * paths into real file paths. All three pickers share a portrait, four-column, counted-selection
 * setup with capture off and the same file provider authority the camera uses.
 */
package com.obrinia.base.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.obrinia.base.R;
import com.obrinia.base.utils.UriUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickController {
	/**
	 * Gives an empty list, not null, when Matisse reports no paths; paths are converted in order,
	 * so indices follow the selection.
	 */
	public static List<String> getMediaPathArrayListFromIntent(Context context, Intent data) {
		List<String> pathArray = Matisse.obtainPathResult(data);
		ArrayList<String> resultArrayList = new ArrayList<>();
		if (pathArray != null && !pathArray.isEmpty()) {
			for (String str : pathArray) {
				resultArrayList.add(UriUtils.getRealPathFromContentPath(context, str));
			}
		}
		return resultArrayList;
	}

	/**
	 * maxPickCount caps how many images can be chosen.
	 */
	public static void startAlbum(Activity activity, int maxPickCount, int requestCode) {
		Matisse.from(activity)
				.choose(MimeType.ofImage())
				.showSingleMediaType(true)
				.capture(false)
				.captureStrategy(new CaptureStrategy(true, "com.obrinia.yitong.fileProvider"))
				.countable(true)
				.maxSelectable(maxPickCount)
				.spanCount(4)
				.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				.thumbnailScale(0.8f)
				.theme(R.style.Matisse_Dracula)
				.imageEngine(new GlideEngine())
				.forResult(requestCode);
	}
	/**
	 * Limits choices to JPEG and PNG plus the listed video formats, up to maxPickCount items.
	 */
	public static void startPickPhotoOrVideo(Activity activity, int maxPickCount, int requestCode) {
		Matisse.from(activity)
				.choose(MimeType.of(MimeType.JPEG, MimeType.PNG,
						MimeType.MPEG, MimeType.MPEG, MimeType.MP4,
						MimeType.QUICKTIME, MimeType.THREEGPP, MimeType.THREEGPP2,
						MimeType.MKV, MimeType.WEBM, MimeType.TS, MimeType.AVI))
				.showSingleMediaType(true)
				.capture(false)
				.captureStrategy(new CaptureStrategy(true, "com.obrinia.yitong.fileProvider"))
				.countable(true)
				.maxSelectable(maxPickCount)
				.spanCount(4)
				.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				.thumbnailScale(0.8f)
				.theme(R.style.Matisse_Dracula)
				.imageEngine(new GlideEngine())
				.forResult(requestCode);
	}
	public static void startPickVideo(Activity activity, int requestCode) {
		Matisse.from(activity)
				.choose(MimeType.ofVideo())
				.showSingleMediaType(true)
				.capture(false)
				.captureStrategy(new CaptureStrategy(true, "com.obrinia.yitong.fileProvider"))
				.countable(true)
				.maxSelectable(1)
				.spanCount(4)
				.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				.thumbnailScale(0.8f)
				.theme(R.style.Matisse_Dracula)
				.imageEngine(new GlideEngine())
				.forResult(requestCode);
	}


	/**
	 * Returns the absolute path the camera will write to, or null if no camera app handles the
	 * intent or the file could not be built; keep this path to find the photo once the result
	 * arrives.
	 */
	public static String startCameraForPic(Activity activity, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent.resolveActivity(activity.getPackageManager()) != null) {

			Uri uri = null;
			File file = null;
			try {
				// Naming by milliseconds keeps successive captures in separate files.
				file = new File(PathUtils.getExternalPicturesPath() + "/" + System.currentTimeMillis() + ".jpg");
				FileUtils.createOrExistsFile(file);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// file is null only if building it threw, and in that case the camera is not launched.
			if (file != null) {
				uri = FileProvider.getUriForFile(activity, "com.obrinia.yitong.fileProvider", file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				// Below API 21 the intent's grant flag does not reach the camera app, so every
				// matching app is granted read and write access on the URI.
				if (Build.VERSION.SDK_INT < 21) {
					List<ResolveInfo> resInfoList = activity.getPackageManager()
							.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
					for (ResolveInfo resolveInfo : resInfoList) {
						String packageName = resolveInfo.activityInfo.packageName;
						activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}
				}
				activity.startActivityForResult(intent, requestCode);
				AnimatorController.startAlpha(activity);
				return file.getAbsolutePath();
			}
		}
		return null;
	}

	/**
	 * Returns the URI's raw path component, without the content-to-file resolution that the
	 * Context overload performs.
	 */
	public static String getMediaPathArrayListFromIntent(Uri data) {
		String ResourcePathStr = data.getPath();
		List<Uri> pathArray = new ArrayList<>();
		pathArray.add(data);
		return ResourcePathStr;
	}

}
