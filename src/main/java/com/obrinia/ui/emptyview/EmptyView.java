/*
 * Placeholder view that inflates a default layout holding empty, error and loading panels and
 * switches between them. The private constructor takes a Builder, applies its text, image, margin
 * and background settings, attaches the inflated root, and starts in the empty state. The show
 * methods toggle panel visibility and keep the isShowLoading flag in step, so isShowLoading
 * reports whether the last call left the loading panel up.
 */
package com.obrinia.ui.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obrinia.ui.R;
import com.obrinia.ui.databinding.ViewEmptyDefaultBinding;
import com.obrinia.ui.utils.DensityUtils;

public class EmptyView extends BaseEmptyView {


    /**
     * Created only by the private Builder constructor; every state method dereferences it.
     */
    ViewEmptyDefaultBinding mBinding;
    private Builder mBuilder;
    /**
     * Set true only by showLoading, cleared by showEmpty, setShowNone and hideLoadingPanel.
     */
    private boolean isShowLoading = false;

    private EmptyView(Builder builder) {
        super(builder.context);
        this.mBuilder = builder;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mBinding = ViewEmptyDefaultBinding.inflate(inflater);
        mBinding.tvDescribe.setText(mBuilder.sEmptyText);
        // An image id of 0 keeps whatever the layout defines; otherwise the image is set on a
        // later pass through the view's message queue.
        if (mBuilder.emptySrcId != 0) {
            mBinding.ivEmpty.post(() -> {
                mBinding.ivEmpty.setImageResource(mBuilder.emptySrcId);
            });
        }

        // An id of 0 skips setting loading text here; showLoading sets it again on every call.
        if (mBuilder.sLoadingRscId != 0) {
            mBinding.tvLoadingTxt.post(() -> {
                mBinding.tvLoadingTxt.setText(mBuilder.sLoadingRscId);
            });
        }
        requestLayout();
        ViewGroup.LayoutParams layoutParams;
        // Top-aligned mode wraps content height and offsets it by marginTop in pixels; otherwise
        // the content fills the parent and the loading panel gets a 40dp bottom margin.
        if (mBuilder.isAlignTop) {
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.topMargin = mBuilder.marginTop;
            layoutParams = marginLayoutParams;
        } else {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // 改变加载指示处的margin
            ViewGroup.LayoutParams loadP = mBinding.layLoadPanel.getLayoutParams();
            if (loadP != null) {
                // The cast assumes the loading panel sits in a parent whose LayoutParams extend
                // MarginLayoutParams.
                ViewGroup.MarginLayoutParams loadML = (ViewGroup.MarginLayoutParams) loadP;
                loadML.setMargins(0, 0, 0, DensityUtils.dp2px(40.0F));
                mBinding.layLoadPanel.setLayoutParams(loadML);
            }
        }

        // A color of 0 leaves the background unchanged, so fully transparent black cannot be set
        // this way.
        if (mBuilder.backgroundColor != 0) {
            setBackgroundColor(mBuilder.backgroundColor);
        }

        addView(mBinding.getRoot(), layoutParams);
        // Content must be attached before this call, because showEmpty touches the binding's
        // panels.
        showEmpty();
    }

    /**
     * This inflation constructor creates no binding and no builder, while the state methods rely
     * on both.
     */
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showError() {
        hideLoadingPanel();
        mBinding.layEmpty.setVisibility(GONE);
        mBinding.layError.setVisibility(VISIBLE);
    }

    @Override
    public void showLoading() {
        // Uses the builder's loading text id, by default R.string.Loading.
        showLoading(mBuilder.sLoadingRscId);
    }

    @Override
    public void showLoading(int stringResId) {
        // The text is posted, so it appears after the visibility changes below have run.
        if (mBinding != null) {
            mBinding.tvLoadingTxt.post(() -> {
                mBinding.tvLoadingTxt.setText(stringResId);
            });
        }

        mBinding.layEmpty.setVisibility(GONE);
        mBinding.avLoading.setVisibility(VISIBLE);
        mBinding.layLoadPanel.setVisibility(VISIBLE);
        mBinding.layError.setVisibility(GONE);
        isShowLoading = true;
    }

    @Override
    public boolean isShowLoading() {
        return isShowLoading;
    }

    @Override
    public void showEmpty() {
        hideLoadingPanel();
        mBinding.layError.setVisibility(GONE);
        mBinding.layEmpty.setVisibility(VISIBLE);
        isShowLoading = false;
    }

    private void hideLoadingPanel() {
        // Hides the indicator itself as well as its panel, whereas showLoading only makes it
        // visible.
        mBinding.avLoading.hide();
        mBinding.layLoadPanel.setVisibility(GONE);
        isShowLoading = false;
    }

    /**
     * Hides the error and empty panels but leaves the loading panel's visibility as it was.
     */
    public void setShowNone() {
        mBinding.layError.setVisibility(GONE);
        mBinding.layEmpty.setVisibility(GONE);
        isShowLoading = false;
    }

    /**
     * Collects options for the private constructor; built() creates the view. Defaults: empty
     * image R.mipmap.ic_empty_data, empty text R.string.empty_text, loading text R.string.Loading.
     */
    public static class Builder {
        Context context;

        boolean isAlignTop = false;

        int emptySrcId = R.mipmap.ic_empty_data;

        int sEmptyText = R.string.empty_text;

        int sLoadingRscId = R.string.Loading;

        int backgroundColor;

        /**
         * Used as a raw pixel top margin and only when isAlignTop is true.
         */
        int marginTop;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setEmptyText(int sEmptyText) {
            this.sEmptyText = sEmptyText;
            return this;
        }

        public Builder setsLoadingRscId(int sLoadingRscId) {
            this.sLoadingRscId = sLoadingRscId;
            return this;
        }

        public Builder setEmptySrcId(int emptySrcId) {
            this.emptySrcId = emptySrcId;
            return this;
        }

        public Builder setAlignTop(boolean alignTop) {
            this.isAlignTop = alignTop;
            return this;
        }

        public Builder setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public EmptyView built() {
            return new EmptyView(this);
        }
    }
}
