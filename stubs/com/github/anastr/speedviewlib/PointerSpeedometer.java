// Stand-in for com.github.anastr.speedviewlib.PointerSpeedometer (anastr SpeedView library): an arc gauge with a pointer.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A 270-degree arc from the minimum to the maximum speed (0 to 100), filled up to the current
 * speed, with a round pointer at its end and the speed written in the middle.
 */
public class PointerSpeedometer extends View {

	private static final float MIN_SPEED = 0f;

	/**
	 * The range is fixed here. SpeedView's gauges can change their minimum and maximum speed
	 * through setters and XML attributes, and this stub has no way to do so.
	 */
	private static final float MAX_SPEED = 100f;

	private static final float START_ANGLE = 135f;

	private static final float SWEEP_ANGLE = 270f;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint speedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final RectF arcBounds = new RectF();

	private float speed = MIN_SPEED;

	private ValueAnimator animator;


	public PointerSpeedometer(Context context, AttributeSet attrs) {

		// The AttributeSet goes only to View. This stub reads none of SpeedView's styled
		// attributes, which the library applies to the gauge's colors, range and text.
		super(context, attrs);
		float strokeWidth = dp(10);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setStrokeCap(Paint.Cap.ROUND);
		trackPaint.setColor(Color.LTGRAY);
		speedPaint.setStyle(Paint.Style.STROKE);
		speedPaint.setStrokeWidth(strokeWidth);
		speedPaint.setStrokeCap(Paint.Cap.ROUND);
		speedPaint.setColor(Color.rgb(0x00, 0x96, 0x88));
		pointerPaint.setColor(Color.WHITE);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(dp(24));
	}


	private float dp(float value) {

		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}


	/**
	 * Moves the pointer from the current speed to the given one (kept within 0 to 100) in
	 * moveDuration milliseconds, replacing any move still running.
	 */
	public void speedTo(float speed, long moveDuration) {

		float target = Math.max(MIN_SPEED, Math.min(MAX_SPEED, speed));
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(this.speed, target);
		animator.setDuration(moveDuration);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				PointerSpeedometer.this.speed = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}


	@Override
	protected void onDetachedFromWindow() {

		if (animator != null) {
			animator.cancel();
		}
		super.onDetachedFromWindow();
	}


	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		float inset = trackPaint.getStrokeWidth();
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
		arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);

		float sweep = SWEEP_ANGLE * (speed - MIN_SPEED) / (MAX_SPEED - MIN_SPEED);
		canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
		canvas.drawArc(arcBounds, START_ANGLE, sweep, false, speedPaint);

		double pointerAngle = Math.toRadians(START_ANGLE + sweep);
		float radius = arcBounds.width() / 2f;
		float pointerX = arcBounds.centerX() + (float) (radius * Math.cos(pointerAngle));
		float pointerY = arcBounds.centerY() + (float) (radius * Math.sin(pointerAngle));
		canvas.drawCircle(pointerX, pointerY, inset / 3f, pointerPaint);

		float textY = arcBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
		canvas.drawText(String.valueOf(Math.round(speed)), arcBounds.centerX(), textY, textPaint);
	}
}
