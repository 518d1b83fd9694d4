/*
 * Shows four FlipperView children from the fi_jackpot layout and drives them as one unit. bind()
 * stores a JackPot and starts a BitmapDownloadTask over its items plus two extra items. The task
 * calls back onBitmapsReady(), which fills every child with the bitmaps, the item ids and that
 * child's own start id, then forwards the bitmaps to the optional download listener. The other
 * setters and lifecycle calls fan out to the children by array position, so index 0 to 3 is fi_1
 * to fi_4.
 */
package com.lanravia.nargeel.widgets.jackpot;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.nargeel.widgets.res.R;
import com.lanravia.nargeel.rtlizer.RtlLinearLayout;
import com.lanravia.universe.core.view.ViewBuilder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class JackPotView extends RtlLinearLayout implements OnDownloadFinishedListener, ViewBuilder<JackPot> {

    public static String TAG = "JackPotView";
    /**
     * Pixel sizes from JP_child_width and JP_child_height, or -1 when the attribute is absent;
     * onFinishInflate() resizes the children only when both sizes are positive.
     */
    int childWidth;
    int childHeight;

    FlipperView[] flipperViews;
    private JackPot jackPot;
    private OnDownloadFinishedListener downloadListener;
    private int childCornerSize;
    private OnStateChangeListener stateChangeListener;
    UrlConverter urlConverter;

    /**
     * A view created in code gets no inflation callback from the framework, so this constructor
     * calls onFinishInflate() itself; with null attributes both sizes stay -1 and no child is
     * resized.
     */
    public JackPotView(Context context) {
        super(context);
        readAttributes(null);
        onFinishInflate();
    }

    public JackPotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public JackPotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public JackPotView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    /**
     * Inflates the child layout before the sizes are read, so the flippers exist by the time
     * onFinishInflate() looks them up; the corner size defaults to 0.
     */
    private void readAttributes(AttributeSet attrs) {
        inflate(getContext(), R.layout.fi_jackpot, this);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.JackPotView);
        childWidth = ta.getDimensionPixelSize(R.styleable.JackPotView_JP_child_width, -1);
        childHeight = ta.getDimensionPixelSize(R.styleable.JackPotView_JP_child_height, -1);
        childCornerSize = ta.getDimensionPixelSize(R.styleable.JackPotView_JP_childCornerSize, 0);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        flipperViews = new FlipperView[]{
                (FlipperView) findViewById(R.id.fi_1),
                (FlipperView) findViewById(R.id.fi_2),
                (FlipperView) findViewById(R.id.fi_3),
                (FlipperView) findViewById(R.id.fi_4)
        };
        // child size is applied only when both dimensions were given
        if (childHeight > 0 && childWidth > 0) {
            for (FlipperView flipperView : flipperViews) {
                ViewGroup.LayoutParams layoutParams = flipperView.getLayoutParams();
                layoutParams.width = childWidth;
                layoutParams.height = childHeight;
                flipperView.setLayoutParams(layoutParams);
                flipperView.setCornerSize(childCornerSize);
            }
        }

        flipperViews[1].setLog(true);

    }

    @Override
    public void bind(JackPot jackPot) {
        Log.d(TAG, "bind() called with: jackPot = [" + jackPot + "]");
        this.jackPot = jackPot;

        // item images first, followed by the two extra images
        JackPotItem[] items = new JackPotItem[jackPot.items.length + 2];
        for (int i = 0; i < jackPot.items.length; i++) {
            items[i] = jackPot.items[i];
        }

        // With 5 items the array has 7 slots: 0 to 4 hold the items, 5 holds firstExtraItem and 6
        // holds secondExtraItem.
        items[items.length - 1] = jackPot.secondExtraItem;
        items[items.length - 2] = jackPot.firstExtraItem;

        BitmapDownloadTask task = new BitmapDownloadTask(this, new WeakReference<>(this));
        task.execute(items);
    }

    @Override
    public void onBitmapsReady(Bitmap[] bitmaps) {
        setValues(bitmaps);
        if (downloadListener != null) {
            this.downloadListener.onBitmapsReady(bitmaps);
        }
    }


    /**
     * Every flipper gets the full bitmap array and item list, but its own start id from
     * jackPot.startIds[i] and its position as a string ("0" to "3"). startIds therefore needs at
     * least four entries, and bind() must have run first.
     */
    public void setValues(Bitmap[] bitmaps) {
        for (int i = 0; i < flipperViews.length; i++) {
            flipperViews[i].setBitmaps(bitmaps);
            flipperViews[i].setIds(jackPot.items);
            flipperViews[i].setStartId(jackPot.startIds[i]);
            flipperViews[i].setIndex(i + "");
        }
        // Only the first flipper reports state changes, and it takes whatever listener is set at
        // this moment, so setOnStateChangeListener() must come before the bitmaps arrive.
        flipperViews[0].setOnStateChangeListener(stateChangeListener);
    }

    /**
     * Each flipper gets its own random share of the duration, so 1000 becomes some value from 800
     * to 1500 and the flippers do not run in step.
     */
    public void setAnimDuration(long duration) {
        for (FlipperView flipperView : flipperViews) {
            flipperView.setAnimDuration((long) (duration * getRandomNumber(80, 150)));
        }
    }

    // random factor in [start, end] percent
    public float getRandomNumber(int start, int end) {
        // Adding 1 makes end inclusive. For 80 and 150 the range is 71, nextInt yields 0 to 70,
        // adding 80 gives 80 to 150, and dividing by 100 gives 0.80 to 1.50. An end below start
        // gives a range of zero or less, and nextInt then throws IllegalArgumentException.
        int range = (end + 1) - start;
        float randomNumber = (new Random().nextInt(range) + start) / (float) 100;
        Log.d(TAG, "getRandomNumber() returned: " + randomNumber);
        return randomNumber;
    }


    /**
     * Position i gets randomInterpolators[i], so the array needs at least four entries.
     */
    public void setInterpolates(Interpolator[] randomInterpolators) {
        for (int i = 0; i < flipperViews.length; i++) {
            flipperViews[i].setInterpolator(randomInterpolators[i]);
        }
    }


    public void setInterpolates(Interpolator randomInterpolators) {
        for (int i = 0; i < flipperViews.length; i++) {
            flipperViews[i].setInterpolator(randomInterpolators);
        }
    }


    public void setOnDownloadFinished(OnDownloadFinishedListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * Flippers that are already started are skipped, so repeated calls do not restart them.
     */
    public void startAnimations() {
        for (FlipperView flipperView : flipperViews) {
            if (!flipperView.isStarted())
                flipperView.start();
        }
    }


    /**
     * texts needs at least four entries. Each flipper gets the text at its own index, together
     * with the value at that index of the array ArrayShuffler.shuffle returns for 1 to 4.
     */
    public void setTexts(String[] texts) {
        Integer[] randomRows = ArrayShuffler.shuffle(new int[]{1, 2, 3, 4});
        for (int i = 0; i < flipperViews.length; i++) {
            flipperViews[i].setText(texts[i], randomRows[i]);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }


    /**
     * Walks the list, not the flippers: a shorter list leaves the remaining flippers unchanged,
     * and more than four entries throws ArrayIndexOutOfBoundsException.
     */
    public void setStates(List<Boolean> states) {
        for (int i = 0; i < states.size(); i++) {
            flipperViews[i].setState(states.get(i));
        }
    }

    /**
     * Only flippers that have not been started take the new rolling flag.
     */
    public void setRolling(boolean value) {
        for (int i = 0; i < flipperViews.length; i++) {
            if (!flipperViews[i].isStarted()) {
                flipperViews[i].setRolling(value);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public boolean isAnyRunning() {
        for (FlipperView flipperView : flipperViews) {
            if (flipperView.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public void setUrlConverter(UrlConverter urlConverter) {
        this.urlConverter = urlConverter;
    }

    public void setLog(boolean b) {
        for (FlipperView flipperView : flipperViews) {
            flipperView.setLog(b);
        }
    }

    public void destroy() {
        Log.d(TAG, "destroy: ");
        for (FlipperView flipperView : flipperViews) {
            flipperView.destroy();
        }
    }

    public void pause() {
        for (FlipperView flipperView : flipperViews) {
            flipperView.pause();
        }
    }

    public void resume() {
        for (FlipperView flipperView : flipperViews) {
            flipperView.resume();
        }
    }

}
