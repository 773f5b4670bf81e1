/*
 * Reads emotion_data.json from assets into a bean list when constructed, and indexes the beans by
 * id in emotionMap. Callers take the list for a picker and call appendExpressionToEditText to
 * insert a chosen emotion into an input field. When text is displayed, setEmotionText and
 * generateSpannableString find codes such as [ej_12_], read the id from each code and cover the
 * code with an image span. The drawable is looked up in emotionMap, so the map must be filled
 * before any text is rendered.
 */
package com.obrinia.emotion;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionController {

    /**
     * Matches [ej_, any run of digits, then _]; the run may be empty, as in [ej__].
     */
    final String PATTEN_EMOTION = "\\[ej_[0-9]*_]";
    final String EMOTION_FILE_NAME = "emotion_data.json";
    Context context;
    List<EmotionBean> mEmotionBeanList;
    Map<Integer, EmotionBean> emotionMap = Maps.newHashMap();

    public EmotionController(Context context) {
        this.context = context;
        mEmotionBeanList = getEmotionListFromAssets();
        for (EmotionBean bean : mEmotionBeanList) {
            emotionMap.put(bean.getId(), bean);
        }
    }

    /**
     * Lines are joined without separators, which JSON tolerates; an IOException is printed and
     * parsing goes on with whatever text was read.
     */
    private List<EmotionBean> getEmotionListFromAssets() {
        String json = "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(EMOTION_FILE_NAME)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        json = stringBuilder.toString();
        return new Gson().fromJson(json,
                new TypeToken<List<EmotionBean>>() {
                }.getType());
    }

    /**
     * The assets are reloaded only when the list is null, and emotionMap is refilled to match;
     * otherwise the list built in the constructor is returned.
     */
    public List<EmotionBean> getEmotionList() {
        if (mEmotionBeanList == null) {
            List<EmotionBean> emotionBeans = getEmotionListFromAssets();
            mEmotionBeanList = emotionBeans;
            for (EmotionBean bean : mEmotionBeanList) {
                emotionMap.put(bean.getId(), bean);
            }
        }
        return mEmotionBeanList;
    }

    /**
     * The inserted text is the bean's code, covered by an image span, so the field's text still
     * holds the code while showing the picture.
     */
    public void appendExpressionToEditText(EmotionBean emotion, EditText editText) {
        if (editText != null && emotion != null) {
            int resourceId = emotion.getScrId();
            Drawable drawable = context.getResources().getDrawable(resourceId, null);
            // The text size is truncated before scaling: 30.6 px becomes 30, giving a 45 px square
            // icon.
            float size = (int) editText.getTextSize() * 1.5F;
            drawable.setBounds(0, 0, (int) size, (int) size);

            String content = emotion.getEncode();
            SpannableString ss = new SpannableString(content);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // EXCLUSIVE_EXCLUSIVE keeps characters typed later at either edge of the code outside
            // the image span.
            ss.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Editable editable = editText.getText();
            editable.append(ss);
        }

    }

    /**
     * Empty text clears the view; only text containing ']' goes through the span parsing, because
     * every code ends with one.
     */
    public void setEmotionText(String text, TextView tv) {
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
        } else if (text.contains("]")) {
            SpannableString spannableString = generateSpannableString(text, tv.getTextSize());
            tv.setText(spannableString);
        } else {
            tv.setText(text);
        }
    }

    /**
     * 使用emoji表情，要调用此方法后，设置给TextView的setText。
     * 支持多个emoji编码拼接
     */
    public SpannableString generateSpannableString(String expressionContent,  float size) {
        SpannableString spannableString = new SpannableString(expressionContent);

        // CASE_INSENSITIVE lets [EJ_3_] match as well.
        Pattern pattern = Pattern.compile(PATTEN_EMOTION, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String group = matcher.group();
            int id = getEmotionIdByEncode(group);
            EmotionBean emotionBean = emotionMap.get(id);
            // Codes with no bean in emotionMap, including id 0 from an empty digit run, stay as
            // plain text.
            if (emotionBean == null) {
                continue;
            }
            int resourceId = emotionBean.getScrId();
            Drawable drawable = context.getResources().getDrawable(resourceId, null);
            // Icons are 1.5 times the text size, truncated: a size of 20.0 gives 30 px.
            int iconSize = (int) (1.5F * size);
            drawable.setBounds(0, 0, iconSize, iconSize);
            ImageSpan span = new ImageSpan(drawable);
            int end = matcher.start() + group.length();
            // The span covers exactly the matched code, from its start to start plus its length.
            spannableString.setSpan(span, matcher.start(), end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // match.start()给定的替换表情的起始
        }

        return spannableString;
    }

    /**
     * 根据编码规则提取ID
     */
    private int getEmotionIdByEncode(String encode) {
        // Splitting [ej_12_] on '_' gives "[ej", "12" and "]", so the id is 12. [ej__] leaves the
        // middle part empty and falls through to 0.
        if (!TextUtils.isEmpty(encode)) {
            String[] strArr = encode.split("_");
            if (strArr.length > 2 && !TextUtils.isEmpty(strArr[1])) {
                return Integer.parseInt(strArr[1]);
            }
        }

        return 0;
    }

}
