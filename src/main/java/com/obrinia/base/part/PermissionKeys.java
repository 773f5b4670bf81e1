package com.obrinia.base.part;

import android.Manifest;

/**
 * 各功能需要申请的权限组
 */
public interface PermissionKeys {
    //拍照、选图
    String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //读写文件
    String[] PERMISSIONS_IO = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //录音
    String[] PERMISSIONS_AUDIO_RECORD = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //定位
    String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    //扫一扫（相机 + 相册识别）
    String[] PERMISSIONS_QR = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
}
