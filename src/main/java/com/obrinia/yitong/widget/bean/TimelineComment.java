/*
 * Lombok bean for a comment with int ids, text, time, and the commenting and replied-to users.
 */
package com.obrinia.yitong.widget.bean;

import lombok.Data;

@Data
public class TimelineComment {
    private int id;
    private int circleOfFriendsId;
    private String commentsUserId;
    private String commentsContent;
    private String addTime;
    UserBean commentsUser;
    UserBean replyUser;
}
