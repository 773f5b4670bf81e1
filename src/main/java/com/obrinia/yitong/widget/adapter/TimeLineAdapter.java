/*
 * Binds timeline posts to a load-more list: each row shows the publisher, the text, the time, the
 * pictures, the likes and the comments. A post with several pictures fills a nested three-column
 * grid, and a post with one picture uses a single ImageView. Each grid adapter is made once per
 * holder in onCreateViewHolder and only gets new data on each bind. Taps on a grid image open
 * ImageBrowseActivity through the shared onImageItem listener. Taps and long presses on a comment
 * go to CallBack with the post and comment positions.
 */
package com.obrinia.yitong.widget.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.bean.DynamicDetailBean;

import java.util.List;

public class TimeLineAdapter extends BaseAdapter<DynamicDetailBean> implements LoadMoreModule {

    /**
     * Comment clicks call this without a null check, so it must be set before any comment can be
     * tapped.
     */
    CallBack callBack;

    public interface CallBack {
        void onClickComment(int groupPosition, int childPosition);

        void onLongClickComment(int groupPosition, int childPosition);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Read once when the adapter is built; it decides which posts show a delete button.
     */
    String userId = LoginSp.getUserId();

    /**
     * Pixel height given to each image view in the nested grids.
     */
    int imageItemHeight;

    public TimeLineAdapter(@Nullable List<DynamicDetailBean> data, int imageItemHeight) {
        super(R.layout.item_time_line, data);
        this.imageItemHeight = imageItemHeight;
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicDetailBean dynamic) {
        setImage(holder, dynamic);

        holder.setText(R.id.tvName, dynamic.getPublishUser().getShowName());
        Glide.with(getContext()).load(dynamic.getPublishUser().getIcon())
                .into((ImageView) holder.getView(R.id.ivAvatar));
        holder.setText(R.id.tvContent, dynamic.getIdeaMood());
        holder.setGone(R.id.tvContent, TextUtils.isEmpty(dynamic.getIdeaMood()));

        // The delete button shows only when the publisher's id equals the logged-in user's id.
        holder.setGone(R.id.btnDelete, !userId.equals(dynamic.getPublishUser().getId()));
        setPraiseAndComments(holder, dynamic);
    }

    private void setImage(BaseViewHolder holder, DynamicDetailBean dynamic) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        View layImage = holder.getView(R.id.layImage);
        ImageView imageView = holder.getView(R.id.ivSingleImage);

        // The add time is given to TimeUtils.asRecentTime along with the pattern it is written in.
        holder.setText(R.id.tvTime, TimeUtils.asRecentTime(dynamic.getAddTime(), "yyyy-MM-dd HH:mm:ss"));

        if (dynamic.getPictureFiles() != null && !dynamic.getPictureFiles().isEmpty()) {
            layImage.setVisibility(View.VISIBLE);

            // Two or more pictures use the grid and hide the single view; exactly one picture is
            // loaded into the single ImageView instead.
            if (dynamic.getPictureFiles().size() > 1) {
                recyclerView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);

                // The grid adapter is created once per holder in onCreateViewHolder. Binding only
                // swaps its data.
                if (recyclerView.getAdapter() != null) {
                    // The cast relies on onCreateViewHolder having set an ImageItemAdapter on this
                    // view.
                    ImageItemAdapter adapter = (ImageItemAdapter) recyclerView.getAdapter();
                    adapter.getData().clear();
                    adapter.getData().addAll(dynamic.getPictureFiles());
                    adapter.notifyDataSetChanged();
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(dynamic.getPictureFiles().get(0))
                        .into(imageView);
            }
        } else {
            layImage.setVisibility(View.GONE);
        }
    }

