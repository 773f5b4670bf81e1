/*
 * Shows group members in a grid of avatar-and-name cells, plus up to two pseudo-entries whose user
 * id is ADD or DELETE and which are drawn as action icons instead of a person. The data list is
 * kept as real members followed by those action entries, with ADD before DELETE. The ADD and
 * DELETE lookups rely on that order and scan only the last two positions. checkActionShown inserts
 * or removes the action entries based on the member count, a maximum and two permission flags.
 * Callers therefore edit the list first, then call it, then refresh.
 */
package com.obrinia.common.addgroup;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.common.R;
import com.obrinia.dao.entity.BaseMember;
import com.google.common.collect.Lists;

import java.util.List;

public class MemberAdapter extends BaseAdapter<BaseMember> {
    /**
     * Sentinel user id for the add-action cell; any entry with this id is treated as the action,
     * not as a member.
     */
    public static final String ADD="ADD";
    public static final String DELETE="DELETE";
    public MemberAdapter(List<BaseMember> data) {
        // Every cell, member or action, uses the same layout with the ivImage and tvName views.
        super(R.layout.item_contact_os,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMember item) {
        // Switching on the user id requires it to be non-null.
        switch (item.getUserId()){
            case ADD:
                Glide.with(getContext())
                        .load(R.mipmap.ic_contact_add)
                        .into((ImageView) helper.getView(R.id.ivImage));
                helper.setText(R.id.tvName," ");
                break;
            case DELETE:
                Glide.with(getContext())
                        .load(R.mipmap.ic_contact_delete)
                        .into((ImageView) helper.getView(R.id.ivImage));
                helper.setText(R.id.tvName," ");
                break;
            default:
                Glide
                        .with(getContext())
                        .load(item.getIcon())
                        .into((ImageView) helper.getView(R.id.ivImage));
                helper.setText(R.id.tvName, item.getShowName());
        }
    }

    /**
     * Returns a new list of real members only, in display order, without the ADD and DELETE
     * entries.
     */
    public List<BaseMember> list() {
        List<BaseMember> list= Lists.newArrayList();
        List<BaseMember> m=getData();
        for (int i = 0; i < m.size(); i++) {
            if(isRealMember(m.get(i)) ){
                list.add(m.get(i));
            }
        }
        return list;
    }

    private boolean isRealMember(BaseMember member){
        String userId=member.getUserId();
        return (!ADD.equals(userId) && !DELETE.equals(userId));
    }

    /**
     * Inserts right after the last real member, so the new entry lands before the trailing action
     * entries; with no real members the offset is 0.
     */
    public void addMember(BaseMember m){
        int offset=getLastMemberIndex()+1;
        getData().add(offset,m);
        notifyItemInserted(offset);
    }

    /**
     * Scans from the end, so the first match is the last real member; gives -1 when the list is
     * empty or holds only action entries.
     */
    public int getLastMemberIndex(){
        for (int i = getData().size()-1; i >=0 ; i--) {
            if(isRealMember(getData().get(i))){
                return i;
            }
        }
        return -1;
    }

    /**
     * Subtracts one for each action entry found in the last two positions; e.g. [A, B, ADD,
     * DELETE] gives 4 - 2 = 2.
     */
    public int getMemberCount(){
        int num=getData().size();
        if(isHasAdd()){
            num=num-1;
        }
        if(isHasDel()){
            num=num-1;
        }
        return num;
    }
    public boolean isHasAdd(){
        // The bound i > size - 3 limits the scan to the last two entries, where checkActionShown
        // places the action items.
        for (int i = getData().size()-1; i >=0&&i>getData().size()-3 ; i--) {
            if(ADD.equals(getData().get(i).getUserId())){
                return true;
            }
        }
        return false;
    }

    public boolean isHasDel(){
        for (int i = getData().size()-1; i >=0&&i>getData().size()-3 ; i--) {
            if(DELETE.equals(getData().get(i).getUserId())){
                return true;
            }
        }
        return false;
    }

    public int getAddIndex(){
        // Uses the same two-entry tail scan as isHasAdd, returning the ADD position or -1.
        for (int i = getData().size()-1; i >=0&&i>getData().size()-3 ; i--) {
            if(ADD.equals(getData().get(i).getUserId())){
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first entry with this id; userId must be non-null since equals is called on it.
     */
    public int getMemberIndex(String userId){
        for (int i = 0; i <getData().size() ; i++) {
            if(userId.equals(getData().get(i).getUserId())){
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds an action entry whose only identity is the ADD or DELETE id; icon and name are null
     * because convert never reads them for action cells.
     */
    BaseMember createMember(boolean ifAdd){
        return new BaseMember()
        {
            @Override
            public String getUserId() {
                if(ifAdd) return ADD;
                return DELETE;
            }

            @Override
            public String getIcon() {
                return null;
            }

            @Override
            public String getShowName() {
                return null;
            }
        };
    }

    /**
     * Iterates backwards so removing index i does not shift entries not yet visited; it sends no
     * adapter notification, so callers refresh afterwards.
     */
    public void removeIn(String[] userIds){
        for (int i = getData().size()-1; i >=0 ; i--) {
            if(isStringIn(userIds,getData().get(i).getUserId())){
                getData().remove(i);
            }
        }
    }

    /**
     * Exact, case-sensitive match; every array element must be non-null.
     */
    private boolean isStringIn(String[] strs,String k){
        for (int i = 0; i <strs.length ; i++) {
            if(strs[i].equals(k)){
                return true;
            }
        }
        return false;
    }

    /**
     * ADD belongs right after the last member while there are fewer than MAX members and adding is
     * allowed. DELETE belongs at the very end while at least one member exists and deleting is
     * allowed. If both flags are false the method returns at once and leaves any existing action
     * entries in place. It sends no notification itself.
     */
    public void checkActionShown(boolean canAdd,boolean canDelete,int MAX){
        if(!canAdd&&!canDelete) return;
        int mSize=getData().size();
        int addIndex=-1;
        int deleteIndex=-1;
        // Derives the real-member count by subtracting the action entries found in the last two
        // positions, and records where each one sits.
        for (int i = getData().size()-1; i >=0&&i>getData().size()-3 ; i--) {
            if(ADD.equals(getData().get(i).getUserId())){
                mSize=mSize-1;
                addIndex=i;
            }
            if(DELETE.equals(getData().get(i).getUserId())){
                mSize=mSize-1;
                deleteIndex=i;
            }
        }
        int memberIndex=getLastMemberIndex();
        if(mSize<MAX&&addIndex<0 && canAdd){
            getData().add(memberIndex+1,createMember(true));
            // Inserting ADD before an existing DELETE shifts DELETE one place right, hence the
            // increment.
            if(deleteIndex>=0){
                deleteIndex++;
            }
        }
        // Example: [A, B, ADD, DELETE] with MAX 2 gives mSize 2, addIndex 2, deleteIndex 3. ADD is
        // removed and DELETE moves back to index 2, leaving [A, B, DELETE].
        if(((mSize>=MAX&&addIndex>=0) || !canAdd)&&addIndex>=0){
            getData().remove(addIndex);
            // Removing ADD shifts a following DELETE one place left.
            if(deleteIndex>=0){
                deleteIndex--;
            }
        }
        if(mSize>=1&&deleteIndex<0 && canDelete){
            // Appending at the end keeps DELETE after ADD.
            int index=getData().size();
            getData().add(index,createMember(false));
        }
        // Relies on deleteIndex having been adjusted by the ADD insert or removal above.
        if(((mSize<=0&&deleteIndex>=0) || !canDelete)&&deleteIndex>=0){
            getData().remove(deleteIndex);
        }
    }
}
