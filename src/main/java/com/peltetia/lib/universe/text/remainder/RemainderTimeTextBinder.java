/*
 * Text binder that reads a model's text as a count of seconds and shows it as relative time
 * against the current clock. It picks the Persian formatter when RtlUtils reports right-to-left.
 * bind(View) looks up the tv_text view and builds through RemainderTimeTextBinderImpl's builder.
 */
package com.peltetia.lib.universe.text.remainder;

import android.view.View;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.clock.RelativeTimeFormatter;
import com.peltetia.lib.clock.SmartClock;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.text.BaseTextBinder;
import com.peltetia.lib.universe.text.IText;
import com.peltetia.lib.universe.text.Text;
import com.peltetia.lib.universe.text.TextIds;

@AutoValue
public abstract class RemainderTimeTextBinder extends BaseTextBinder {

    public static RemainderTimeTextBinder bind(View view) {
        return RemainderTimeTextBinder.builder()
                .setView(view)
                .bindTvText((TextView) ViewUtils.findView(view, TextIds.Id.tv_text))
                .create();
    }

    public static RemainderTimeTextBuilder builder() {
        return new RemainderTimeTextBinderImpl.RemainderTimeTextBinderBuilder();
    }

    @AutoValue.Builder
    public abstract static class RemainderTimeTextBuilder extends BaseTextBinderBuilder<RemainderTimeTextBuilder, RemainderTimeTextBinder> {
    }



    protected String formatText(Text text) {
        // The text must be a plain decimal integer; a value like "90s", or null, throws
        // NumberFormatException.
        final int seconds = Integer.parseInt(text.getText());
        return formatSeconds(seconds);
    }

    private String formatSeconds(int seconds) {
        if (RtlUtils.isRtl()) {
            // Multiplying by 1000L widens to long before the product, so 3,000,000 seconds gives
            // 3,000,000,000 ms instead of overflowing int.
            return RelativeTimeFormatter.formatPersianTimeAgo(seconds * 1000L, SmartClock.getNow(Universe.get().getContext()));
        }

        return RelativeTimeFormatter.formatTimeAgo(seconds * 1000L, SmartClock.getNow(Universe.get().getContext()));
    }

    @Override
    protected String extractText(IText text) {
        // The cast throws ClassCastException for any IText that is not a Text.
        return formatText((Text) text);
    }
}
