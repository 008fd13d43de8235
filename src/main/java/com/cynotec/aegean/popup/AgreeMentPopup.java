/*
 * Shows an agreement prompt whose two buttons forward to a listener and whose body text holds two
 * tappable phrases that open web pages. The constructor turns off outside dismissal, then looks up
 * the views, wires the buttons and builds the styled text; nothing here dismisses the popup, so
 * the listener decides what consent or cancel does.
 */
package com.cynotec.aegean.popup;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.web.WebViewActivity;
import com.cynotec.service.dto.WebDto;

import razerdp.basepopup.BasePopupWindow;

/**
 * 底部协议确认弹窗
 */
public class AgreeMentPopup extends BasePopupWindow {

    /**
     * Used for resource lookups and to start WebViewActivity when a phrase is tapped.
     */
    private Context mContext;

    /**
     * 同意按钮
     */
    private TextView tvConsent;

    /**
     * 取消按钮
     */
    private TextView tvCancel;
    /**
     * 协议内容
     */
    private TextView tvContent;

    /**
     * May be null; each button handler checks it first.
     */
    private OnConsentSelectPopupListener listener;

    public AgreeMentPopup(Context context) {
        super(context);
        this.mContext = context;
        // Outside taps cannot close the prompt; this class never dismisses itself, so the
        // listener's handlers decide what ends it.
        setOutSideDismiss(false);
        bindView();
    }

    /**
     * findViewById relies on the content view having been created by the base constructor before
     * this runs.
     */
    private void bindView() {
        tvConsent = findViewById(R.id.tv_popup_agreement_consent);
        tvCancel = findViewById(R.id.tv_popup_agreement_cancel);
        tvContent = findViewById(R.id.tv_popup_agreement_content);
        tvConsent.setOnClickListener(v -> {
            if (listener != null) {
                listener.selectedConsent();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.selectedCancel();
            }
        });
        setTxtPartyClick();
    }

    /**
     * Fills a format string with the app name twice, then finds each heading phrase, itself filled
     * with the app name, in that text and makes it a coloured clickable span.
     */
    private void setTxtPartyClick() {
        String appName = mContext.getString(R.string.app_name);
        // 1、创建整个文本字符串对象
        String SpanString = mContext.getString(R.string.service_agreement_scheme, appName, appName);
        // 2、创建 SpannableString 对象
        final SpannableString spannableString = new SpannableString(SpanString);
        // 3、创建 ClickableSpan 对象
        String head01Text = mContext.getString(R.string.service_head_01, appName);
        String head02Text = mContext.getString(R.string.service_head_02, appName);
        // indexOf gives -1 when a phrase is not found, e.g. after a translation changes wording;
        // that span is then skipped.
        int index01 = SpanString.indexOf(head01Text);
        int index02 = SpanString.indexOf(head02Text);
        final int color = mContext.getResources().getColor(R.color.main_color);

        if (index01 >= 0) {
            ClickableSpan service01 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {//设置文字颜色
                    ds.setColor(color);
                    // Removes the default link underline so the phrase reads as coloured text.
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();

                }

                @Override
                public void onClick(View view) {

                    // Opens the user agreement page in WebViewActivity, passing title and URL in a
                    // WebDto under the key webDto.
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("webDto", new WebDto(true, mContext.getResources().getString(R.string.user_agreement_text),
                                    false, "http://image.sample-host.example/policy/agree.html")));
                }
            };
            // Example: a phrase of length 6 at index 10 gets span 10 to 16, end exclusive;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside it.
            spannableString.setSpan(service01, index01, index01 + head01Text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (index02 >= 0) {
            ClickableSpan service02 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {//设置文字颜色
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();

                }

                @Override
                public void onClick(View view) {

                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("webDto", new WebDto(true, mContext.getResources().getString(R.string.policy_text),
                                    false, "http://image.sample-host.example/policy/privacy.html")));


                }
            };
            spannableString.setSpan(service02, index02, index02 + head02Text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 把内容放入TextView中
        tvContent.setText(spannableString);
        // 必不可少的一步，否则ClickableSpan不生效
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_agreement_layout);
    }

    public void setOnConsentSelectPopupListener(OnConsentSelectPopupListener listener) {
        this.listener = listener;
    }

    public OnConsentSelectPopupListener getOnConsentSelectPopupListener() {
        return this.listener;
    }

    public interface OnConsentSelectPopupListener {

        /**
         * 取消
         */
        void selectedCancel();

        /**
         * 同意
         */
        void selectedConsent();
    }

}
