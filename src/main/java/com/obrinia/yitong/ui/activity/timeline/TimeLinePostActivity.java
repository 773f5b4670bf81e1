/*
 * Lets the user write a timeline post from text plus optional images and sends it through the
 * presenter. The publish button is enabled while the text field is non-empty or the media view has
 * a selection. Pressing it either publishes the text at once, or first uploads the images, keeps
 * the text in a field, and publishes text plus the returned URLs joined by commas when the upload
 * callback arrives. Either success callback shows a toast, posts a TimeLineRefreshEvent on the
 * default EventBus and closes the screen. Images come from the launch intent or from the album
 * picker, which is opened only after a camera permission request is granted.
 */
package com.obrinia.yitong.ui.activity.timeline;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.common.addmedia.AddMediaView;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityTimelinePostBinding;
import com.obrinia.yitong.event.TimeLineRefreshEvent;
import com.obrinia.yitong.support.AppSettingFragment;
import com.obrinia.yitong.ui.presenter.TimeLinePostPresenter;
import com.obrinia.yitong.ui.view.TimeLinePostView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimeLinePostActivity extends BaseMvpActivity<ActivityTimelinePostBinding, TimeLinePostPresenter> implements TimeLinePostView {

    boolean isNeedImage = true;
    List<String> localImageList;

    /**
     * Passes optional preselected image paths under "LIST" and the image flag under "BLN";
     * beforeSetContentView reads these same keys, so both sides must change together. A null list
     * just leaves the extra out.
     */
    public static void actionStart(Activity activity, ArrayList<String> createImageSrcList, boolean isNeedImage) {
        Intent intent = new Intent(activity, TimeLinePostActivity.class);
        if (createImageSrcList != null) {
            intent.putStringArrayListExtra("LIST", createImageSrcList);
        }
        intent.putExtra("BLN", isNeedImage);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        // These are read before the layout is built so that initAddImageView sees them; a missing
        // "BLN" defaults to true, and a missing "LIST" leaves localImageList null.
        localImageList = getIntent().getStringArrayListExtra("LIST");
        isNeedImage = getIntent().getBooleanExtra("BLN", true);
        return super.beforeSetContentView();
    }

    @Override
    protected void initView() {
        setActivityTitle("发布");
        initAddImageView();
        // The button is re-checked on every edit, so clearing the text disables it again unless
        // images are selected.
        mBinding.etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkActionButtonEnable();
            }
        });
        mBinding.etContent.requestFocus();
        mBinding.etContent.setSelection(mBinding.etContent.getText() == null ? 0 : mBinding.etContent.getText().length());
        // Initial check, so preselected images or existing text count before the first edit or
        // pick.
        checkActionButtonEnable();
        // Added by tag with no view container; the permission-denied branch later calls
        // attemptOpenAuth on it, so it must exist before any add action.
        authSettingFragment = new AppSettingFragment();
        getSupportFragmentManager().beginTransaction().add(authSettingFragment, "AppSettingFragment").commit();
    }

    private void checkActionButtonEnable() {
        String content = mBinding.etContent.getText().toString();
        int selectCount = mBinding.addMediaView.getSelectCount();
        // Example: empty text with 2 selected images enables the button, and empty text with 0
        // images disables it. Text of only spaces counts as content, because isEmpty does not
        // trim.
        boolean enable = !TextUtils.isEmpty(content) || selectCount > 0;
        mBinding.btnAction.setEnabled(enable);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnAction
        };
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btnAction) {
            attemptPublish();
        }
    }

    /**
     * Holds the post text between uploadImage and uploadImageSuccess, because the upload callback
     * only carries the image URLs.
     */
    String text;
    private void attemptPublish() {
        String content = mBinding.etContent.getText().toString();
        List<String> strings = mBinding.addMediaView.getImageList();
        // With no images, one request publishes the text under "ideaMood" and the image path is
        // skipped.
        if (strings == null || strings.isEmpty()) {
            mPresenter.publishText(new MapParamsBuilder()
                    .put("ideaMood", content)
                    .get());
            return;
        }
        text = content;
        mPresenter.uploadImage(strings);
    }


    private void initAddImageView() {
        // With isNeedImage false, the picker is hidden and images in localImageList are never
        // shown, because this return comes before appendImages.
        if (!isNeedImage) {
            mBinding.addMediaView.setVisibility(View.GONE);
            return;
        }
        mBinding.addMediaView.setActionListener(new AddMediaView.ActionListener() {
            @Override
            public void actionAdd(int selectCount) {
                // The album opens only once the camera permission is granted; a denial hands over
                // to the settings fragment instead. The subscription is scoped by bindAutoDispose.
                mPermissions
                        .request(PermissionKeys.PERMISSIONS_CAMERA)
                        .as(bindAutoDispose())
                        .subscribe(granted -> {
                            if (granted) {
                                // RequestKeys.IMAGE must match the request code checked in
                                // onActivityResult.
                                ImagePickController.startAlbum(mActivity, selectCount, RequestKeys.IMAGE);
                            } else {
                                authSettingFragment.attemptOpenAuth(PermissionKeys.PERMISSIONS_CAMERA);
                            }
                        });
            }

            @Override
            public void actionClick(int pos, List<String> list) {
                ImageBrowseActivity.actionStart(mActivity, list, pos, false);
            }
        });
        // Preselected images from actionStart are appended once here, before initView's first
        // checkActionButtonEnable, so they count toward enabling the button.
        if (localImageList != null && localImageList.size() > 0) {
            mBinding.addMediaView.appendImages(localImageList);
        }
    }

    /**
     * 选择照片处理
     *
     * @param requestCode 意图
     * @param resultCode  结果
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == RequestKeys.IMAGE) {
            List<String> pathArrayList = ImagePickController.getMediaPathArrayListFromIntent(this, data);
            if (pathArrayList.size() > 0) {
                mBinding.addMediaView.appendImages(pathArrayList);
                // Re-checked because new images can enable the button even when the text is empty.
                checkActionButtonEnable();
            }
        }
    }

    @Override
    public void uploadImageSuccess(List<String> list) {
        // text is the value saved in attemptPublish before the upload started.
        mPresenter.publishTextAndPicture(new MapParamsBuilder()
                .putStringNoEmpty("ideaMood", text)
                .put("pictureUrls", createIds(list))
                .get());
    }

    @Override
    public void publishTextSuccess() {
        ToastUtils.showShort("发布成功");
        notifyRefresh();
        finish();
        overridePendingTransitionFinishToRight();
    }

    @Override
    public void publishTextAndPictureSuccess() {
        ToastUtils.showShort("发布成功");
        notifyRefresh();
        finish();
        overridePendingTransitionFinishToRight();
    }

    /**
     * Joins the URLs with commas and drops the trailing one: ["a","b"] builds "a,b," and is
     * trimmed to "a,b"; an empty list gives "".
     */
    private String createIds(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            builder.append(s).append(",");
        }
        String ids = builder.toString();
        if (!TextUtils.isEmpty(ids) && ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    void notifyRefresh() {
        // UserTimeLineActivity.onTimeLineRefresh receives this and reloads, but only when it shows
        // the current user's own timeline.
        EventBus.getDefault().post(new TimeLineRefreshEvent());
    }

    AppSettingFragment authSettingFragment;
}
