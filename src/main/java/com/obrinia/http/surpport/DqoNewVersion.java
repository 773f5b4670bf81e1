/*
 * Holds one server update record and compares it with the installed app through AppUtils. Version
 * names are expected to have four dot segments, and the first segment is ignored. getVersionValue
 * folds segments 1 to 3 into one long for isAvailable. getBigVersionNumber takes segment 1 alone
 * for isForceUpdate. Any name without exactly four segments counts as 0 in both.
 */
package com.obrinia.http.surpport;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

/**
 * description  版本更新信息
 */
public class DqoNewVersion implements BaseVersion {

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
    return appVersionCode >= ver_code && isVersionNameNewest(appVersionName, ver_name);
  }

  private boolean isVersionNameNewest(String localVersion, String netVersion) {
    // Here an empty or null name on either side counts as up to date, so only the code comparison
    // in isAvailable decides.
    if (TextUtils.isEmpty(netVersion) || TextUtils.isEmpty(localVersion)) return true;
    String[] s = netVersion.split("\\.");
    String[] split = localVersion.split("\\.");
    long localNumber = getVersionValue(split);
    long newNumber = getVersionValue(s);
    return localNumber >= newNumber;
  }

  /**
   * 由四段版本号中下标1到3的各段计算比较值，不是四段时返回0
   */
  private long getVersionValue(String[] parts) {
    if (parts == null || parts.length != 4) return 0;
    // The ordering holds while segment 3 stays below 1000 and segment 2 stays below 100000. Each
    // segment must parse as an int, or parseInt throws NumberFormatException.
    return Integer.parseInt(parts[1]) * 1000000000L + Integer.parseInt(parts[2]) * 10000L +
        Integer.parseInt(parts[3]) * 10L;
  }

  /**
   * 取四段版本号中下标为1的一段，不是四段时返回0
   */
  private long getBigVersionNumber(String[] parts) {
    if (parts == null || parts.length != 4) return 0;
    return Integer.parseInt(parts[1]);
  }

  public static int[] toSpare(String[] arr) {
    int[] r = new int[arr.length];
    for (int i = 0; i < arr.length; i++) {
      r[i] = Integer.parseInt(arr[i]);
    }
    return r;
  }

  @Override
  public boolean isForceUpdate() {
    int appVerCode = AppUtils.getAppVersionCode();
    String appVerName = AppUtils.getAppVersionName();
    // A higher server code forces the update before the names are looked at.
    if (ver_code > appVerCode) {
      return true;
    } else if (TextUtils.isEmpty(ver_name) || TextUtils.isEmpty(appVerName)) {
      return false;
    }
    String[] newVerParts = ver_name.split("\\.");
    String[] localVerParts = appVerName.split("\\.");
    long newVerNumber = getBigVersionNumber(newVerParts);
    long localVerNumber = getBigVersionNumber(localVerParts);
    return !(newVerNumber <= localVerNumber);
  }
}
