/*
 * Contract for an update record: download links, notes, version name and code, and two checks.
 */
package com.obrinia.http.surpport;

public interface BaseVersion {
  String fileDownLoadUrl();
  String webDownLoadUrl();
  String updateDescribe();
  String versionName();
  int versionCode();
  boolean isAvailable();
  boolean isForceUpdate();
}
