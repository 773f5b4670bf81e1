/*
 * Groups a tracking number and company name with its list of trace entries.
 */
package com.obrinia.yitong.shopping.entity;

import java.util.List;

import lombok.Data;

@Data
public class LogisticInfoBean {

  private String number;
  private String companyName;
  private List<LogisticBean> resultList;

}
