/*
 * Subclasses the JPush common service with no added behavior.
 */
package com.obrinia.yitong.support.push;

import cn.jpush.android.service.JCommonService;

public class UserService extends JCommonService {
}
