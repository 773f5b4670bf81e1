/*
 * A five-column grid RecyclerView that wraps a MemberAdapter and forwards taps to an
 * ActionListener. Each public edit first changes the adapter's list, then runs checkActionShown
 * with the stored canAdd, canDelete and MAX. That keeps the add and delete cells matched to the
 * new member count, and the whole grid is then redrawn. setNewInstance replaces the flags, the
 * limit and the list in one call.
 */
package com.obrinia.common.addgroup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.base.utils.LL;
import com.obrinia.dao.entity.BaseMember;
import com.google.common.collect.Lists;

import java.util.List;

public class MemberListView extends RecyclerView {
    Context context;
    MemberAdapter mAdapter;
    final int SPAN_COUNT=5;
    /**
     * Member count at which the add cell is hidden; stays 100 until setNewInstance changes it.
     */
    int MAX=100;
    boolean canAdd=true;
    boolean canDelete=true;
    public MemberListView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MemberListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    private void initView(){
        // Starts with no data; initAdapterData below fills the adapter's list.
        mAdapter=new MemberAdapter(null);
        setAdapter(mAdapter);
        setLayoutManager(new GridLayoutManager(context,SPAN_COUNT));

        // Taps are dispatched by user id to the add cell, the delete cell or a real member; the
        // listener has to be set through setActionListener before any tap arrives.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseMember m=(BaseMember)mAdapter.getData().get(position);
            switch (m.getUserId()){
                case MemberAdapter.ADD:
                    mActionListener.actionAdd(getSpaceNum());
                    break;
                case MemberAdapter.DELETE:
                    mActionListener.actionDelete();
                    break;
                default:
                    mActionListener.actionClick(m);
            }
        });
        // At construction initData is still null, so this starts from an empty list. With the
        // default flags and MAX 100, checkActionShown adds only the ADD cell, since DELETE needs
        // at least one member.
        initAdapterData(initData);
    }

    private int getSpaceNum(){
        return Integer.MAX_VALUE;//不限制
    }

    List<BaseMember> initData;

    /**
     * Works before or after the view is built; once the adapter exists, it rebuilds the grid from
     * initData immediately.
     */
    public void setNewInstance(boolean canAdd,boolean canDelete,int max,List<BaseMember> initData){
        LL.V("setNewInstance: canAdd"+canAdd+"     canDelete:"+canDelete);
        this.canAdd=canAdd;
        this.canDelete=canDelete;
        MAX=max;
        this.initData=initData;
        if(mAdapter!=null){
            initAdapterData(initData);
        }
    }

    /**
     * Clears and refills the adapter's own list, so later changes to the caller's list are not
     * shown.
     */
    private void initAdapterData(List<BaseMember> initData){
        if(initData==null){
            initData=Lists.newArrayList();
        }
        mAdapter.getData().clear();
        mAdapter.getData().addAll(initData);
        mAdapter.checkActionShown(canAdd, canDelete, MAX);
        mAdapter.notifyDataSetChanged();
    }

    ActionListener mActionListener;
    public void setActionListener(ActionListener listener){
        mActionListener=listener;
    }
    public ActionListener getActionListener(){
        return mActionListener;
    }
    public interface ActionListener{
        void actionAdd(int spaceNum);
        void actionDelete();
        void actionClick(BaseMember m);
    }

    /**
     * Inserts after the last real member, ahead of the action cells, then re-evaluates them; e.g.
     * reaching MAX removes the add cell.
     */
    public void addMember(BaseMember member){
        int newIndex=mAdapter.getLastMemberIndex()+1;
        mAdapter.getData().add(newIndex,member);
        mAdapter.checkActionShown(canAdd, canDelete, MAX);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Like addMember but for a batch, keeping the batch's order.
     */
    public <T extends BaseMember> void addMemberList(List<T> members){
        int newIndex=mAdapter.getLastMemberIndex()+1;
        mAdapter.getData().addAll(newIndex,members);
        mAdapter.checkActionShown(canAdd, canDelete, MAX);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Does nothing, not even a refresh, when no entry has this id.
     */
    public void deleteMember(String userId){
        int index=mAdapter.getMemberIndex(userId);
        if(index>=0){
            mAdapter.getData().remove(index);
        }else {
            return;
        }
        mAdapter.checkActionShown(canAdd, canDelete, MAX);
        mAdapter.notifyDataSetChanged();
    }
    public void deleteMembers(String userIds){
        // Expects comma-separated ids; split keeps spaces, so "a, b" searches for " b".
        String[] uids=userIds.split(",");
        mAdapter.removeIn(uids);
        mAdapter.checkActionShown(canAdd, canDelete, MAX);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns only the real members, without the action cells.
     */
    public List<BaseMember> list(){
        return mAdapter.list();
    }

}
