/*
 * Inflates a row of four FlipperView children, sizes them from styled attributes, and fills them
 * with jackpot images. bind() gathers a JackPot's images plus its end and last images, and a
 * BitmapLoadTask downloads them through Picasso off the main thread, passing each URL through the
 * UrlConverter first when one is set. When the task ends, onDownloadFinished gives the bitmaps,
 * ids, start ids and indexes to every flipper and then tells the outer DownloadListener. The other
 * setters and the start, stop, idle and destroy calls are passed to all four flippers, so each
 * needs onFinishInflate to have run first.
 */
package com.peltetia.lib.jackpot;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.peltetia.lib.rtlizer.RtlLinearLayout;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

/**
 * Row of four flipper views that show the jackpot images once they are downloaded.
 */
public class JackPotView extends RtlLinearLayout implements DownloadListener, ViewHolder<JackPot> {
    public static String TAG = "JackPotView";
    /**
     * Filled in onFinishInflate in the order fi_1 to fi_4; position i matches startIds[i],
     * interpolates[i] and urls[i].
     */
    FlipperView[] flippers;
    private int childCornerSize;
    /**
     * Kept by bind() so setValues can still read its ids and start ids after the asynchronous
     * download returns.
     */
    private JackPot jackPot;
    private DownloadListener downloadListener;
    private FlipperView.FlipStateListener stateListener;
    private UrlConverter urlConverter;
    /**
     * Both dimensions default to -1 when the attribute is missing, and that leaves the inflated
     * layout params unchanged.
     */
    int childWidth;
    int childHeight;

    public JackPotView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // The flipper row is inflated into this view before the attributes are read, so
        // onFinishInflate can find the four children.
        inflate(getContext(), R.layout.fi_jackpot, this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.JackPotView);
        childWidth = a.getDimensionPixelSize(R.styleable.JackPotView_JP_child_width, -1);
        childHeight = a.getDimensionPixelSize(R.styleable.JackPotView_JP_child_height, -1);
        childCornerSize = a.getDimensionPixelSize(R.styleable.JackPotView_JP_childCornerSize, 0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        flippers = new FlipperView[4];
        flippers[0] = (FlipperView) findViewById(R.id.fi_1);
        flippers[1] = (FlipperView) findViewById(R.id.fi_2);
        flippers[2] = (FlipperView) findViewById(R.id.fi_3);
        flippers[3] = (FlipperView) findViewById(R.id.fi_4);

        // Sizes and the corner size are applied only when both dimensions are positive; a width
        // given without a height is ignored.
        if (childHeight > 0 && childWidth > 0) {
            for (FlipperView flipper : flippers) {
                ViewGroup.LayoutParams lp = flipper.getLayoutParams();
                lp.width = childWidth;
                lp.height = childHeight;
                flipper.setLayoutParams(lp);
                flipper.setCornerSize(childCornerSize);
            }
        }

        flippers[1].setLog(true);
    }

    @Override
    public void bind(JackPot item) {
        Log.d(TAG, "bind() called with: jackPot = [" + item + "]");
        this.jackPot = item;
        // The array is two slots longer than images. With 3 images, slots 0 to 2 hold the images,
        // slot 3 the end image and slot 4 the last image, and the bitmaps come back in that order.
        JackPotImage[] images = new JackPotImage[item.images.length + 2];
        for (int i = 0; i < item.images.length; i++) {
            images[i] = item.images[i];
        }
        images[images.length - 1] = item.lastImage;
        images[images.length - 2] = item.endImage;
        // The task holds this view only through a weak reference, so a view that has been
        // collected before the download ends gets no callback.
        new BitmapLoadTask(new WeakReference<DownloadListener>(this)).execute(images);
    }

    @Override
    public void onDownloadFinished(Bitmap[] result) {
        // The flippers are filled before the outer listener hears the result.
        setValues(result);
        if (downloadListener != null) {
            downloadListener.onDownloadFinished(result);
        }
    }

    public void setValues(Bitmap[] bitmaps) {
        for (int i = 0; i < flippers.length; i++) {
            // Every flipper gets the whole bitmap array, end and last bitmaps included, while the
            // ids cover only jackPot.images.
            flippers[i].setBitmaps(bitmaps);
            flippers[i].setIds(jackPot.images);
            // startIds needs at least four entries, one for each flipper.
            flippers[i].setStartId(jackPot.startIds[i]);
            flippers[i].setIndex(i + "");
        }
        // Only the first flipper reports state changes, and only a listener stored before the
        // download finished reaches it.
        flippers[0].setOnStateChangeListener(stateListener);
    }

