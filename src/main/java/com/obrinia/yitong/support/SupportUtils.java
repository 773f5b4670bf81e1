/*
 * Converts group member icons between lists and a single comma-joined string, and finds the
 * conversation id a stored message belongs to. The joined string built from members is what the
 * splitting overloads turn back into lists.
 */
package com.obrinia.yitong.support;

import android.text.TextUtils;

import com.obrinia.base.sp.LoginSp;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;
import com.obrinia.im.entity.model.MsgSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SupportUtils {

    // A,B,C
    public static String createGroupIcons(GroupModel group) {
        // Appends each icon with a trailing comma and then strips the last comma; icons p and q
        // give p,q, and a null or empty member list gives an empty string.
        StringBuilder iconsBuilder = new StringBuilder();
        List<MemberModel> members = group.getMembers();
        if (members != null) {
            for (MemberModel member : members) {
                iconsBuilder.append(member.getIcon()).append(",");
            }
        }
        String iconsStr = iconsBuilder.toString();
        if (iconsStr.endsWith(",")) {
            iconsStr = iconsStr.substring(0, iconsStr.length() - 1);
        }
        return iconsStr;
    }

    public static List<String> createMemberIconList(MessageViewModel dbGroup) {
        // 群组头像
        List<String> memberIconList = new ArrayList<>();
        String groupIcons = dbGroup.getUserImage();
        // An empty or null stored string yields an empty list, while the String overload below
        // returns null for the same input.
        if (!TextUtils.isEmpty(groupIcons)) {
            String[] split = groupIcons.split(",");
            memberIconList.addAll(Arrays.asList(split));
        }
        return memberIconList;
    }

    public static List<String> createMemberIconList(String iconStr) {
        if (TextUtils.isEmpty(iconStr)) return null;
        // String.split drops trailing empty pieces, so p,q, yields two entries.
        String[] iconArray = iconStr.split(",");
        return new ArrayList<>(Arrays.asList(iconArray));
    }

    public static List<String> createMemberIconList(GroupModel group) {
        // 群组头像
        List<String> memberIconList = new ArrayList<>();
        List<MemberModel> dbMembers = group.getMembers();
        if (dbMembers != null && !dbMembers.isEmpty()) {
            for (MemberModel member : dbMembers) {
                memberIconList.add(member.getIcon());
            }
        }
        return memberIconList;
    }


    public static String getMessageViewContactId(MessageModel msg) {
        String source = msg.getMsgSource();
        // Group messages belong to the group held in receiver. For a private message the id is
        // whichever party is not the logged-in user: a message sent by the user to Y gives Y, and
        // one received from Y also gives Y.
        if (MsgSource.GROUP.name().equals(source)) {
            return msg.getReceiver();
        } else {
            String senderId = msg.getSenderId();
            String receiverId = msg.getReceiver();
            return LoginSp.getUserId().equals(senderId) ? receiverId : senderId;
        }
    }

}
