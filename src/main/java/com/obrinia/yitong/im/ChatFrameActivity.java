/*
 * Abstract base for a chat screen that moves the soft keyboard, the emoji/plus extra panel and the
 * message list together. Keyboard height changes arrive through a listener registered in initView
 * and go to attemptAdjustResizeView, which calls performTranslation; button taps in onClick also
 * call performTranslation, with the extra panel's height. performTranslation computes start and
 * end scroll offsets for layPanel and layLL and runs the single shared mTransitAnimator. Its
 * update listener reads the flags and list offsets stored by resetAnimatorParams. Subclasses
 * supply text sending and scrolling the list to its end.
 */
package com.obrinia.yitong.im;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.blankj.utilcode.util.KeyboardUtils;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.yitong.R;
import com.obrinia.yitong.databinding.ActivityChatBinding;
import com.obrinia.yitong.support.AppSettingFragment;
import com.obrinia.yitong.ui.presenter.ChatPresenter;
import com.obrinia.yitong.ui.view.ChatView;
import com.orhanobut.hawk.Hawk;

public abstract class ChatFrameActivity extends BaseMvpActivity<ActivityChatBinding, ChatPresenter> implements ChatView, View.OnClickListener {

    /**
     * Text length after the previous edit, compared with the new length so the @ check fires only
     * when the text did not shrink.
     */
    int lastMsgEditLength = 0;
    /**
     * Last height reported by the soft input listener; above 200 counts as keyboard open, 0 as
     * closed.
     */
    int keyboardHeight = 0;
    /**
     * Keyboard height restored from Hawk before the content view is set; 0 when nothing was
     * stored.
     */
    int KEYBOARD_HEIGHT;
    boolean isScrollPanel = false;
    boolean isScrollMsgList = false;
    /**
     * When false, the next keyboard callback only records the height and skips translation, then
     * re-arms itself; onClick clears it before hiding the keyboard to show an extra panel.
     */
    boolean isTriggerKeyboardCall = true;
    /**
     * Keeps the keyboard height from being written to Hawk more than once per activity instance.
     */
    boolean isKeyboardHeightSaved = false;
    /**
     * Animator shared by panel and list movement: its animated value becomes the panel scrollY and
     * its fraction drives the list offset.
     */
    ValueAnimator mTransitAnimator;
    int messageListStartScrollY;
    int messageListEndScrollY;

    protected AppSettingFragment authSettingFragment;

    LoginEntity loginEntity = LoginSp.getLoginEntity();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the soft input listener registered in initView so the window callback does not
        // outlive the activity.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    @Override
    protected boolean beforeSetContentView() {
        Object heightObj = Hawk.get("KEYBOARD_HEIGHT");
        // A missing key yields 0; a stored value is read back through its string form.
        KEYBOARD_HEIGHT = heightObj == null ? 0 : Integer.parseInt(heightObj.toString());
        return super.beforeSetContentView();
    }

    @Override
    protected void initView() {
        initAnimator();
        initSendBtn();
        // Every keyboard show or hide reports the new height into attemptAdjustResizeView.
        KeyboardUtils.registerSoftInputChangedListener(mActivity, height -> attemptAdjustResizeView(height));
        addClickViews(mBinding.evSendMsg, mBinding.evAudio, mBinding.evTextBord);
        authSettingFragment = new AppSettingFragment();
        // The settings fragment is added without a container, by tag, and is used later to open
        // permission settings when audio recording is denied.
        getSupportFragmentManager().beginTransaction().add(authSettingFragment, "AppSettingFragment").commit();
    }

