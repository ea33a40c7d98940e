/*
 * A horizontal form row built in code: a gray title, an EditTextWithDelete input and an optional
 * star icon, sized by layout weight. Constructor flags make the input editable, disabled, or a tap
 * target that forwards clicks to a listener instead of taking typing. getText and setText read and
 * write the input made in the constructor.
 */
package com.galdador.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galdador.ehealth.R;

/**
 *
 * 反洗钱信息 EditText 配置
 */

public class AntiMoneyLaunderingConfigEditText extends LinearLayout {


    /**
     * Created in the full constructor, so getText and setText work on every instance.
     */
    private EditTextWithDelete editText;

    /**
     * @return EditText上的文本
     */
    public String getText(){
        // Returns an empty string, never null, when there is no Editable.
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    /**
     *
     * @param text 设置EditText的text
     */
    public void setText(String text){
        editText.setText(text);
    }

    public AntiMoneyLaunderingConfigEditText(Context context) {
        this(context, null);
    }

    public AntiMoneyLaunderingConfigEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiMoneyLaunderingConfigEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Every shorter constructor ends here: enabled, with no callback, star, title, hint, text
        // or listener.
        this(context, attrs, defStyleAttr, true, false, false, null, null, null, null);
    }

    /**
     * listener is used only when isEnable and intoCallBack are both true, and must then be
     * non-null or a tap fails.
     */
    public AntiMoneyLaunderingConfigEditText(final Context context,
                                             @Nullable AttributeSet attrs,
                                             int defStyleAttr,
                                             boolean isEnable,
                                             boolean intoCallBack,
                                             boolean hitsIfShow,
                                             String viewName,
                                             String viewHint,
                                             String text,
                                             final AntiMoneyLaunderingClickListener listener) {
        super(context, attrs, defStyleAttr);
        //左侧Title
        TextView titleView = new TextView(context);
        titleView.setTextColor(getResources().getColor(R.color.gray));
        titleView.setTextSize(15);
        titleView.setText(viewName);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        //右侧EditText
        editText = new EditTextWithDelete(context);
        editText.setBackground(null);
        editText.setTextSize(15);
        // Text wins over hint; the hint shows only when text is null or empty.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setHint(viewHint);
        }

        // A disabled field is greyed out, and intoCallBack is then ignored.
        if (!isEnable) {
            editText.setEnabled(false);
            editText.setTextColor(getResources().getColor(R.color.gray));
        }
        editText.setGravity(Gravity.CENTER_VERTICAL);

        // With focus off, a tap opens no keyboard and only reaches the click listener, for example
        // to open a picker.
        if (isEnable && intoCallBack){
            //设置EditText不可获得焦点
            editText.setCursorVisible(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.editTextClick(editText);
                }
            });
        }

        // Both widths are 0, so the space left is split 1:2: one third for the title, two thirds
        // for the input.
        LayoutParams titleParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        LayoutParams editParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
        this.addView(titleView, titleParams);
        this.addView(editText, editParams);
        // The star is added last, so it sits at the right end, and its own width is taken before
        // the weights divide the rest.
        if (hitsIfShow) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.hits_star);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            LayoutParams starParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
            this.addView(imageView, starParams);
        }
    }

}
