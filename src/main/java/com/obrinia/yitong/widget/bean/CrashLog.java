/*
 * Holds a time string and a log string, with Lombok-generated accessors.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class CrashLog {

    String time;
    String log;


}
