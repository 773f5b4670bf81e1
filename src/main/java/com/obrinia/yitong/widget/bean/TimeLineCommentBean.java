/*
 * Lombok bean for a comment or like on a post, with long ids, the commenting, liking and
 * replied-to users, and a DynamicDetailBean.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class TimeLineCommentBean {
    private long id;
    private long circleOfFriendsId;
    private long userId;
    private String commentsOrGiveALike;
    private String commentsContent;
    private String addTime;
    private UserBean commentsUser;
    private UserBean giveALikeUser;
    private UserBean replyUser;
    DynamicDetailBean circle;
}
