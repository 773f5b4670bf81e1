/*
 * Starts downloads on the shared FileDownloader, writing each file to a given path and passing
 * that path to the listener.
 */
package com.obrinia.base.component;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

public class FileDownLoader {
	/**
	 * 功   能: 获取保存的路径
	 */
	public static String getAppCachePath(){
		return FileDownloadUtils.getDefaultSaveRootPath();
	}
	/**
	 * 功   能: 下载安装包执行器
	 */
	public static void executeDownloadApk(String uri,DownloadListenerAdapter downloadListenerAdapter) {
		// Naming the file by the current milliseconds keeps repeated APK downloads in the default
		// root from overwriting each other.
		String downLoadDefaultPath = getAppCachePath() + File.separator + System.currentTimeMillis() + ".apk";
		executeDownload(uri,downLoadDefaultPath,downloadListenerAdapter);
	}

	/**
	 * 功   能:下载执行器
	 */
	public static void executeDownload(String uri, String saveFilePath,DownloadListenerAdapter downloadListenerAdapter) {
		// Must come before start so the adapter's completed callback reports the same path the
		// file is written to.
		downloadListenerAdapter.setSavePath(saveFilePath);
		FileDownloader.getImpl().create(uri)
				.setPath(saveFilePath)
				.setListener(downloadListenerAdapter).start();
	}
}
