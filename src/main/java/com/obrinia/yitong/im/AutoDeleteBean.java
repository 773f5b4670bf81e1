/*
 * Pairs the expired message records with the view models used to refresh the screen after
 * automatic deletion.
 */
package com.obrinia.yitong.im;

import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;

import java.util.List;

import lombok.Data;

@Data
public class AutoDeleteBean {
    private List<MessageModel> expiredMessageModels; // 已过期的数据
    private List<MessageViewModel> messageViewModels; // 刷新界面的数据
}
