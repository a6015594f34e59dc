/*
 * Draws outlined text by pairing this TextView with a second TextView that has no parent and whose
 * paint strokes instead of filling. The helper is built with the same attributes and is kept in
 * step on text, layout params, measure and layout. It is drawn first, so this view's own text sits
 * on top of an 8-pixel outline in the border color.
 */
package com.welronor.song.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsara.song.R;

public class StrokeTextView extends TextView {

    /**
     * Never added to a parent; this view measures, lays out and draws it by hand.
     */
    public TextView strokeTextView = null;

    public StrokeTextView(Context context) {
        super(context);
        strokeTextView = new TextView(context);
        setupStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeTextView = new TextView(context, attrs);
        setupStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeTextView = new TextView(context, attrs, defStyle);
        setupStroke();
    }

    public void setupStroke() {
        TextPaint mTextPaint = strokeTextView.getPaint();
        mTextPaint.setStrokeWidth(8);//描边宽度
        mTextPaint.setStyle(Paint.Style.STROKE);//描边种类
        strokeTextView.setTextColor(getResources().getColor(R.color.border_yaoyaole_text));//描边颜色
        // Gravity is copied only here, so later setGravity calls on this view do not reach the
        // outline.
        strokeTextView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence outlineText = strokeTextView.getText();
        // Text is copied whenever it differs, so after setText on this view the outline changes on
        // the next measure.
        if (outlineText == null || !outlineText.equals(getText())) {
            strokeTextView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeTextView.layout(left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke goes down first so the normal filled text is painted over it.
        strokeTextView.draw(canvas);
        super.onDraw(canvas);
    }
}