    private void setPraiseAndComments(BaseViewHolder holder, DynamicDetailBean data) {
        final boolean hasPraise = data.getGiveALikeFriends() != null && !data.getGiveALikeFriends().isEmpty();
        final boolean hasComments = data.isHasComments();

        // The line under the likes is hidden when there are no comments.
        holder.setGone(R.id.praiseLine, !hasComments);

        // The outer likes-and-comments block is hidden only when both are absent; otherwise each
        // part is shown or hidden on its own.
        if (hasPraise || hasComments) {
            holder.setGone(R.id.layCC, false);
            holder.setGone(R.id.layPraise, !hasPraise);
            holder.setGone(R.id.layComments, !hasComments);
        } else {
            holder.setGone(R.id.layCC, true);
        }

        if (hasPraise) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerViewPraise);
            // A new adapter and layout manager are set on every bind for likes, and the same is
            // done for comments below.
            PraiseAdapter adapter = new PraiseAdapter(data.getGiveALikeFriends());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        if (hasComments) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerViewReply);
            CommentAdapter adapter = new CommentAdapter(data.getFriendsComments());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // The post's position is read from the holder at click time rather than captured
                // at bind time, so it stays correct after rows move.
                callBack.onClickComment(holder.getAdapterPosition(), position);
            });
            adapter.setOnItemLongClickListener((adapter1, view, position) -> {
                callBack.onLongClickComment(holder.getAdapterPosition(), position);
                // Consumes the long press, so the item click does not also fire.
                return true;
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // getViewOrNull lets a layout without the grid view skip the setup, where getView would be
        // used for a required view.
        RecyclerView recyclerView = holder.getViewOrNull(R.id.recyclerView);
        if (recyclerView != null) {
            // Three columns, with the decoration and layout manager added once here so rebinding
            // does not stack decorations.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.addItemDecoration(new GridLayoutItemDecoration(3, 2, 4, 4, 0));
            recyclerView.setLayoutManager(layoutManager);
            ImageItemAdapter adapter1 = new ImageItemAdapter(imageItemHeight);
            recyclerView.setAdapter(adapter1);
            // One listener serves all rows. It finds the row through the tapped view's holder,
            // not a captured position.
            adapter1.setOnItemClickListener(onImageItem);
        }
        return holder;
    }


    OnItemClickListener onImageItem = (adapter, view, position) -> {
        // The row position is read from the containing holder at tap time; ImageItemAdapter.convert
        // sets the child tag. E.g. group 4, child 2 opens the browser at index 2 of row 4's pictures.
        RecyclerView.ViewHolder groupHolder = getRecyclerView().findContainingViewHolder(view);
        if (groupHolder == null || groupHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        int groupPosition = groupHolder.getAdapterPosition();
        // The tag holds an Integer, set by ImageItemAdapter.convert, that the cast unboxes.
        int childPosition = (int) view.getTag(R.id.TAG_CHILD_POSITION);
        ImageBrowseActivity.actionStart((Activity) getContext(), getData().get(groupPosition).getPictureFiles(), childPosition, true);
    };

    public int indexOf(long dynamicId) {
        // Ids of zero or below return -1 without scanning; otherwise the first post with that id
        // gives its index.
        if (dynamicId <= 0) return -1;
        List<DynamicDetailBean> snapshot = getData();
        for (int i = 0; i < snapshot.size(); i++) {
            if (dynamicId == snapshot.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Grid adapter for one post's picture URLs; every image view gets the same fixed height.
     */
    public static class ImageItemAdapter extends BaseAdapter<String> {
        int itemHeight;

        public ImageItemAdapter(int itemHeight) {
            super(R.layout.item_image_view, null);
            this.itemHeight = itemHeight;
        }

        @Override
        protected void convert(BaseViewHolder holder, String url) {
            ImageView imageView = holder.getView(R.id.ivImage);

            Glide.with(getContext()).load(url).into(imageView);
            // The tag is rewritten on each bind, because image views are recycled between rows.
            imageView.setTag(R.id.TAG_CHILD_POSITION, holder.getAdapterPosition());
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
            ImageView imageView = holder.getView(R.id.ivImage);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The height is set once per holder; for example an itemHeight of 200 gives each image
            // a view 200 pixels tall, whatever the picture's own size.
            layoutParams.height = itemHeight;
            imageView.setLayoutParams(layoutParams);
            return holder;
        }
    }
}
