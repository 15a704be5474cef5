// Stand-in for Sobot's HTML text helper (com.sobot.chat.adapter.HtmlTextUtil, not served on Maven Central).
package com.sobot.chat.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.sobot.chat.activity.WebViewActivity;

final class HtmlTextUtil {

    private HtmlTextUtil() {
    }

    /**
     * Shows html in the view with links in the given colour. Web links open in
     * {@link WebViewActivity}; links of other schemes (such as "sobot:") do nothing here.
     */
    static void setHtmlText(TextView textView, String html, int colorRes) {
        if (html == null) {
            textView.setText(null);
            return;
        }
        SpannableString text = new SpannableString(Html.fromHtml(html));
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan link : links) {
            final String url = link.getURL();
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            int flags = text.getSpanFlags(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        widget.getContext().startActivity(intent);
                    }
                }
            }, start, end, flags);
        }
        textView.setLinkTextColor(textView.getResources().getColor(colorRes));
        textView.setText(text);
        if (links.length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
