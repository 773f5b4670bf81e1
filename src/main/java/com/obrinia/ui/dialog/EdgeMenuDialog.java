/*
 * Popup menu pinned to the top corner on the side given by EDGE, configured through Builder and
 * drawn in a LinearLayout with an arrow-shaped background. onCreate inflates the container and
 * sizes it from the builder's dp values. setDataContent then adds one 50 dp row per text, each
 * with an optional icon and a count badge. Tapping a row sends its index to the builder's consumer
 * and closes the menu. Badge counts are kept in a map, so setMsgPoint works before the rows exist
 * and is replayed when they are built.
 */
package com.obrinia.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.util.Consumer;

import com.obrinia.ui.R;
import com.obrinia.ui.base.BaseListDialog;
import com.obrinia.ui.part.AngleDrawable;
import com.obrinia.ui.part.EDGE;
import com.obrinia.ui.part.SelectorBuilder;
import com.obrinia.ui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EdgeMenuDialog extends BaseListDialog {

    /**
     * Holds every setting, read in onCreate, in setDataContent and, for texts and the consumer, in
     * the click listener.
     */
    private Builder mBuilder = null;
    private Context context;
    /**
     * Returned by getContentLinearLayout; null before onCreate.
     */
    private LinearLayout mContentLL = null;
    /**
     * Display density cached in onCreate; each builder dp value is multiplied by it, e.g. width
     * 132 at density 2.0 gives 264 px.
     */
    private float density;

    private EdgeMenuDialog(Builder builder) {
        super(builder.context, R.style.dialog);
        mBuilder = builder;
        context = builder.context;
    }

    @Override
    protected LinearLayout getContentLinearLayout() {
        return mContentLL;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.item_edge;
    }


    public void setMsgPoint(int position, int count) {
        // Stored before the bounds check, so a count set before the rows exist is applied when
        // setDataContent builds them.
        msgPointCountMap.put(position, count);
        if (msgPointList == null || msgPointList.size() < position + 1) return;
        TextView view = msgPointList.get(position);
        if (view == null) return;
        // Above 99 shows "99+", 1 to 99 shows the number, and below 1 hides the badge. For
        // example, 150 gives "99+", 7 gives "7" and 0 hides it.
        if (count > 99) {
            view.setText("99+");
            view.setVisibility(View.VISIBLE);
        } else if (count < 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(count + "");
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One badge view per row in index order, refilled by setDataContent; position indexes into
     * this list.
     */
    private List<TextView> msgPointList = new ArrayList<>();
    /**
     * Maps a row index to its requested badge count and is kept across rebuilds of the rows.
     */
    private HashMap<Integer, Integer> msgPointCountMap = new HashMap<>();

    public void clearMsgPoint(int position) {
        // Clears the stored counts of all rows, while only the given position's badge view is
        // emptied and hidden.
        msgPointCountMap.clear();
        if (msgPointList == null || msgPointList.size() < position + 1) return;
        msgPointList.get(position).setText("");
        msgPointList.get(position).setVisibility(View.GONE);
    }

    @Override
    protected View.OnClickListener getOnclickListener() {
        return onclick;
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mBuilder == null) return;
            if (mBuilder.txts == null) return;
            int rawPosition = -1;
            try {
                // Each row carries its index under TAG_POSITION, set in setDataContent; a view
                // without that tag keeps -1.
                rawPosition = (Integer) view.getTag(R.id.TAG_POSITION);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Out-of-range indexes skip the callback, but the menu is dismissed either way.
            if (rawPosition < 0 || rawPosition >= mBuilder.txts.size()) ;
            else {
                if (mBuilder.onNext != null) mBuilder.onNext.accept(rawPosition);
            }
            dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBuilder == null) return;
        // Runs after super.onCreate, and only when a builder is present.
        View view = View.inflate(context, R.layout.dialog_edge, null);
        density = context.getResources().getDisplayMetrics().density;
        mContentLL = view.findViewById(R.id.content);
        mContentLL.setOrientation(LinearLayout.VERTICAL);
        view.setOnClickListener(v -> dismiss());
        // Top padding equal to the arrow height keeps the rows below the arrow that AngleDrawable
        // draws.
        mContentLL.setPadding(0, (int) (mBuilder.angleHeightDP * density), 0, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentLL.getLayoutParams();
        layoutParams.rightMargin = (int) (mBuilder.rightMargin * density);
        layoutParams.leftMargin = (int) (mBuilder.leftMargin * density);
        layoutParams.topMargin = (int) (mBuilder.topMargin * density);
        // Margins and width are given in dp and converted here; the height is left to the layout.
        layoutParams.width = (int) (mBuilder.width * density);
        mContentLL.setLayoutParams(layoutParams);

        mContentLL.setBackground(new AngleDrawable.Builder(context)
                .angleHeight(mBuilder.angleHeightDP)
                .angleToEdge(mBuilder.angleToEdgeDP)
                .angleWidth(mBuilder.angleWidthDP)
                .edge(mBuilder.edge)
                .radus(mBuilder.radius)
                .color(mBuilder.backgroundColor)
                .build());
        //加载数据
        setDataContent();
        setContentView(view);

        // The same flag governs back-key and outside-touch cancelling.
        setCancelable(mBuilder.canDismissOnTouchOutside);
        setCanceledOnTouchOutside(mBuilder.canDismissOnTouchOutside);
        Window dialogWindow = getWindow();
        if (dialogWindow == null) return;
        dialogWindow.setDimAmount(mBuilder.dim);
        // Only LEFT and RIGHT set a gravity; any other edge value keeps the window's default
        // placement.
        if (mBuilder.edge == EDGE.LEFT) {
            dialogWindow.setGravity(Gravity.TOP | Gravity.START);
        }
        if (mBuilder.edge == EDGE.RIGHT) {
            dialogWindow.setGravity(Gravity.TOP | Gravity.END);
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window wraps its content, so the list width and margins decide the popup size.
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private void setDataContent() {
        // Does nothing before onCreate or when there are no texts; otherwise it rebuilds all rows
        // and badge views from scratch.
        if (mContentLL == null) return;
        if (mBuilder.txts == null) return;
        removeContent();
        msgPointList.clear();
        for (int i = 0; i < mBuilder.txts.size(); i++) {
            View childView = getItemView();
            if (childView != null) {
                // Rounded corners follow row position: the first row rounds its top corners, the
                // last row its bottom corners, and middle rows none. With a single row, only the
                // top is rounded because the first test wins.
                if (i == 0) {
                    childView.setBackground(new SelectorBuilder(context)
                            .pressSlidColor(context.getResources()
                                    .getColor(mBuilder.itemPressedColor == 0 ? R.color.dialog_btn_pressed : mBuilder.itemPressedColor))
                            .radius(mBuilder.radius, mBuilder.radius, 0, 0)
                            .create());
                } else if (i == mBuilder.txts.size() - 1) {
                    childView.setBackground(new SelectorBuilder(context)
                            .pressSlidColor(context.getResources()
                                    .getColor(mBuilder.itemPressedColor == 0 ? R.color.dialog_btn_pressed : mBuilder.itemPressedColor))
                            .radius(0, 0, mBuilder.radius, mBuilder.radius)
                            .create());
                } else {
                    childView.setBackground(new SelectorBuilder(context)
                            .pressSlidColor(context.getResources()
                                    .getColor(mBuilder.itemPressedColor == 0 ? R.color.dialog_btn_pressed : mBuilder.itemPressedColor))
                            .create());
                }
                ImageView img = childView.findViewById(R.id.avatar);
                TextView txt = childView.findViewById(R.id.tv);
                TextView msgPoint = childView.findViewById(R.id.point);
                msgPointList.add(msgPoint);
                // Replays a count stored by setMsgPoint with the same thresholds; rows without a
                // stored count hide the badge.
                if (msgPointCountMap.containsKey(i)) {
                    int count = msgPointCountMap.get(i);
                    if (count > 99) {
                        msgPoint.setText("99+");
                        msgPoint.setVisibility(View.VISIBLE);
                    } else if (count < 1) {
                        msgPoint.setVisibility(View.GONE);
                    } else {
                        msgPoint.setText(count + "");
                        msgPoint.setVisibility(View.VISIBLE);
                    }
                } else {
                    msgPoint.setVisibility(View.GONE);
                }

                if (mBuilder.imgs == null) {//隐藏ImageView,并且设置 TextView 宽高 为填充父布局
                    LinearLayoutCompat.LayoutParams param = (LinearLayoutCompat.LayoutParams) txt.getLayoutParams();
                    param.width = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
                    param.height = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
                    txt.setLayoutParams(param);
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    LinearLayoutCompat.LayoutParams param = (LinearLayoutCompat.LayoutParams) img.getLayoutParams();
                    // Icon size defaults to 20 dp per side when left at 0, e.g. ivWidth 24 at
                    // density 3.0 gives 72 px. space becomes the gap between icon and text.
                    param.width = (int) ((mBuilder.ivWidth == 0 ? 20 : mBuilder.ivWidth) * density);
                    param.height = (int) ((mBuilder.ivHeight == 0 ? 20 : mBuilder.ivHeight) * density);
                    param.leftMargin = (int) (mBuilder.ivLeftMargin * density);
                    param.rightMargin = (int) (mBuilder.space * density);
                    img.setLayoutParams(param);
                    // imgs.get(i) needs an entry for every text index, so imgs must hold at least
                    // as many ids as txts.
                    img.setImageResource(mBuilder.imgs.get(i));

                    LinearLayoutCompat.LayoutParams param2 = (LinearLayoutCompat.LayoutParams) txt.getLayoutParams();
                    param2.width = LinearLayoutCompat.LayoutParams.WRAP_CONTENT;
                    param2.height = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
                    txt.setPadding((int) (mBuilder.itemTvPaddingLeft * density), 0, (int) (mBuilder.itemTvPaddingRight * density), 0);
                    txt.setLayoutParams(param2);
                }
                txt.setText(mBuilder.txts.get(i));
                txt.setTextColor(mBuilder.txtColor);
                // This is the index tag that the click listener reads back.
                childView.setTag(R.id.TAG_POSITION, i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(50));
                mContentLL.addView(childView, params);
            }
        }
    }


    /**
     * Collects dp values, colors, texts and icon ids; every setter returns the builder. build
     * hands the builder itself to the dialog, so setter calls made before the dialog's onCreate
     * still take effect.
     */
    public static class Builder {
        Context context;
        EDGE edge = EDGE.RIGHT;
        int width = 132;
        float dim = 0.5f;
        int rightMargin = 0;
        int topMargin;
        int leftMargin = 0;
        boolean canDismissOnTouchOutside = true;
        /**
         * Arrow size and its distance from the edge, in dp, are passed to AngleDrawable; the
         * height also becomes the list's top padding.
         */
        float angleHeightDP = 6;
        float angleWidthDP = 15;
        float angleToEdgeDP = 10;
        /**
         * All default to 0; zero icon sizes fall back to 20 dp in setDataContent.
         */
        int ivWidth,ivHeight,ivLeftMargin,space;
        int radius = 5;
        ArrayList<String> txts = null;
        ArrayList<Integer> imgs = null;
        int txtColor;
        Consumer<Integer> onNext = null;
        int itemTvPaddingLeft = 0,itemTvPaddingRight = 0;
        /**
         * These are resource ids, not color values: itemPressedColor is resolved through
         * getResources().getColor.
         */
        int backgroundColor = R.color.white,itemPressedColor = R.color.white;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder txtColor(int color) {
            this.txtColor = color;
            return this;
        }

        public Builder itemTvPadding(int left,int right) {
            this.itemTvPaddingLeft = left;
            this.itemTvPaddingRight = right;
            return this;
        }

        public Builder itemPressedColor(int color) {
            this.itemPressedColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder ivWidth(int w) {
            this.ivWidth = w;
            return this;
        }

        public Builder ivHeight(int h) {
            this.ivHeight = h;
            return this;
        }

        public Builder ivLeftMargin(int m) {
            this.ivLeftMargin = m;
            return this;
        }

        public Builder space(int dp) {
            this.space = dp;
            return this;
        }


        public Builder subscribe(Consumer<Integer> consumer) {
            this.onNext = consumer;
            return this;
        }

        public Builder width(int dp) {
            this.width = dp;
            return this;
        }

        public Builder rightMargin(int dp) {
            this.rightMargin = dp;
            return this;
        }

        public Builder leftMargin(int dp) {
            this.leftMargin = dp;
            return this;
        }

        public Builder edge(EDGE edge) {
            this.edge = edge;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            this.canDismissOnTouchOutside = cancel;
            return this;
        }

        public Builder topMargin(int dp) {
            this.topMargin = dp;
            return this;
        }

        /**
         * Each row is {text} or {text, iconResId}. Icons are read from all rows only when the
         * first row has a second element, e.g. {{"A", id1}, {"B", id2}} gives txts [A, B] and imgs
         * [id1, id2]. Null or empty input leaves earlier data in place.
         */
        public Builder data(Object[][] data) {
            if (data != null && data.length >= 1) {
                if (txts == null) txts = new ArrayList<>();
                txts.clear();
                for (Object[] datum : data) {
                    txts.add((String) datum[0]);
                }
                //如果存在 图片
                if (data[0].length > 1) {
                    if (imgs == null) imgs = new ArrayList<>();
                    imgs.clear();
                    for (Object[] datum : data) {
                        imgs.add((Integer) datum[1]);
                    }
                }
            }
            return this;
        }

        public Builder dataTxt(ArrayList<String> txts) {
            if (txts != null && txts.size() >= 1) {
                // The caller's list object is kept, so later changes to it show up in the menu;
                // null or empty input is ignored.
                this.txts = txts;
            }
            return this;
        }

        public Builder dataTxt(String[] txts) {
            if (txts != null && txts.length >= 1) {
                if (this.txts == null) this.txts = new ArrayList<>();
                // Replaces earlier texts; null or empty arrays are ignored.
                this.txts.clear();
                for (String s : txts) {
                    this.txts.add(s);
                }
            }
            return this;
        }


        /**
         * 如果设置了图片数据集。需要保证和文本长度一致
         */
        public Builder dataImgs(Integer[] imgs) {
            if (imgs != null && imgs.length >= 1) {
                if (this.imgs == null) this.imgs = new ArrayList<>();
                this.imgs.clear();
                // Unboxes each element, so a null entry throws a NullPointerException.
                for (int img : imgs) {
                    this.imgs.add(img);
                }
            }
            return this;
        }

        public Builder dataImgs(ArrayList<Integer> imgs) {
            if (imgs != null && imgs.size() >= 1) {
                // Keeps the caller's list object, as dataTxt does; null or empty lists are
                // ignored.
                this.imgs = imgs;
            }
            return this;
        }


        public Builder angleHeight(float dp) {
            this.angleHeightDP = dp;
            return this;
        }

        public Builder angleWidth(float dp) {
            this.angleWidthDP = dp;
            return this;
        }

        public Builder angleToEdge(float dp) {
            this.angleToEdgeDP = dp;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder dim(float dim) {
            this.dim = dim;
            return this;
        }

        public EdgeMenuDialog build() {
            // Returns a new dialog on each call; its rows are built only when it is shown and
            // onCreate runs.
            return new EdgeMenuDialog(this);
        }
    }
}
