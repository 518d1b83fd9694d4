/*
 * Switches a loading panel between a spinner, a hidden panel and a message with optional buttons
 * and image. LoadingViewHolder looks up the panel's child views once from a root view and makes
 * every visibility change. LoadingController records the requested state and routes button clicks
 * to a caller's listener. A holder lazily creates and caches one controller through getController,
 * and the controller rejects a holder whose root is null.
 */
package com.peltetia.lib.smartloading;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingController implements View.OnClickListener, ILoading {
    public Context context;
    LoadingViewHolder holder;
    /**
     * Last requested state, null until the first show or stop call.
     */
    ILoading.LoadingState state;

    public LoadingController(Context context, LoadingViewHolder holder) {
        this.context = context;
        // Fails at construction when the holder was built without a root view.
        if (holder.root == null)
            throw new RuntimeException("view loader couldn't be found in rootView. make sure you " +
                    "included its view to your layout(either normal or footer).");
        this.holder = holder;
    }

    public void showLoading() {
        state = LoadingState.LOADING;
        holder.showLoadingState();

    }

    public void stopLoading() {
        state = ILoading.LoadingState.STOPPED;
        holder.hideAll();
    }

    public void showMessage(String message, String positiveButton, String negativeButton, Integer resId, ButtonClickListener listener) {

        state = LoadingState.MESSAGE;
        holder.showMessage(message, positiveButton, negativeButton, resId);
        // Each call installs a new handler, replacing the listener from any earlier message on
        // both buttons.
        ButtonClickHandler btnClickListener = new ButtonClickHandler(listener);
        this.holder.positiveButton.setOnClickListener(btnClickListener);
        if (holder.negativeButton != null)
            this.holder.negativeButton.setOnClickListener(btnClickListener);
    }

    @Override
    public void onClick(View view) {

    }

    private class ButtonClickHandler implements View.OnClickListener {
        ButtonClickListener listener;

        public ButtonClickHandler(ButtonClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Any view whose id is not the positive button is reported as NEGATIVE.
            if (view.getId() == R.id.btn_positive)
                listener.onLoadingButtonClick(ILoading.LoadingButton.POSITIVE);
            else
                listener.onLoadingButtonClick(ILoading.LoadingButton.NEGATIVE);
        }
    }

    public static class LoadingViewHolder {
        public View root;
        public TextView message;
        public Button positiveButton;
        public Button negativeButton;
        public ProgressWheel progressWheel;
        public ImageView errorImage;
        public LoadingController controller;

        /**
         * A null cardColor keeps the root's own background; negativeButton and errorImage may be
         * absent and are null-checked later.
         */
        public LoadingViewHolder(View root, Integer cardColor) {
            this.root = root;
            this.message = (TextView) root.findViewById(R.id.tv_message);
            this.positiveButton = (Button) root.findViewById(R.id.btn_positive);
            this.negativeButton = (Button) root.findViewById(R.id.btn_negative);
            this.progressWheel = (ProgressWheel) root.findViewById(R.id.pb_loading);
            this.errorImage = (ImageView) root.findViewById(R.id.iv_error);
            if (cardColor != null)
                root.setBackgroundColor(cardColor);
        }

        /**
         * Writes the size into the wheel's existing layout params, so a size of 48 makes it 48 by
         * 48 pixels.
         */
        public void setProgressSize(int size) {
            progressWheel.getLayoutParams().width = size;
            progressWheel.getLayoutParams().height = size;
        }

        /**
         * The context is used only on the first call; later calls return the cached controller
         * whatever context is passed.
         */
        public LoadingController getController(Context context) {
            if (controller == null)
                controller = new LoadingController(context, this);
            return controller;
        }

        public void showLoadingState() {
            root.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the layout space of the message and positive button
            // while the spinner shows.
            message.setVisibility(View.INVISIBLE);
            positiveButton.setVisibility(View.INVISIBLE);
            if (errorImage != null)
                errorImage.setVisibility(View.GONE);
            if (negativeButton != null)
                negativeButton.setVisibility(View.GONE);
        }

        public void hideAll() {
            root.setVisibility(View.GONE);
            message.setVisibility(View.GONE);
            progressWheel.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            if (errorImage != null)
                errorImage.setVisibility(View.GONE);
            if (negativeButton != null)
                negativeButton.setVisibility(View.GONE);
        }

        public void showMessage(String text, String positiveButtonText, String negativeButtonText, Integer resId) {
            root.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);

            message.setText(text);

            // A null button text hides that button and a null resId hides the image, so
            // showMessage("Offline", "Retry", null, null) shows only the text and a Retry button.
            if (positiveButton != null)
                if (positiveButtonText == null)
                    positiveButton.setVisibility(View.GONE);
                else {
                    positiveButton.setVisibility(View.VISIBLE);
                    positiveButton.setText(positiveButtonText);
                }
            if (negativeButton != null)
                if (negativeButtonText == null)
                    negativeButton.setVisibility(View.GONE);
                else {
                    negativeButton.setVisibility(View.VISIBLE);
                    negativeButton.setText(negativeButtonText);
                }
            if (errorImage != null)
                if (resId == null)
                    errorImage.setVisibility(View.GONE);
                else {
                    errorImage.setVisibility(View.VISIBLE);
                    errorImage.setImageResource(resId);
                }
        }
    }
}
