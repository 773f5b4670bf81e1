/*
 * Builds a SpannableString whose listed target substrings are colored, not underlined and
 * clickable. Callers fill a SpanParams through its chained setters, then pass it to
 * generateSpannableString, which reports each tap to the consumer as the target's array index.
 */
package com.obrinia.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

public class SpanUtils {
    public static SpannableString generateSpannableString(SpanParams params) {
        SpannableString spannableString = new SpannableString(params.originalStr);
        // indexOf finds only the first occurrence, so a repeated target gets one span; for text
        // "Read Terms" and target "Terms", the span covers 5 to 10.
        for (int i = 0; i < params.targetCollection.length; i++) {
            int index = params.originalStr.indexOf(params.targetCollection[i]);
            // A missing target is skipped, so later targets that appear in the text still get a
            // span.
            if (index < 0) {
                continue;
            }
            // Reports the target's array position, not a span count, so indices match
            // targetCollection even after skipped targets.
            int finalI = i;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (null != params.consumer) {
                        params.consumer.accept(finalI);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The superclass applies default link styling, which the next lines replace
                    // with the chosen color and no underline.
                    super.updateDrawState(ds);
                    ds.setColor(params.targetColor);
                    ds.setUnderlineText(false);
                }
            }, index, index + params.targetCollection[i].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static class SpanParams {
        private String originalStr;
        private Consumer<Integer> consumer;
        private String[] targetCollection;
        /**
         * Left unset, this stays 0, a fully transparent color int.
         */
        private int targetColor;

        public SpanParams() {
        }

        public SpanParams setOriginalStr(String originalStr) {
            this.originalStr = originalStr;
            return this;
        }

        public SpanParams setConsumer(Consumer<Integer> consumer) {
            this.consumer = consumer;
            return this;
        }

        public SpanParams setTargetCollection(String[] targetCollection) {
            this.targetCollection = targetCollection;
            return this;
        }

        public SpanParams setTargetColor(int targetColor) {
            this.targetColor = targetColor;
            return this;
        }
    }
}
