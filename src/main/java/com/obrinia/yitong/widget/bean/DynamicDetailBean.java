/*
 * Holds one item's publishing user, ideaMood, comma-joined pictureUrls, liking users and comments,
 * and edits those lists in memory. isLike checks UserBean ids against LoginSp's user id, while
 * removeLike matches the id passed in. addLike appends a UserBean copied from LoginSp's login
 * entity, and addComments puts the new comment first. Both add methods create their list when it
 * is null.
 */
package com.obrinia.yitong.widget.bean;

import android.text.TextUtils;

import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

@Data
public class DynamicDetailBean {

    private long id;
    private UserBean publishUser;
    private String ideaMood;
    private String pictureUrls;
    private String addTime;
    private List<UserBean> giveALikeFriends;
    private List<TimelineComment> friendsComments;

    public boolean isHasComments(){
        return friendsComments!=null && friendsComments.size() > 0;
    }

    /**
     * Returns false for a null or empty like list; otherwise true as soon as one entry's id equals
     * the logged-in user id.
     */
    public boolean isLike(){
        if(getGiveALikeFriends() != null && getGiveALikeFriends().size() > 0){
            String userId = LoginSp.getUserId();
            for(UserBean userBean : getGiveALikeFriends()){
                if(userBean.getId().equals(userId)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches from the end and removes at most one entry, the last one whose id matches.
     */
    public void removeLike(String userId){
        if(giveALikeFriends != null){
            for(int i=giveALikeFriends.size()-1; i>=0; i--){
                if(giveALikeFriends.get(i).getId().equals(userId)){
                    giveALikeFriends.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * No check for an existing entry, so two calls add the current user twice.
     */
    public void addLike(){
        if(giveALikeFriends == null){
            giveALikeFriends = new ArrayList<>();
        }
        UserBean userBean = new UserBean();
        LoginEntity loginEntity = LoginSp.getLoginEntity();
        userBean.setId(loginEntity.getId());
        userBean.setIcon(loginEntity.getIcon());
        userBean.setNickName(loginEntity.getShowName());
        userBean.setSex(loginEntity.getSex());
        userBean.setUsername(loginEntity.getUserName());
        userBean.setSex(loginEntity.getSex());
        giveALikeFriends.add(userBean);
    }

    /**
     * Inserts at index 0, so the newest comment comes first.
     */
    public void addComments(TimelineComment timelineComment){
        if(friendsComments == null){
            friendsComments = new ArrayList<>();
        }
        friendsComments.add(0, timelineComment);
    }


    /**
     * Builds a new list from pictureUrls on each call: "a,b" gives [a, b]; a null or empty string
     * gives null, not an empty list.
     */
    public List<String> getPictureFiles() {
        if (TextUtils.isEmpty(pictureUrls)) {
            return null;
        } else {
            String[] pictures = pictureUrls.split(",");
            return new ArrayList<>(Arrays.asList(pictures));
        }
    }

}