    private void initSendBtn() {
        mBinding.etMessage.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                String editContent = editable.toString();
                boolean isEmpty = TextUtils.isEmpty(editContent);
                // Empty input shows the plus button; any text swaps it for the send button.
                mBinding.evAdd.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                mBinding.evSendMsg.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                int currentContentLength = isEmpty ? 0 : editContent.length();

                // 发现字符串长度增加了，不是减少，检查是否刚好增加了@
                if (!TextUtils.isEmpty(editContent) && currentContentLength >= lastMsgEditLength && editContent.endsWith("@")) {
                    selectContactForAt();
                }

                // Remember this length for the next comparison; deleting back to a trailing @
                // gives a shorter length and skips the contact picker.
                lastMsgEditLength = currentContentLength;
            }
        });

        mBinding.evAdd.setOnClickListener(this);
        mBinding.evEmotion.setOnClickListener(this);
    }

    private void selectContactForAt() {
        LL.V("selectContactForAt ++ ");
    }

    private void initAnimator() {
        // Each caller sets its own values through setFloatValues before start, so this initial 0
        // to 700 range is replaced.
        mTransitAnimator = ObjectAnimator.ofFloat(0, 700);
        mTransitAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mTransitAnimator.setDuration(180);
        mTransitAnimator.addUpdateListener((animation) -> {
            float animatedValue = (float)animation.getAnimatedValue();
            if (isScrollMsgList) {
                // The list offset is interpolated by fraction, independent of the animated value;
                // for start 0, end 300 and fraction 0.5 the list scrolls to 150.
                int moveDis = messageListStartScrollY + (int) ((messageListEndScrollY - messageListStartScrollY) * animation.getAnimatedFraction());
                mBinding.layLL.scrollTo(0, moveDis);
            }
            if (isScrollPanel) {
                // The panel scrollY follows the animated value directly, which performTranslation
                // sets from the panel's start to its end scrollY.
                mBinding.layPanel.scrollTo(0, (int) animatedValue);
            }
        });
    }

    /**
     * 重置动画参数
     */
    private void resetAnimatorParams(boolean isScrollPanel, boolean isScrollMsgList, int messageListStartScrollY, int messageListEndScrollY) {
        this.isScrollPanel = isScrollPanel;
        this.isScrollMsgList = isScrollMsgList;
        this.messageListStartScrollY = messageListStartScrollY;
        this.messageListEndScrollY = messageListEndScrollY;
    }

    /**
     * 尝试调整界面大小
     *
     * 1、键盘弹出/关闭，记录键盘高度
     * 2、底部面板高度变化
     */
    private void attemptAdjustResizeView(int keyboardHeight) {
        // Heights over 200 count as an open keyboard; the first such height is persisted for later
        // launches.
        if (keyboardHeight > 200) {
            spSaveKeyboardHeight(keyboardHeight);
        }

        // One callback is skipped after onClick hides the keyboard to show an extra panel, so the
        // translation already started toward the panel height is not undone by a move to 0.
        if (!isTriggerKeyboardCall) {
            this.keyboardHeight = keyboardHeight;
            isTriggerKeyboardCall = true;
            return;
        }

        // Repeated reports of the same height change nothing.
        if (this.keyboardHeight == keyboardHeight) {
            return;
        }

        // Opening scrolls the list to its end and raises everything by the keyboard height;
        // closing hides both extra views and drops back to baseline 0.
        if (keyboardHeight > 200) {
            scrollRecyclerViewEnd();
            performTranslation(keyboardHeight);
        } else {
            setExtraViewStatus(0);
            performTranslation(0);
        }

        this.keyboardHeight = keyboardHeight;
    }

    private void spSaveKeyboardHeight(int keyboardHeight) {
        if (isKeyboardHeightSaved) {
            return;
        }
        Hawk.put("KEYBOARD_HEIGHT", keyboardHeight);
        isKeyboardHeightSaved = true;
    }

    @Override
    protected void onBindClick(View view) {
        super.onBindClick(view);
        int resId = view.getId();
        if (resId == R.id.evSendMsg) { // 发送文本消息
            attemptSendTextMessage();
        } else if (resId == R.id.evAudio) { // 尝试切换到语音输入
            // Audio mode is entered only after record permission is granted; denial hands off to
            // the settings fragment, and the subscription is auto-disposed with the activity
            // lifecycle.
            addDisposable(
                    mPermissions.request(PermissionKeys.PERMISSIONS_AUDIO_RECORD).as(bindAutoDispose()).subscribe(granted -> {
                        if (granted)
                            uiShowAudio(true, true);
                        else authSettingFragment.attemptOpenAuth(PermissionKeys.PERMISSIONS_AUDIO_RECORD);
                    }));
        } else if (resId == R.id.evTextBord) { // 文字
            uiShowAudio(false, true);
        }
    }

    protected abstract void attemptSendTextMessage();

    void uiShowAudio(boolean isShowAudioUi, boolean isExtraViewGone) {
        mBinding.tvAudioPress.setVisibility(isShowAudioUi ? View.VISIBLE : View.INVISIBLE);
        mBinding.etMessage.setVisibility(isShowAudioUi ? View.GONE : View.VISIBLE);
        mBinding.evAudio.setVisibility(isShowAudioUi ? View.GONE : View.VISIBLE);
        mBinding.evTextBord.setVisibility(isShowAudioUi ? View.VISIBLE : View.GONE);

        // 如果不是主动隐藏底部/切换按钮，直接返回
        if (!isExtraViewGone) return;

        // Switching to audio closes whatever is raised: the keyboard if it is open, otherwise the
        // extra panel.
        if (isShowAudioUi) {
            if (keyboardHeight > 200) {
                KeyboardUtils.hideSoftInput(mActivity);
            } else if (isExtraViewShown()) {
                performTranslation(0);
            }
        }
    }

    protected void checkMsgListBottomIllegal() {
        // Runs only while the keyboard is reported open.
        if (keyboardHeight == 0) return;

        // The 150 ms delay lets the list and panel lay out after the change before measuring.
        mBinding.recyclerView.postDelayed(() -> {
            int msgListBottom = mBinding.recyclerView.getBottom(); // 消息列表底部距离顶部距离
            int panelTop = mBinding.layBottomPanel.getTop() - keyboardHeight;
            int msgListScrollY = mBinding.layLL.getScrollY();
            int extraViewHeight = mBinding.layPanelExtra.getLayoutParams().height;
            if (msgListBottom - msgListScrollY - extraViewHeight > panelTop) { // 底部不合法，再次偏移
                // Example: list bottom 1500, panel top 1200, scroll 100 and extra height 0 give a
                // further move of 200, so the list animates from 100 to 300.
                int moveDis = msgListBottom - panelTop - msgListScrollY - extraViewHeight;
                int endY = mBinding.layLL.getScrollY() + moveDis;
                animationOffsetMsgList(mBinding.layLL.getScrollY(), endY);
            }
        }, 150);
    }

    /**
     * 立即将消息列表大小向上偏移
     */
    private void animationOffsetMsgList(int startLy, int endLy) {
        resetAnimatorParams(false, true, startLy, endLy);
        // With isScrollPanel false only the fraction matters, so 0 to 1 drives the list without
        // touching the panel; the 250 ms duration lasts until performTranslation sets 180 again.
        mTransitAnimator.setFloatValues(0, 1);
        mTransitAnimator.setDuration(250);
        mTransitAnimator.start();
    }

    /**
     * 跟随底部面板高度的变化而变化
     *
     * 消息列表的变化分为两种：
     *
     * 1、立即变化，例如接收到新消息后消息列表变高，或者某条消息被撤回
     *
     * 2、跟随位移变化，实际为底部控件随着其位移变化而变化
     *
     * layPanel(底部面板)、layPanelExtra(+)
     *
     * @param targetKeyboardHeight 键盘高度或者底部面板高度
     */
    public void performTranslation(int targetKeyboardHeight) {
        // Skips work when the raised area already equals the requested height.
        if (getCurrentBaseLine() == targetKeyboardHeight) return;

        int panelStartScrollY = mBinding.layPanel.getScrollY(); // 底部面板滚动的路程
        int panelVisibleTop = getVisiblePanelTop(); // 底部面板顶部距离屏幕顶部的距离
        // Height of the raised area: distance from layLL's bottom to the bottom of layBottomLand
        // at the panel's current scroll.
        int currentBaseLine = (mBinding.layLL.getBottom() - (panelVisibleTop + mBinding.layBottomLand.getMeasuredHeight()));
        boolean isChangePanelY = targetKeyboardHeight != currentBaseLine;
        // Example: baseline 0, target 800 and start scrollY 0 give end scrollY 800; going from
        // baseline 800 back to 0 at scrollY 800 gives end 0.
        int panelEndScrollY = (targetKeyboardHeight - currentBaseLine) + panelStartScrollY;

        int bubbleVisibleBottom = getMessageVisibleBottom(); // 消息列表可见的最底部距离顶部的距离
        // Gap between the list's visible bottom and layBottomLand; the list needs to move only
        // when this gap differs from the target height.
        int relativeHeight = (mBinding.layLL.getBottom() - bubbleVisibleBottom) - mBinding.layBottomLand.getMeasuredHeight();
        int bubbleStartScrollY = mBinding.layLL.getScrollY();
        int bubbleEndScrollY = 0; // 消息列表结束滚动的路程
        int dis = 0; // 消息列表滚动的路程
        boolean isChangeMsgListY = relativeHeight != targetKeyboardHeight;
        if (isChangeMsgListY) {
            // Gap larger than target: the list scrolls back down by the difference, clamped at 0,
            // and stays put if it is already at 0.
            if (relativeHeight > targetKeyboardHeight) {
                if (bubbleStartScrollY == 0) {
                    isChangeMsgListY = false;
                } else {
                    dis = relativeHeight - targetKeyboardHeight;
                    if(bubbleStartScrollY <= dis) {
                        bubbleEndScrollY = 0;
                    } else {
                        bubbleEndScrollY = bubbleStartScrollY - (relativeHeight - targetKeyboardHeight);
                    }
                }
            } else {
                // Gap smaller than target: the list scrolls up by the shortfall; gap 100, target
                // 800 and start 0 end at 700.
                dis = relativeHeight - targetKeyboardHeight;
                bubbleEndScrollY = bubbleStartScrollY - (relativeHeight - targetKeyboardHeight);
            }
        } else {
            bubbleStartScrollY = 0;
        }

        resetAnimatorParams(isChangePanelY, isChangeMsgListY, bubbleStartScrollY, bubbleEndScrollY);
        // The panel animates from its current scrollY to the computed end, and 180 ms restores the
        // duration after any 250 ms list-only run.
        mTransitAnimator.setFloatValues(panelStartScrollY, panelEndScrollY);
        mTransitAnimator.setDuration(180);
        mTransitAnimator.start();
    }

    int getCurrentBaseLine() {
        return (mBinding.layLL.getBottom() - (getVisiblePanelTop() + mBinding.layBottomLand.getMeasuredHeight()));
    }

    int getVisiblePanelTop() {
        return mBinding.layBottomPanel.getTop() - mBinding.layPanel.getScrollY();
    }

    int getMessageVisibleBottom() {
        return mBinding.recyclerView.getBottom() - mBinding.layLL.getScrollY();
    }

    boolean isExtraViewShown() {
        // Counts as shown whenever layPanel is scrolled up at all, which also happens while the
        // keyboard holds it up.
        return mBinding.layPanel.getScrollY() > 0;
    }

    @Override
    public void onClick(View v) {
        boolean isExtraViewShown = isExtraViewShown();
        int resId = v.getId();
        if (resId == R.id.evAdd) {
            if (isExtraViewShown) {
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    // Keyboard open: mark the next keyboard callback as ignored, then swap the
                    // keyboard for the plus panel at the extra panel's height.
                    isTriggerKeyboardCall = false;
                    KeyboardUtils.hideSoftInput(mActivity);
                    setExtraViewStatus(2);
                    performTranslation(mBinding.layPanelExtra.getHeight());
                } else {
                    // Keyboard closed and panel up: tapping the same button again lowers it;
                    // otherwise only the visible content is swapped, with no movement.
                    boolean isShown = mBinding.layMore.getVisibility() == View.VISIBLE;
                    if (isShown) {
                        performTranslation(0);
                    } else {
                        setExtraViewStatus(2);
                    }
                }
            } else {
                // Nothing raised: leave audio mode without hiding anything, then raise the plus
                // panel.
                uiShowAudio(false, false);
                setExtraViewStatus(2);
                performTranslation(mBinding.layPanelExtra.getHeight());
            }
        } else if (resId == R.id.evEmotion) {
            if (isExtraViewShown) {
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    // Same flow as the plus button, with status 1 selecting the emoji grid.
                    isTriggerKeyboardCall = false;
                    KeyboardUtils.hideSoftInput(mActivity);
                    setExtraViewStatus(1);
                    performTranslation(mBinding.layPanelExtra.getHeight());
                } else {
                    boolean isShown = mBinding.layEmo.getVisibility() == View.VISIBLE;
                    if (isShown) {
                        performTranslation(0);
                    } else {
                        setExtraViewStatus(1);
                    }
                }
            } else {
                uiShowAudio(false, false);
                setExtraViewStatus(1);
                performTranslation(mBinding.layPanelExtra.getHeight());
            }
        }
    }

    /**
     * Status 2 shows the plus grid and 1 the emoji grid; any other value, such as 0, hides both,
     * and hidden views stay INVISIBLE so the panel keeps its layout.
     */
    public void setExtraViewStatus(int status) {
        // +
        mBinding.layMore.setVisibility(status == 2 ? View.VISIBLE : View.INVISIBLE);
        // 表情
        mBinding.layEmo.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // 如果加号或者表情是打开的，则隐藏起来
        int lb = getCurrentBaseLine();
        // A positive baseline means the keyboard or an extra panel is raised, so back lowers it
        // instead of leaving the screen.
        if (lb > 0) {
            performTranslation(0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 将消息列表滚动到底部
     */
    protected abstract void scrollRecyclerViewEnd();
}
