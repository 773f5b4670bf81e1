/*
 * Holds one server update record and tests it against the installed app, as read from AppUtils.
 * isForceUpdate compares only the integer codes. isAvailable also requires the installed dotted
 * name to be no older than the server's. Names are split on dots, parsed to ints by toSpare, and
 * compared on their first three segments.
 */
package com.obrinia.http.surpport;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

/**
 * description  版本更新信息
 */
public class DqoVersion implements BaseVersion {

  /**
   * pro_id : 1
   * ver_memo :
   * type_id : 1
   * ver_code : 2
   * ver_name : 1.0.1
   * download_url : http://www.baidu.com
   * ver_id : 3
   */

  private int ver_id;
  private int pro_id;
  private String ver_memo;
  private int type_id;
  private int ver_code;
  private String ver_name;
  private String download_url;

  public int getVer_id() {
    return ver_id;
  }

  public void setVer_id(int ver_id) {
    this.ver_id = ver_id;
  }

  public int getPro_id() {
    return pro_id;
  }

  public void setPro_id(int pro_id) {
    this.pro_id = pro_id;
  }

  public String getVer_memo() {
    return ver_memo;
  }

  public void setVer_memo(String ver_memo) {
    this.ver_memo = ver_memo;
  }

  public int getType_id() {
    return type_id;
  }

  public void setType_id(int type_id) {
    this.type_id = type_id;
  }

  public int getVer_code() {
    return ver_code;
  }

  public void setVer_code(int ver_code) {
    this.ver_code = ver_code;
  }

  public String getVer_name() {
    return ver_name;
  }

  public void setVer_name(String ver_name) {
    this.ver_name = ver_name;
  }

  public String getDownload_url() {
    return download_url;
  }

  public void setDownload_url(String download_url) {
    this.download_url = download_url;
  }

  @Override
  public String fileDownLoadUrl() {
    return download_url;
  }

  @Override
  public String webDownLoadUrl() {
    return null;
  }

  @Override
  public String updateDescribe() {
    return ver_memo;
  }

  @Override
  public String versionName() {
    return ver_name;
  }

  @Override
  public int versionCode() {
    return ver_code;
  }

  @Override
  public boolean isAvailable() {
    int appVersionCode = AppUtils.getAppVersionCode();
    String appVersionName = AppUtils.getAppVersionName();
    // Both conditions must hold. With installed code 3 and ver_code 3, name 2.0.0 against 2.0.1
    // gives false, because the names differ at the third segment.
    return appVersionCode >= ver_code && isVersionNameNewest(appVersionName, ver_name);
  }

  private boolean isVersionNameNewest(String version1, String version2) {
    // An empty or null name on either side yields false, so isAvailable is false too.
    if (TextUtils.isEmpty(version2) || TextUtils.isEmpty(version1)) return false;
    String[] s = version2.split("\\.");
    String[] split = version1.split("\\.");
    int[] right = toSpare(s);
    int[] left = toSpare(split);
    // Compares the first three segments in order; the first that differs decides. Each name needs at
    // least three segments.
    for (int i = 0; i < 3; i++) {
      if (left[i] != right[i]) return left[i] > right[i];
    }
    // Equal first three segments count as newest. A fourth segment is parsed but never compared.
    return true;
  }

  public static int[] toSpare(String[] arr) {
    int[] r = new int[arr.length];
    for (int i = 0; i < arr.length; i++) {
      // Throws NumberFormatException for any segment that is not a plain int, for example the
      // empty segment in "1..2".
      r[i] = Integer.parseInt(arr[i]);
    }
    return r;
  }

  @Override
  public boolean isForceUpdate() {
    // Only the integer code decides. An equal or lower server code gives false.
    return (ver_code > AppUtils.getAppVersionCode());
  }
}