    public void setAnimDuration(long duration) {
        for (FlipperView flipper : flippers) {
            // Each flipper draws its own factor from 0.80 to 1.50, so a 1000 ms duration becomes
            // anywhere from 800 to 1500 ms per flipper.
            flipper.setAnimDuration((long) (duration * randomPercent(80, 150)));
        }
    }

    public float randomPercent(int min, int max) {
        Random r = new Random();
        // nextInt(max + 1 - min) + min gives an integer from min to max inclusive. For 80 and 150
        // that is 80 to 150, and dividing by 100 gives 0.80 to 1.50.
        float result = ((r.nextInt((max + 1) - min) + min)) / 100.f;
        Log.d(TAG, "getRandomNumber() returned: " + result);
        return result;
    }

    public void setInterpolates(Interpolator[] interpolates) {
        for (int i = 0; i < flippers.length; i++) {
            // The array needs at least four entries.
            flippers[i].setInterpolator(interpolates[i]);
        }
    }

    public void setInterpolates(Interpolator interpolate) {
        for (int i = 0; i < flippers.length; i++) {
            flippers[i].setInterpolator(interpolate);
        }
    }

    public void setOnDownloadFinished(DownloadListener listener) {
        downloadListener = listener;
    }

    public void startIdle() {
        for (FlipperView flipper : flippers)
            if (!flipper.isFinished()) {
                flipper.startIdle();
            }
    }

    public void setUrls(String[] urls) {
        // order holds the values 1 to 4 in random order, one for each flipper.
        Integer[] order = RandomUtils.shuffle(new int[]{1, 2, 3, 4});
        for (int i = 0; i < flippers.length; i++) {
            flippers[i].setUrl(urls[i], order[i]);
        }
    }

    public void setOnStateChangeListener(FlipperView.FlipStateListener listener) {
        stateListener = listener;
    }

    public void setStopStates(List<Boolean> states) {
        // The loop runs over the list, not the flippers, so a shorter list updates only the first
        // flippers and the list may hold at most four entries.
        for (int i = 0; i < states.size(); i++) {
            flippers[i].setStopState(states.get(i));
        }
    }

    public void setFlipEnabled(boolean enabled) {
        for (int i = 0; i < flippers.length; i++) {
            // Finished flippers keep their current flip setting.
            if (!flippers[i].isFinished())
                flippers[i].setFlipEnabled(enabled);
        }
    }

    public boolean isSpinning() {
        // Returns true as soon as one flipper is spinning.
        for (FlipperView flipper : flippers) if (flipper.isSpinning()) return true;
        return false;
    }

    public void setUrlConverter(UrlConverter urlConverter) {
        // Read inside doInBackground for each image URL.
        this.urlConverter = urlConverter;
    }

    public void setLog(boolean value) {
        for (FlipperView flipper : flippers) flipper.setLog(value);
    }

    @Override
    public View getView() {
        return this;
    }

    public void destroy() {
        Log.d(TAG, "destroy: ");
        for (FlipperView flipper : flippers) {
            flipper.destroy();
        }
    }

    public void stop() {
        for (FlipperView flipper : flippers) {
            flipper.stop();
        }
    }

    public void start() {
        for (FlipperView flipper : flippers) {
            flipper.start();
        }
    }

    /**
     * Downloads each JackPotImage in order on a worker thread and returns the bitmaps at the same
     * positions.
     */
    public class BitmapLoadTask extends AsyncTask<JackPotImage, String, Bitmap[]> {
        WeakReference<DownloadListener> listenerRef;

        public BitmapLoadTask(WeakReference<DownloadListener> listener) {
            this.listenerRef = listener;
        }

        @Override
        protected Bitmap[] doInBackground(JackPotImage... items) {
            Bitmap[] bitmaps = new Bitmap[items.length];
            for (int i = 0; i < items.length; i++) {
                try {
                    // A null entry, such as a missing end or last image, throws a
                    // NullPointerException here, and the IOException handler does not catch it.
                    String url = items[i].url;
                    if (urlConverter != null)
                        url = urlConverter.convert(url);
                    Log.d(TAG, "doInBackground: url=" + url);
                    // Picasso's synchronous get() blocks this worker thread until the bitmap is
                    // decoded.
                    bitmaps[i] = Picasso.get().load(url).get();
                    Log.d(TAG, "doInBackground: " + items[i]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return bitmaps;
        }

        @Override
        protected void onPostExecute(Bitmap[] result) {
            super.onPostExecute(result);
            // Runs on the main thread, and only while the listener can still be reached through
            // the weak reference.
            if (listenerRef != null && listenerRef.get() != null)
                listenerRef.get().onDownloadFinished(result);
        }
    }


}
