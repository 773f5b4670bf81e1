package com.obrinia.im.entity.model;

/**
 * Values for ImBean.cmd. Renaming or reordering a constant changes its name() and ordinal().
 * Anything that converts these by name or position must change along with it.
 */
public enum CMD {
    PERSON_LUCKY_MONEY,//单人红包
    RECALL_READ_DATA,//撤回已读消息
    RECALL_CHAT_DATA_RESULT,//撤回消息结果返回
    RECALL_CHAT_DATA,//撤回消息
    HEART_BEAT,//心跳
    REGISTER_CHANNEL, //客户端注册连接
    CHAT_DATA,
    CHAT_DATA_RESULT,
    APPLYING_TO_ADD_FRIEND_NOTIFY, //申请添加好友通知
    APPLYING_TO_ADD_FRIEND_RESULT, //同意添加、拒绝添加好友消息
    UN_REGISTER,//客户端断开连接
    HISTORY_DATA, //客户端请求历史消息
    CREATE_GROUP_NOTIFY, //创建群数据
    DISSOLVE_GROUP_NOTIFY, //解散群数据
    EXIT_GROUP_NOTIFY, //退出群操作(群主踢人后,被踢人收到信息)
    PULL_IN_GROUP_NOTIFY,//拉人进群(被拉进来的人收到消息)
    KICKING_OUT_GROUP_NOTIFY,//被踢人收到消息 (如果自己是被踢的人 自动退出该群的聊天窗口)
    CONTACT_DELETE,//同步删除好友操作
    CONTACT_ADD,//同步添加好友
    MESSAGE_RECORD_DELETE, //  单人聊天 删除记录
    GROUP_MESSAGE_RECORD_DELETE,//群聊 删除记录
    MESSAGE_REMARK_CHANGED,//备注数据同步
    GROUP_CREATE, //创建群成功通知
    CONTACT_STICK, //到顶聊天 或 取消到顶
    CONTACT_MUTE, //消息免打扰
    HANDLE_UNRECEIVED_MSG, //获取所有未经过滤拦截所有未接受的离线消息
    GROUP_CHECK_NTF, //群审核
    GROUP_DELETE,
    BE_ADD_CONTACT,//已被对方添加为好友
    MESSAGE_AUTO_DELETE,//阅后即焚
    DELETE_CHAT_DATA,//清除个人聊天记录
    CIRCLEOF_FRIENDS_LIKE_COMMENT,//朋友圈点赞或评论通知
    ;

}
