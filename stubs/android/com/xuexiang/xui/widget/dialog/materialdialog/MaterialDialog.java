// Stand-in for the unserved XUI library (com.xuexiang.xui): a titled list dialog, shown as an AlertDialog.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

public class MaterialDialog {
    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    private AlertDialog mDialog;

    private MaterialDialog(Builder builder) {
        // The stub builds a plain platform AlertDialog, so the title and items take the system
        // dialog look, unlike XUI, whose MaterialDialog draws its own Material layout.
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context).setTitle(builder.title);
        if (builder.items != null) {
            alert.setItems(builder.items, (dialog, which) -> {
                if (builder.callback == null) return;
                ListView list = mDialog.getListView();
                View itemView = list.getChildAt(which - list.getFirstVisiblePosition());
                builder.callback.onSelection(this, itemView, which, builder.items[which]);
            });
        }
        mDialog = alert.create();
    }

    public void show() {
        mDialog.show();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence[] items;
        private ListCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        /** Picking an item closes the dialog, then calls callback. */
        public Builder itemsCallback(ListCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
