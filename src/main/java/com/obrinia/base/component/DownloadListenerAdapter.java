/*
 * Adapts the file-download listener so subclasses handle progress, errors and completion, while
 * pending, paused and warn events are only logged. The save path must be set before the download
 * finishes, because completion hands it to the two-argument completed hook.
 */
package com.obrinia.base.component;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public abstract class DownloadListenerAdapter extends FileDownloadListener {
	private String savePath;

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	protected abstract void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes);

	@Override
	protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
		Log.v("ly","pending -- soFarBytes ="+soFarBytes+"  totalBytes="+totalBytes);
	}

	@Override
	protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
		Log.v("ly","paused -- soFarBytes ="+soFarBytes+"  totalBytes="+totalBytes);
	}

	@Override
	protected abstract void error(final BaseDownloadTask task, final Throwable e);

	@Override
	protected void warn(BaseDownloadTask task) {
		Log.v("ly","warn --");
	}

	@Override
	protected void completed(BaseDownloadTask task) {
		// Forwards the stored path, which is still null if setSavePath was never called.
		completed(task,savePath);
	}

	protected abstract void completed(BaseDownloadTask task,String absolutePath);
}
