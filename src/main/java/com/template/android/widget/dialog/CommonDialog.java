/*
 * Builds a non-cancelable, title-less dialog entirely in code: a rounded white card holding a bold
 * title, a message that can contain clickable spans, a divider and a row of two equal-width
 * buttons. Both buttons pass their which code to one shared DialogInterface.OnClickListener. With
 * no listener set, either button just dismisses. Texts and the listener can be changed after
 * construction through the setters.
 */
package com.template.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用对话框：标题、内容（可带可点击的文字）、左右两个按钮。
 * 左按钮回调 BUTTON_NEGATIVE，右按钮回调 BUTTON_POSITIVE；不能点外部或返回键取消
 */
public class CommonDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private TextView leftBtn;
    private TextView rightBtn;
    private DialogInterface.OnClickListener onClickListener;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp in pixels, used as padding around the title and message; the message uses half of
        // it on top, e.g. 60 and 30 px at density 3.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The rounded corners come from this drawable. The window background is made transparent
        // below so no square background shows behind them.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(14);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding / 2, padding, padding);
        // 让 ClickableSpan 能点
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops LinkMovementMethod from drawing a colored box behind a
        // tapped span.
        messageView.setHighlightColor(Color.TRANSPARENT);
        root.addView(messageView);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The divider is a fixed 1 px, not scaled by density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout btnLayout = new LinearLayout(context);
        // Order matters: the first button added sits on the left of the horizontal row.
        leftBtn = addBtn(btnLayout, "取消", "#999999", DialogInterface.BUTTON_NEGATIVE);
        rightBtn = addBtn(btnLayout, "确定", "#FA6A3A", DialogInterface.BUTTON_POSITIVE);
        root.addView(btnLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        // The window is sized after the content is set: 80% of screen width, e.g. 864 px on a 1080
        // px wide screen, with height wrapping the card.
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView addBtn(LinearLayout btnLayout, String text, String color, int which) {
        TextView btn = new TextView(getContext());
        btn.setText(text);
        btn.setTextSize(16);
        btn.setTextColor(Color.parseColor(color));
        btn.setGravity(Gravity.CENTER);
        // The listener is read at click time, so setOnClickListener works after the buttons exist.
        // When a listener is set, the dialog is not dismissed automatically; the listener has to
        // call dismiss.
        btn.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(this, which);
            } else {
                dismiss();
            }
        });
        // Zero width with weight 1 gives each button half of the row.
        btnLayout.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return btn;
    }

    /**
     * Overrides Dialog.setTitle to write into the custom title view, since the window title
     * feature is turned off.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Takes a SpannableString so any ClickableSpan in it responds through the movement method set
     * in the constructor.
     */
    public void setMessageSS(SpannableString message) {
        messageView.setText(message);
    }

    public void setIsMessageCenter(boolean isCenter) {
        // Non-centered text aligns to START, the leading edge.
        messageView.setGravity(isCenter ? Gravity.CENTER : Gravity.START);
    }

    public void setLeftBtn(String text) {
        leftBtn.setText(text);
    }

    public void setRightBtn(String text) {
        rightBtn.setText(text);
    }

    /**
     * Replaces the default dismiss-on-click for both buttons; passing null restores it.
     */
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.onClickListener = listener;
    }
}
